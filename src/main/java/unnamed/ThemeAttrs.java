/*
 * Resolves an attribute through the context's theme, following references to the final value, and
 * returns either the raw colour data or a dimension converted to pixels.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Reads values of the current theme's attributes; an attribute the theme doesn't set gives 0. */
public final class ThemeAttrs {

    private ThemeAttrs() {
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }

    public static int getAttrDimen(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // The cast truncates, so 1.5 px becomes 1.
        return (int) TypedValue.complexToDimension(value.data, context.getResources().getDisplayMetrics());
    }
}
