/*
 * WindowToken whose equality and hash come from the WindowId captured from the view at
 * construction. Keys whose captured WindowIds are equal compare equal and hash alike.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

class WindowIdKey implements WindowToken {
    private final WindowId windowId;

    WindowIdKey(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowIdKey && ((WindowIdKey) other).windowId.equals(windowId);

    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
