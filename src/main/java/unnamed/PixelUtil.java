/*
 * Static helpers that convert dp and sp to pixels with the context's display metrics, read a
 * colour resource, and give the full screen size from the system metrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Pixel conversions, colours and the screen size for the OCR views.
 */
public class PixelUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.75 is 8.25
        // plus 0.5, so 8 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static ImageSize getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }
}
