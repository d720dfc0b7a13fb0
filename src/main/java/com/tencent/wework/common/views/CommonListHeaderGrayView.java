/*
 * Builds a grey section header in code as a vertical stack: a one-pixel divider, the title, then a
 * second one-pixel divider, on a background colour from an app colour resource. Callers set the
 * title and show or hide either divider, and each show* method only forwards to its set*Visible
 * partner, so both names act the same. With only a Context constructor, the view can be made in
 * code but cannot be inflated from a layout.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list's section title on a grey band, with a divider above and one below.
 */
public class CommonListHeaderGrayView extends LinearLayout {

    private final View topDivider;
    private final TextView titleView;
    private final View bottomDivider;

    public CommonListHeaderGrayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(context.getColor(unnamed.R.color.c_7f060457));
        // 16 dp in pixels; the title gets all of it at its sides, half above and a quarter below,
        // e.g. 48, 24 and 12 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        topDivider = newDivider(context);
        addView(topDivider);
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setPadding(padding, padding / 2, padding, padding / 4);
        addView(titleView);
        bottomDivider = newDivider(context);
        addView(bottomDivider);
    }

    private static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showTopDivider(boolean visible) {
        setTopDividerVisible(visible);
    }

    /** The divider under the title. */
    public void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space and the band loses its
        // pixel of height.
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showBottomDivider(boolean visible) {
        setDividerVisible(visible);
    }
}
