/*
 * Builds in code a row that holds one full-width TextView with equal padding on all sides and a
 * fixed text colour; the caller sets its text through setText.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/** The row of the rule's time settings that adds a work time: a tappable text. */
public class AttendanceTimeAddView extends LinearLayout {
    private final TextView addView;

    public AttendanceTimeAddView(Context context) {
        super(context);
        // 16 dp turned into pixels with the screen density: a density of 3 gives 48, and the cast
        // drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        addView = new TextView(context);
        addView.setId(R.id.tv_add_rest_time);
        addView.setPadding(padding, padding, padding, padding);
        addView.setTextColor(0xFF4A90D9);
        addView(addView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        addView.setText(text);
    }
}
