/*
 * Keeps at most one floating picture on screen, tracked in the single instance's field. showIcon
 * removes any picture already shown, builds a new view from the application context and adds it to
 * the window manager. A tap on the picture removes it through the same hide path. When the window
 * manager refuses the view, the failure is logged and nothing is tracked as shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows a picture floating above other apps (the auto-start guide's hint over the phone's settings screen) until
 * it is tapped. Without the permission to draw over other apps nothing shows.
 */
public class FloatingIconManager {

    /**
     * One instance, so every caller shares the same tracked view and a new picture replaces the
     * old one.
     */
    private static final FloatingIconManager INSTANCE = new FloatingIconManager();

    /**
     * The view last added successfully, or null; hide removes only this view.
     */
    private View shown;

    public static FloatingIconManager getInstance() {
        return INSTANCE;
    }

    /** @param y the picture's distance from the screen's top, in pixels */
    public void showIcon(Context context, Drawable drawable, int y) {
        final WindowManager windowManager =
                (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        hide(windowManager);
        ImageView view = new ImageView(context.getApplicationContext());
        view.setImageDrawable(drawable);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(windowManager);
            }
        });
        // Android O and later use TYPE_APPLICATION_OVERLAY, older versions TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the screen underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = y;
        try {
            windowManager.addView(view, params);
            // Set only after addView succeeds, so after a failed add hide has nothing to remove.
            shown = view;
        } catch (RuntimeException e) {
            Logger3.info("FloatingIconManager", new Object[]{"showIcon: no permission to draw over other apps", e});
        }
    }

    private void hide(WindowManager windowManager) {
        if (shown != null) {
            windowManager.removeView(shown);
            shown = null;
        }
    }
}
