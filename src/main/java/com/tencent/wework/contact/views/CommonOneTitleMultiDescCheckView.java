/*
 * Builds a vertical layout holding one title TextView and a nested column of description lines.
 * setDescList rebuilds that column on each call, while the title is set on its own.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** A row built in code: one title over a list of description lines. */
public class CommonOneTitleMultiDescCheckView extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout descriptions;

    public CommonOneTitleMultiDescCheckView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The same 16 dp pad on all sides, truncated to pixels; at density 3 that is 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        addView(titleView);
        descriptions = new LinearLayout(context);
        descriptions.setOrientation(VERTICAL);
        addView(descriptions);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /** One line each, in the colour given; replaces the lines shown before. */
    public void setDescList(ArrayList<String> descList, int color) {
        // Clears first, so a reused row never keeps earlier lines; a null list leaves the column
        // empty.
        descriptions.removeAllViews();
        if (descList == null) {
            return;
        }
        // Each entry gets a new TextView, and every line gets the same colour.
        for (String desc : descList) {
            TextView line = new TextView(getContext());
            line.setText(desc);
            line.setTextColor(color);
            descriptions.addView(line);
        }
    }
}
