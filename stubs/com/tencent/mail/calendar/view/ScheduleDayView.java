package com.tencent.mail.calendar.view;

import android.content.Context;

/** Stand-in for the mail calendar library (outside code): the day cell of the schedule's month grid. */
public class ScheduleDayView extends AbsDayView {

    public ScheduleDayView(Context context) {
        super(context);
    }
}
