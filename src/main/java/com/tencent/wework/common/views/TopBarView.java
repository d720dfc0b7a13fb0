package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's top bar: a left button, the title, a state beside it (a page's recording), and two right buttons,
 * each shown with its icon and text (a button with neither is hidden). Taps on a button go to the button listener
 * with the button's id; two taps on the bar in quick succession go to the double-tap listener.
 */
public class TopBarView extends LinearLayout {

    /**
     * These ids key the bar's views and are handed to the button listener. They are not positions;
     * ORDER sets the order.
     */
    public static final int BUTTON_LEFT = 1;
    public static final int TITLE = 2;
    public static final int TITLE_STATE = 48;
    public static final int BUTTON_RIGHT_SECOND = 8;
    public static final int BUTTON_RIGHT = 128;

    /**
     * Children are added in this order, so it is also their left-to-right order on the bar.
     */
    private static final int[] ORDER = {BUTTON_LEFT, TITLE, TITLE_STATE, BUTTON_RIGHT_SECOND, BUTTON_RIGHT};
    /**
     * This is the most time between two taps on the bar that still counts as a double tap.
     */
    private static final long DOUBLE_TAP_MILLIS = 400;

    /** Hears a tap on a button, with the button's id. */
    public interface OnButtonClickedListener {
        void onTopBarViewButtonClicked(View button, int buttonId);
    }

    /** Hears two taps on the bar in quick succession. */
    public interface OnDoubleClickedListener {
        void onTopBarDoubleClicked();
    }

    private final SparseArray<TextView> buttons = new SparseArray<>();
    private OnButtonClickedListener buttonListener;
    private OnDoubleClickedListener doubleListener;
    private long lastTap;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 8dp in pixels; at density 3 it is 24.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (final int id : ORDER) {
            final TextView button = new TextView(context);
            button.setPadding(pad, pad, pad, pad);
            button.setGravity(Gravity.CENTER_VERTICAL);
            // Every view starts hidden, and setButton shows it.
            button.setVisibility(GONE);
            // The title gets no click listener, so a tap on it reaches the bar's own listener and
            // counts toward a double tap.
            if (id == TITLE) {
                button.setSingleLine(true);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setTextSize(17);
                // With zero width and weight 1, the title takes the width the buttons leave and is
                // cut with an ellipsis.
                addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            // id is this iteration's own copy, so each button reports its own id.
                            buttonListener.onTopBarViewButtonClicked(v, id);
                        }
                    }
                });
                addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            buttons.put(id, button);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // uptimeMillis does not jump with the wall clock, so a clock change cannot make or
                // break a double tap.
                long now = SystemClock.uptimeMillis();
                if (now - lastTap < DOUBLE_TAP_MILLIS && doubleListener != null) {
                    doubleListener.onTopBarDoubleClicked();
                    // Resetting the time means a third quick tap starts a new pair instead of
                    // firing again.
                    now = 0;
                }
                lastTap = now;
            }
        });
    }

    /** The view of the button (or the title) of that id; null for another id. */
    public TextView getButton(int buttonId) {
        return buttons.get(buttonId);
    }

    /** Shows the button with the icon (0 or -1: none) and the text (null or empty: none). */
    public void setButton(int buttonId, int iconRes, String text) {
        TextView button = buttons.get(buttonId);
        if (button == null) {
            return;
        }
        // Only a positive resource id loads an icon; 0 and -1 give none.
        Drawable icon = iconRes > 0 ? getContext().getResources().getDrawable(iconRes) : null;
        if (icon != null) {
            // The relative setter draws an icon only with bounds, so they are set to the icon's
            // natural size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        button.setCompoundDrawablesRelative(icon, null, null, null);
        button.setText(text);
        // A button with neither icon nor text takes no room.
        button.setVisibility(icon == null && TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Shows the button with the icon and the text of the string id (0 or -1: none). */
    public void setButton(int buttonId, int iconRes, int textRes) {
        setButton(buttonId, iconRes, textRes > 0 ? getContext().getString(textRes) : null);
    }

    /** Shows the button with the icon and text, its text in bold when highlighted. */
    public void setButton(int buttonId, int iconRes, int textRes, boolean highlighted) {
        setButton(buttonId, iconRes, textRes);
        // buttonId must be one of the bar's ids here; the other overloads ignore an unknown id.
        buttons.get(buttonId).getPaint().setFakeBoldText(highlighted);
    }

    public void setTitleColor(int color) {
        buttons.get(TITLE).setTextColor(color);
    }

    public void setLeftButtonBackground(int drawableRes) {
        buttons.get(BUTTON_LEFT).setBackgroundResource(drawableRes);
    }

    public void setRightButtonBackground(int drawableRes) {
        buttons.get(BUTTON_RIGHT).setBackgroundResource(drawableRes);
        // Both right buttons share this background.
        buttons.get(BUTTON_RIGHT_SECOND).setBackgroundResource(drawableRes);
    }

    public void setOnButtonClickedListener(OnButtonClickedListener listener) {
        buttonListener = listener;
    }

    public void setOnDoubleClickedListener(OnDoubleClickedListener listener) {
        doubleListener = listener;
    }
}
