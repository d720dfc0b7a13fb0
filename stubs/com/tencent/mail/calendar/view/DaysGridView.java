package com.tencent.mail.calendar.view;

import android.content.Context;
import android.widget.GridView;

/** Stand-in for the mail calendar library (outside code): the grid of one month's day cells. */
public class DaysGridView extends GridView {

    public DaysGridView(Context context) {
        super(context);
    }
}
