package com.tencent.qmui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the UI library's text view that lets a touch on a clickable span stay with the span:
 * while a span is touched, the view itself is not pressed or clicked; with
 * setDoNotConsumeNonTouchSpanClick(true), a touch outside any span goes to the view as usual.
 */
public class TouchConsumeFixedTextView extends TextView {

    private boolean doNotConsumeNonTouchSpanClick = true;
    private boolean touchSpanHint;

    public TouchConsumeFixedTextView(Context context) {
        super(context);
    }

    public TouchConsumeFixedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDoNotConsumeNonTouchSpanClick(boolean doNotConsume) {
        doNotConsumeNonTouchSpanClick = doNotConsume;
    }

    public void setTouchSpanHint(boolean hint) {
        touchSpanHint = hint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchSpanHint = false;
        }
        return doNotConsumeNonTouchSpanClick || touchSpanHint ? handled : false;
    }

    @Override
    public boolean performClick() {
        return touchSpanHint ? true : super.performClick();
    }
}
