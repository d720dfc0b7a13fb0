package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** The colours of the screen's theme. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The theme's primary colour (android:colorPrimary); 0 when the theme has none. */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            return 0;
        }
        // When the value came from a resource, the colour is loaded through Resources; otherwise
        // data holds the colour itself.
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
