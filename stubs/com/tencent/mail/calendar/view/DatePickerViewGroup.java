package com.tencent.mail.calendar.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.MonthPagerAdapter;

/**
 * Stand-in for the mail calendar library (outside code): a date and time picker. It shows a title, a tip, the month
 * calendar (a CalendarScrollView over a MonthPagerAdapter) and, for type 2 (date and time), hour and minute wheels;
 * type 1 picks the date alone. confirm() (the popup's confirm) hands the chosen day and time to the listener.
 */
public class DatePickerViewGroup extends LinearLayout {

    /** Told of the date and time the user confirmed. */
    public interface DatePickerListener {
        void onDatePicked(Calendar picked);
    }

    private final TextView title;
    private final TextView tip;
    private final MonthPagerAdapter monthAdapter;
    private final CalendarScrollView calendar;
    private final LinearLayout timeWheels;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private DatePickerListener listener;
    private int type = 2;
    private int minuteSpan = 1;
    private boolean dismissWhenDone = true;

    public DatePickerViewGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        tip = new TextView(context);
        monthAdapter = new MonthPagerAdapter(context);
        calendar = new CalendarScrollView(context);
        timeWheels = new LinearLayout(context);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        setMinuteSpan(1);
        timeWheels.addView(hourPicker);
        timeWheels.addView(minutePicker);
        addView(title);
        addView(tip);
        addView(calendar);
        addView(timeWheels);
        calendar.setAdapter(monthAdapter);
    }

    public static DatePickerViewGroup create(Context context) {
        return new DatePickerViewGroup(context);
    }

    public void setDatePickerListener(DatePickerListener listener) {
        this.listener = listener;
    }

    public void setTitle(String text, boolean enabled) {
        title.setText(text);
        title.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setTip(String text) {
        tip.setText(text);
        tip.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Whether the picker closes when the user confirms (confirm() answers it). */
    public void setDismissWhenDone(boolean dismissWhenDone) {
        this.dismissWhenDone = dismissWhenDone;
    }

    /** 1 the date alone, 2 the date and the time. */
    public void setDatePickerType(int type) {
        this.type = type;
        timeWheels.setVisibility(type == 2 ? VISIBLE : GONE);
    }

    /** The type and the display mode (a negative mode keeps the current one). */
    public void setDatePickerType(int type, int displayMode) {
        setDatePickerType(type);
        if (displayMode >= 0) {
            setDisplayMode(displayMode);
        }
    }

    /** 0: the hour wheel wraps around, 1: it stops at its ends. */
    public void setDisplayMode(int mode) {
        hourPicker.setWrapSelectorWheel(mode == 0);
    }

    public void setMinuteWrapSelectorWheel(boolean wrap) {
        minutePicker.setWrapSelectorWheel(wrap);
    }

    /** The calendar shows the month of the day, with the day chosen. */
    public void setStartPageMonth(Calendar day) {
        monthAdapter.setCurrentMonth(new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1));
        monthAdapter.setSelectedDay((Calendar) day.clone());
        monthAdapter.markAllForceUpdate();
        monthAdapter.notifyDataSetChanged();
    }

    /** The minute wheel steps by the span (minutes). */
    public void setMinuteSpan(int span) {
        int minute = minutePicker.getValue() * minuteSpan;
        minuteSpan = span;
        String[] values = new String[(59 / span) + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format("%02d", i * span);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(values.length - 1);
        minutePicker.setDisplayedValues(values);
        minutePicker.setValue(Math.min(minute / span, values.length - 1));
    }

    /** The hours the hour wheel offers, from start to end. */
    public void limitTimeHour(int startHour, int endHour) {
        hourPicker.setMinValue(startHour);
        hourPicker.setMaxValue(endHour);
    }

    /** The last hour offered when end is set, else the first. */
    public int getLimitHour(boolean end) {
        return end ? hourPicker.getMaxValue() : hourPicker.getMinValue();
    }

    /** Shows the time; the minute goes down to the span. */
    public void setTime(int hour, int minute) {
        hourPicker.setValue(hour);
        minutePicker.setValue(minute / minuteSpan);
    }

    public void setEnableInVaildSelectDate(boolean enable) {
        monthAdapter.setEnableInVaildSelectDate(enable);
        refreshDays();
    }

    public void setInVaildStartTimeStamp(long timeStamp) {
        monthAdapter.setInVaildStartTimeStamp(timeStamp);
        refreshDays();
    }

    public void setInVaildEndTimeStamp(long timeStamp) {
        monthAdapter.setInVaildEndTimeStamp(timeStamp);
        refreshDays();
    }

    public void setInvalidDateClickListener(CalendarScrollView.InvalidDateClickListener listener) {
        calendar.setInvalidDateClickListener(listener);
    }

    private void refreshDays() {
        monthAdapter.markAllForceUpdate();
        monthAdapter.notifyDataSetChanged();
    }

    /** Hands the chosen day (and, for type 2, the time) to the listener; true when the picker is to close. */
    public boolean confirm() {
        Calendar picked = monthAdapter.getSelectedDay();
        picked.set(Calendar.HOUR_OF_DAY, type == 2 ? hourPicker.getValue() : 0);
        picked.set(Calendar.MINUTE, type == 2 ? minutePicker.getValue() * minuteSpan : 0);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.onDatePicked(picked);
        }
        return dismissWhenDone;
    }
}
