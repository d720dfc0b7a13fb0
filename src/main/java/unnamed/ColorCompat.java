/*
 * Wraps the support library's ContextCompat, so callers get colours, drawables and colour state
 * lists from resource ids through one helper while ContextCompat handles the differences between
 * platform versions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Colours and drawables of a context's resources, on every Android version.
 */
public final class ColorCompat {

    private ColorCompat() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static android.content.res.ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }
}
