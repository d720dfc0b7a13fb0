package com.tencent.mail.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the mail calendar library (outside code): the day cell of the date picker's month grid. Besides the
 * day it can show a main text (the month on its first day) over a year text, greys weekends when asked, and, with
 * invalid dates on, dims a day inside the invalid range (from the start stamp to the end stamp; a zero stamp leaves
 * that side open).
 */
public class SimpleDayView extends AbsDayView {

    private static final int WEEKEND_COLOR = 0xFF888888;

    private final TextView yearText;
    private boolean weekendDifferentColor = true;
    private boolean todayHighlight = true;
    private long timeStamp;
    private long invalidStartTimeStamp;
    private long invalidEndTimeStamp;
    private boolean invalid;

    public SimpleDayView(Context context) {
        super(context);
        yearText = new TextView(context);
        yearText.setTextSize(9);
        addView(yearText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void setType(int type) {
    }

    public void setIsWeekendDiffentColor(boolean weekendDifferentColor) {
        this.weekendDifferentColor = weekendDifferentColor;
    }

    public void setIsTodayHighLight(boolean todayHighlight) {
        this.todayHighlight = todayHighlight;
    }

    /** Today is marked only while today's highlight is on; other days of the weekend grey when asked. */
    @Override
    public void setIsToday(boolean today) {
        super.setIsToday(today && todayHighlight);
        int dayOfWeek = getDayInfo() == null ? -1 : getDayInfo().getDayOfWeek();
        if (!(today && todayHighlight) && weekendDifferentColor && (dayOfWeek == 0 || dayOfWeek == 6)) {
            dayText.setTextColor(WEEKEND_COLOR);
        }
    }

    public void setMainText(CharSequence text) {
        dayText.setText(text);
    }

    public void setYearText(String text) {
        yearText.setText(text);
    }

    /** The day's start (ms), compared with the invalid range. */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setInVaildStartTimeStamp(long invalidStartTimeStamp) {
        this.invalidStartTimeStamp = invalidStartTimeStamp;
    }

    public void setInVaildEndTimeStamp(long invalidEndTimeStamp) {
        this.invalidEndTimeStamp = invalidEndTimeStamp;
    }

    /** With invalid dates on, a day in the invalid range is dimmed and counts as invalid. */
    public void setEnableInVaildSelectDate(boolean enable) {
        invalid = enable && (invalidStartTimeStamp != 0 || invalidEndTimeStamp != 0)
                && (invalidStartTimeStamp == 0 || timeStamp >= invalidStartTimeStamp)
                && (invalidEndTimeStamp == 0 || timeStamp <= invalidEndTimeStamp);
        setAlpha(invalid ? 0.3f : 1f);
    }

    /** The day lies in the invalid range: a click on it is not a choice. */
    public boolean isInvalid() {
        return invalid;
    }

    @Override
    public void clearSelected() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
