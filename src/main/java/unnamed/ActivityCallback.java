package unnamed;

import android.app.Activity;

/**
 * A result handed back by a screen that another one opened: the screen calls it with itself and what it produced
 * (the select screens: the chosen items, then the forward mode; none when the user left without choosing).
 */
public interface ActivityCallback {

    /**
     * The results may be empty when the user left without choosing.
     */
    void onCallback(Activity activity, Object... results);
}
