package com.tencent.wework.common.views.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows code in a fixed-width font, its lines numbered when asked. The app has no syntax highlighter: the code shows
 * as plain text, and the listener hears the (plain) highlighting start and finish.
 */
public class CodeView extends TextView {

    /** Hears the code being shown. */
    public interface OnHighlightListener {
        void onStartCodeHighlight();

        void onFinishCodeHighlight();

        void onLanguageChanged(Language language, int lineSize);

        void onFontSizeChanged(int size);
    }

    private OnHighlightListener listener;
    private Language language = Language.AUTO;
    private boolean showLineNumber;
    private int startLineNumber = 1;
    /**
     * The code is never null, so apply can always split it.
     */
    private String code = "";

    public CodeView(Context context) {
        super(context);
        setTypeface(Typeface.MONOSPACE);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    public CodeView setHighlightListener(OnHighlightListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * There is only one theme, so the choice changes nothing.
     */
    public CodeView setTheme(Theme theme) {
        return this;
    }

    public CodeView setLanguage(Language language) {
        // The language is only handed to the listener; the text does not change with it.
        this.language = language;
        return this;
    }

    public CodeView setWrapLine(boolean wrap) {
        // Wrapping turns off horizontal scrolling, so long lines break instead of running off the
        // side.
        setHorizontallyScrolling(!wrap);
        return this;
    }

    public CodeView setFontSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        if (listener != null) {
            // The listener gets the size cut to whole sp, so 14.5 is reported as 14. Sizes set
            // before a listener exists are not reported.
            listener.onFontSizeChanged((int) size);
        }
        return this;
    }

    /** The font size stays as set (no pinch zoom here). */
    public CodeView setZoomEnabled(boolean enabled) {
        return this;
    }

    public CodeView setShowLineNumber(boolean show) {
        // This takes effect at the next apply, as do the other code settings.
        showLineNumber = show;
        return this;
    }

    /**
     * The number may be any int; it is only added to each line's index.
     */
    public CodeView setStartLineNumber(int number) {
        startLineNumber = number;
        return this;
    }

    public CodeView setCode(String code) {
        // Null counts as no code, which apply still shows as one line.
        this.code = code == null ? "" : code;
        return this;
    }

    /** Shows the code set, each line after its number when numbers are shown. */
    public void apply() {
        if (listener != null) {
            listener.onStartCodeHighlight();
        }
        // Limit -1 keeps trailing empty lines, so "a\n" is two lines and empty code is one.
        String[] lines = code.split("\n", -1);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            // With numbers starting at 10, "a\nb" shows as "10  a" and "11  b".
            text.append(i == 0 ? "" : "\n").append(showLineNumber ? (startLineNumber + i) + "  " : "").append(lines[i]);
        }
        setText(text);
        if (listener != null) {
            // lineSize counts every line shown, empty ones included.
            listener.onLanguageChanged(language, lines.length);
            listener.onFinishCodeHighlight();
        }
    }
}
