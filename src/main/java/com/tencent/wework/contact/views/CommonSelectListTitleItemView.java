/*
 * Builds the title row in a RelativeLayout: a vertical column of two text lines at the start, and
 * an action text pinned to the end. Every text goes through one helper that sets the text and ties
 * visibility to it. Because of that, all three views start hidden and appear only once given
 * non-empty text.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title row of a select list: a first line (the title), a second line (a note) and an action text at the top
 * right; a line with no text is hidden.
 */
public class CommonSelectListTitleItemView extends RelativeLayout {

    private final TextView firstLine;
    private final TextView secondLine;
    private final TextView topRightAction;

    public CommonSelectListTitleItemView(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        // The vertical padding is half the horizontal; at density 2 that is 32 px at the sides and
        // 16 px at the top and bottom.
        setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        firstLine = line(lines, 15, 0xFF000000);
        secondLine = line(lines, 13, 0xFF888888);
        addView(lines);
        topRightAction = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the action has a rule; the column of lines has none, so it takes the default
        // top-start spot.
        params.addRule(ALIGN_PARENT_END);
        addView(topRightAction, params);
        setText(topRightAction, null);
    }

    /**
     * Adds one text view to the column with its size in sp and its colour, and starts it hidden
     * through setText.
     */
    private static TextView line(LinearLayout lines, int sp, int color) {
        TextView view = new TextView(lines.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        lines.addView(view);
        setText(view, null);
        return view;
    }

    /**
     * Null or empty text hides the view and anything else shows it, so visibility always follows
     * the last text set.
     */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setFirstLineText(CharSequence text) {
        setText(firstLine, text);
    }

    public void setSecondLineText(CharSequence text) {
        setText(secondLine, text);
    }

    public void setTopRightActionText(CharSequence text) {
        setText(topRightAction, text);
    }
}
