package com.tencent.wework.common.views.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a code snippet in a fixed-width font, read-only. The app has no syntax highlighter: the
 * code shows as plain text.
 */
public class SyntaxHighlightEditor extends TextView {

    /** Whether setCode sets the text once the view is laid out, not at once. */
    public boolean postSetText;

    public SyntaxHighlightEditor(Context context) {
        super(context);
        setTypeface(Typeface.MONOSPACE);
    }

    public SyntaxHighlightEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    public void setCode(final String code) {
        if (!postSetText) {
            setText(code);
            return;
        }
        // The text is set on a later turn of the main thread, so getText right after still gives
        // the old text. Posted codes apply in call order, so the last one wins.
        post(new Runnable() {
            @Override
            public void run() {
                setText(code);
            }
        });
    }
}
