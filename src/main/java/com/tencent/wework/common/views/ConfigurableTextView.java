/*
 * Adds no behaviour of its own: each of the three constructors hands its arguments unchanged to
 * TextView, the third including a default style attribute.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, made in code or from layouts.
 */
public class ConfigurableTextView extends TextView {

    public ConfigurableTextView(Context context) {
        super(context);
    }

    public ConfigurableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigurableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
