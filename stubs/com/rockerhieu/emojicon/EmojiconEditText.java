package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the emoji library's text field: an EditText whose emoji image spans are drawn at its text size
 * (scale 1).
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getDrawableSpanScalRate() {
        return 1f;
    }
}
