package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A contact's name, followed for external contacts by a right text (such as their company),
 * built in code.
 */
public class CommonExternalContactDisplayView extends LinearLayout {
    private final TextView leftTextView;
    private final TextView rightTextView;

    public CommonExternalContactDisplayView(Context context) {
        this(context, null);
    }

    public CommonExternalContactDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTextView = new TextView(context);
        // One line, cut with an ellipsis at the end, so a long name never wraps the row.
        leftTextView.setSingleLine(true);
        leftTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTextView = new TextView(context);
        rightTextView.setSingleLine(true);
        // Hidden until setText gives a non-empty right text.
        rightTextView.setVisibility(GONE);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the name alone. */
    public void setText(CharSequence text) {
        // A null right text hides the right view.
        setText(text, null);
    }

    /** Shows the name and, when not empty, the right text after it. */
    public void setText(CharSequence text, CharSequence rightText) {
        leftTextView.setText(text);
        rightTextView.setText(rightText);
        // Null or empty hides it with GONE, so it takes no space and the name may use the whole
        // width.
        rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    // The contact list rows

    /** The widest the name may be, in pixels; 0 or less lifts the limit. */
    public void setMaxWidth(int maxWidth) {
        // TextView takes the width in pixels; Integer.MAX_VALUE lets the name grow freely, so for
        // example 0 or -1 means no limit.
        leftTextView.setMaxWidth(maxWidth > 0 ? maxWidth : Integer.MAX_VALUE);
    }

    public void setLeftTextViewEllipsize(TextUtils.TruncateAt where) {
        leftTextView.setEllipsize(where);
    }

    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    /** Drawables around the name (resource ids, 0 for none). */
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /** A drawable after the right text (a resource id, 0 for none). */
    public void setRightRightDrawable(int right) {
        // Only the end drawable is set, so this clears any start, top or bottom drawable on the
        // right text.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, right, 0);
    }
}
