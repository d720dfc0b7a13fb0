package com.tencent.mail.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.DayInfo;

/**
 * Stand-in for the mail calendar library (outside code): one day cell of a month grid. It shows the day's number,
 * marks today in colour and the selected day with a background.
 */
public abstract class AbsDayView extends FrameLayout {

    private static final int TODAY_COLOR = 0xFF1E6FD9;
    private static final int SELECTED_BACKGROUND = 0xFFDCE8F8;

    protected final TextView dayText;
    private DayInfo dayInfo;

    public AbsDayView(Context context) {
        super(context);
        dayText = new TextView(context);
        dayText.setGravity(Gravity.CENTER);
        addView(dayText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setDayInfo(DayInfo dayInfo) {
        this.dayInfo = dayInfo;
        dayText.setText(String.valueOf(dayInfo.getDay()));
    }

    public DayInfo getDayInfo() {
        return dayInfo;
    }

    public void setContentVisibility(int visibility) {
        dayText.setVisibility(visibility);
    }

    public void setIsToday(boolean today) {
        dayText.setTextColor(today ? TODAY_COLOR : Color.BLACK);
    }

    public void showSelected(boolean animate) {
        setBackgroundColor(SELECTED_BACKGROUND);
    }

    public void clearSelected() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
