package com.tencent.mail.calendar.view;

import android.content.Context;

import unnamed.DayInfo;

/** Stand-in for the mail calendar library (outside code): the day cell of the schedule's month grid that also shows the lunar date below the day. */
public class ScheduleLunarDayView extends AbsDayView {

    public ScheduleLunarDayView(Context context) {
        super(context);
    }

    @Override
    public void setDayInfo(DayInfo dayInfo) {
        super.setDayInfo(dayInfo);
        String lunar = dayInfo.getLunarText();
        dayText.setText(lunar == null ? String.valueOf(dayInfo.getDay()) : dayInfo.getDay() + "\n" + lunar);
    }
}
