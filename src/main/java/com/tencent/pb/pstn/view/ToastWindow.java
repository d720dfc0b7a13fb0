package com.tencent.pb.pstn.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * A bar shown over whatever screen is in front (the in-call bar of a call from the corp's phone lines): the view in
 * a window at the top, of the height its layout params give, until it is dismissed. Without the permission to draw
 * over other apps it shows as a long toast.
 */
public class ToastWindow {

    private final View view;
    private final Toast toast;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams;
    private boolean added;

    private ToastWindow(View view, RelativeLayout.LayoutParams params, boolean top) {
        this.view = view;
        view.setMinimumHeight(params.height);
        toast = new Toast(view.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity((top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.FILL_HORIZONTAL, 0, 0);
        windowManager = (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, params.height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowParams.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.FILL_HORIZONTAL;
    }

    /** A bar of the view; top puts it at the top of the screen. */
    public static ToastWindow create(View view, RelativeLayout.LayoutParams params, boolean top) {
        return new ToastWindow(view, params, top);
    }

    public Context getContext() {
        return view.getContext();
    }

    public void show() {
        if (added) {
            return;
        }
        try {
            windowManager.addView(view, windowParams);
            added = true;
        } catch (RuntimeException e) {
            toast.show();
        }
    }

    public void dismiss() {
        if (added) {
            windowManager.removeView(view);
            added = false;
        }
        toast.cancel();
    }
}
