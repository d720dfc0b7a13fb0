package unnamed;

import android.content.Context;

/**
 * Data kept for a page that another opens: each value under its prefix and key, in the app's preferences, for the
 * opened page to read by the key it is given.
 */
public class ExtDataStore {

    private static final String PREFS = "ext_data";

    public static void store(String prefix, String key, String value) {
        AppContext2.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(prefix + key, value)
                .apply();
    }
}
