package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The section header of a list: a title with an optional tail mark on its right, above a divider
 * line that runs across the row (wide) or starts at the title. Built in code.
 */
public class CommonListHeaderView extends LinearLayout {

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final TextView titleView;
    private final View tailView;
    private final View bottomDivider;
    private final int padding;

    public CommonListHeaderView(Context context) {
        this(context, null);
    }

    public CommonListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp in pixels, for example 32 at density 2.
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Half the padding above and below the title, for example 16 pixels.
        row.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        // A zero width with weight 1 gives the title the width left over, which keeps the tail
        // mark at the right end.
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tailView = new View(context);
        tailView.setBackgroundColor(DIVIDER_COLOR);
        tailView.setVisibility(GONE);
        // A square mark half the padding wide, hidden until setTailVisible.
        row.addView(tailView, new LayoutParams(padding / 2, padding / 2));
        addView(row);

        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(DIVIDER_COLOR);
        // The divider shows and runs across the whole row until changed.
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The title's text size from a dimension resource. */
    public void setTitleSize(int dimenRes) {
        // getDimensionPixelSize returns rounded pixels, hence COMPLEX_UNIT_PX.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
    }

    public void showBottomDivider(boolean show) {
        bottomDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /** A wide divider runs across the row; otherwise it starts below the title. */
    public void setTitleDividerWide(boolean wide) {
        LayoutParams params = (LayoutParams) bottomDivider.getLayoutParams();
        // A narrow line starts at the padding, under the title's left edge.
        params.leftMargin = wide ? 0 : padding;
        bottomDivider.setLayoutParams(params);
    }

    public void setTailVisible(boolean visible) {
        tailView.setVisibility(visible ? VISIBLE : GONE);
    }
}
