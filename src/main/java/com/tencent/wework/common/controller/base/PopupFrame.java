package com.tencent.wework.common.controller.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.mail.calendar.view.DatePickerViewGroup;

import unnamed.WorknoteDatePicker;

/**
 * A panel over a screen: it dims the screen and holds its content view at the bottom, with a bar of cancel and
 * confirm buttons above it. Confirming hands the choice of the picker it holds on ({@link #doConfirm}); a tap on
 * the dimmed part or cancel closes it.
 */
public class PopupFrame extends FrameLayout {

    /** Told when the panel is in place after sliding in (true) and when it is closed (false); given one, it slides in. */
    public interface Listener {
        void onAnimationEnd(boolean shown);
    }

    public interface DismissListener {
        void onDismiss();
    }

    private final ViewGroup parent;
    private final View contentView;
    private final LinearLayout panel;
    private final Listener listener;
    private DismissListener dismissListener;

    public PopupFrame(Context context, ViewGroup parent, View contentView, Listener listener) {
        super(context);
        this.parent = parent;
        this.contentView = contentView;
        this.listener = listener;
        // Partly see-through black over the whole screen; only the panel itself is opaque white.
        setBackgroundColor(0xA1000000);
        // A tap outside the panel reaches this frame and closes the panel, just as cancel does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on the panel stop there and do not fall through to the frame's
        // closing listener.
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        bar.addView(button(android.R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        bar.addView(button(android.R.string.ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirm();
            }
        }));
        panel.addView(bar);
        panel.addView(contentView);
        // The panel is full width and as tall as its content, at the bottom; the frame itself
        // fills the parent.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private Button button(int text, OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    public View getContentView() {
        return contentView;
    }

    public void setDisMissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isShowing() {
        // Showing means attached to a parent, and dismiss detaches it, so the two calls mirror
        // each other.
        return getParent() != null;
    }

    /** Puts the panel over the screen; it slides in when asked to and a listener is there to hear it. */
    public void show(boolean animation) {
        // A second show while attached does nothing, so the frame is never added twice.
        if (isShowing()) {
            return;
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Without animation or a listener, the panel appears in place at once and no "shown" event
        // is told.
        if (animation && listener != null) {
            // Starts one parent height down, below the visible area, then slides up to 0.
            panel.setTranslationY(parent.getHeight());
            panel.animate().translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    listener.onAnimationEnd(true);
                }
            });
        }
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Removed at once, with no slide out; the listener hears false right after.
        parent.removeView(this);
        if (listener != null) {
            listener.onAnimationEnd(false);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /** Hands the picker's choice on and closes the panel when the picker says so. */
    public void doConfirm() {
        // This picker closes the panel only when its confirm reports true; otherwise the panel
        // stays open. Any other content view makes confirm do nothing.
        if (contentView instanceof DatePickerViewGroup) {
            if (((DatePickerViewGroup) contentView).confirm()) {
                dismiss();
            }
        } else if (contentView instanceof WorknoteDatePicker) {
            ((WorknoteDatePicker) contentView).confirm();
            // This picker always closes the panel after confirming.
            dismiss();
        }
    }
}
