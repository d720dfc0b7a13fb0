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
        leftTextView.setSingleLine(true);
        leftTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTextView = new TextView(context);
        rightTextView.setSingleLine(true);
        rightTextView.setVisibility(GONE);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the name alone. */
    public void setText(CharSequence text) {
        setText(text, null);
    }

    /** Shows the name and, when not empty, the right text after it. */
    public void setText(CharSequence text, CharSequence rightText) {
        leftTextView.setText(text);
        rightTextView.setText(rightText);
        rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }
}
