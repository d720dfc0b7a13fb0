package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the emoji library's text view: a TextView; the scale at which emoji image spans are to be drawn is
 * not kept, as the app puts no emoji images in its texts.
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableSpanScalRate(float rate) {
    }
}
