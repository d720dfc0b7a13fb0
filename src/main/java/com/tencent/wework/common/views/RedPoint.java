/*
 * Styles a plain text view as a red rounded badge with white centred text, and fills it with a
 * count that is clamped into a short label.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A red badge showing an unread count ("99+" above 99). */
public class RedPoint extends TextView {

    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFA5151);
        // A 100 px radius rounds the ends into a pill, or a circle for a square badge, at any
        // usual badge size.
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }

    public void setUnreadNumber(int number) {
        // Negative counts are clamped to zero, so -3 shows "0" and 150 shows "99+".
        setText(number > 99 ? "99+" : String.valueOf(Math.max(number, 0)));
    }
}
