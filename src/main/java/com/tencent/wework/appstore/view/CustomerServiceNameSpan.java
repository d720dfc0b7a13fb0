package com.tencent.wework.appstore.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The clickable customer-service name in the install footer's text: drawn in the link colour without an underline
 * while it is enabled, handing a click to its listener (none: the click does nothing). The text is the one it covers.
 */
public class CustomerServiceNameSpan extends ClickableSpan {

    private final View.OnClickListener listener;
    private final boolean enabled;

    public CustomerServiceNameSpan(String text, View.OnClickListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        // A disabled span does nothing on a click, even when a listener is set.
        if (enabled && listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (enabled) {
            paint.setColor(paint.linkColor);
        }
        // The underline is dropped whether or not the span is enabled. A disabled span keeps the
        // paint's own colour.
        paint.setUnderlineText(false);
    }
}
