/*
 * Builds a dropdown row from a text view, with start and end icons as compound drawables, and a
 * red count label beside it. Icon setters read the current drawables back, so setting one icon
 * keeps the other. startAnim and stopAnim pulse the text view and clear the pulse.
 */
package com.tencent.wework.common.views.dropdown;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a dropdown menu: its icon and text, an icon on the right, a count of new things (a red point), and a
 * highlight; a row that is refreshing pulses.
 */
public class DropdownItemView extends LinearLayout {

    private final TextView textView;
    private final TextView redPointView;

    public DropdownItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        textView = new TextView(context);
        textView.setCompoundDrawablePadding(pad / 2);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        redPointView = new TextView(context);
        redPointView.setTextColor(0xFFFFFFFF);
        redPointView.setBackgroundColor(0xFFE64340);
        redPointView.setVisibility(GONE);
        addView(redPointView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(int iconRes, String text) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        // Relative drawables come as start, top, end, bottom, so index 2 carries the existing
        // right icon over.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(iconRes), null, drawables[2], null);
        textView.setText(text);
    }

    public void setRightIcon(int iconRes) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        // Keeps the current start icon while it replaces the end one.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], null, drawable(iconRes), null);
    }

    public void setHighlighted(boolean highlighted) {
        // Fake bold only changes the paint, so the text view is invalidated to redraw with it.
        textView.getPaint().setFakeBoldText(highlighted);
        textView.invalidate();
    }

    /** Shows the count on a red point; 0 shows the point alone, a negative count hides it. */
    public void setRedPointCount(int count) {
        // A count of 5 shows "5", 0 shows an empty red point, and -1 hides it.
        redPointView.setVisibility(count < 0 ? GONE : VISIBLE);
        redPointView.setText(count > 0 ? String.valueOf(count) : "");
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void startAnim() {
        // Fades from full to 30% opacity over 500 ms, then back, with no end; a second call
        // replaces the running pulse.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        textView.startAnimation(pulse);
    }

    public void stopAnim() {
        textView.clearAnimation();
    }

    private Drawable drawable(int res) {
        // A resource id of 0 or below gives null, which clears that icon.
        return res > 0 ? getContext().getResources().getDrawable(res) : null;
    }
}
