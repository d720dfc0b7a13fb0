package com.tencent.pb.pstn.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * A bar shown over whatever screen is in front (the in-call bar of a call from the corp's phone lines): the view in
 * a long toast at the top, of the height its layout params give, until it is dismissed.
 */
public class ToastWindow {

    private final View view;
    private final Toast toast;

    private ToastWindow(View view, RelativeLayout.LayoutParams params, boolean top) {
        this.view = view;
        // Only the height of the params is used, as the bar's least height; their width and
        // margins have no effect.
        view.setMinimumHeight(params.height);
        toast = new Toast(view.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        // FILL_HORIZONTAL spans the screen's width, and with offsets of 0 the bar sits flush
        // against the top or bottom edge.
        toast.setGravity((top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    /** A bar of the view; top puts it at the top of the screen. */
    public static ToastWindow create(View view, RelativeLayout.LayoutParams params, boolean top) {
        return new ToastWindow(view, params, top);
    }

    public Context getContext() {
        return view.getContext();
    }

    public void show() {
        toast.show();
    }

    public void dismiss() {
        toast.cancel();
    }
}
