/*
 * Caches one keyboard height in a static field, lazily loading it from preferences and falling
 * back to a fixed dimension when the stored value is missing or too tall for the screen. The
 * setter persists only heights inside its accepted range.
 */
package unnamed;

import android.content.res.Resources;

public class KeyboardUtil {
    public static int minKeyboardHeight = 0;
    public static int screenHeightMargin = 0;
    private static int keyboardHeight = 0;

    static {
        // The minimum is 100 density-scaled pixels, e.g. 300 at density 3.0.
        minKeyboardHeight = Math.round(100.0f * Resources.getSystem().getDisplayMetrics().density);
        screenHeightMargin = 100;
        keyboardHeight = 0;
    }

    public static int getKeyboardHeight() {
        if (keyboardHeight < 1) {
            keyboardHeight = AppEnvironment.getInstance().getPreferences().getInt("DEFAULT_KEY_BOARD_HEIGHT", 0);
            Logger3.d("KeyboardUtil", "getKeyboardHeight", Integer.valueOf(keyboardHeight));
        }
        // On a 2000-pixel screen, any value above 1900 is replaced.
        if (keyboardHeight < 1 || keyboardHeight > AppContext2.getScreenHeight() - screenHeightMargin) {
            keyboardHeight = AppContext2.getDimensionPixelSize(2131166035);
            Logger3.d("KeyboardUtil", "getKeyboardHeight", Integer.valueOf(keyboardHeight));
        }
        return keyboardHeight;
    }

    public static void setKeyboardHeight(int height) {
        // Unchanged values skip the preference write.
        if (height > minKeyboardHeight && height != keyboardHeight && height < AppContext2.getScreenHeight() - screenHeightMargin) {
            keyboardHeight = height;
            Logger3.d("KeyboardUtil", "setKeyboardHeight", Integer.valueOf(height), Integer.valueOf(keyboardHeight));
            AppEnvironment.getInstance().getPreferences().setInt("DEFAULT_KEY_BOARD_HEIGHT", height);
        }
    }
}
