package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.MonthSelectCallback;

/**
 * The month picker of the attendance report: one row for each month from a first to a last year and month, shown
 * by its month's label (labels of months 1 to 12); a tap tells the listener the row's year and month.
 */
public class AttendanceMonthSelectView extends LinearLayout {

    private MonthSelectCallback listener;

    public AttendanceMonthSelectView(Context context) {
        this(context, null);
    }

    public AttendanceMonthSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The months from firstYear-firstMonth to lastYear-lastMonth (months 1 to 12), the labels by month. */
    public void setData(List<String> monthLabels, int firstYear, int firstMonth, int lastYear, int lastMonth) {
        // Clears earlier rows first, so calling setData again replaces the list instead of adding
        // to it.
        removeAllViews();
        // Counts months as year * 12 + (month - 1), so crossing a year needs no special case. For
        // 2023-11 to 2024-02 that is 24286 to 24289: four rows. If the first month is after the
        // last, no rows are made.
        for (int months = firstYear * 12 + firstMonth - 1; months <= lastYear * 12 + lastMonth - 1; months++) {
            final int year = months / 12;
            final int month = months % 12 + 1;
            TextView row = new TextView(getContext());
            // monthLabels needs an entry at index month - 1 for every month shown.
            row.setText(year + " " + monthLabels.get(month - 1));
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after setData still hears taps.
                // Without a listener, taps do nothing.
                if (listener != null) {
                    listener.onMonthSelected(year, month);
                }
            });
            addView(row);
        }
    }

    public void setListener(MonthSelectCallback listener) {
        this.listener = listener;
    }
}
