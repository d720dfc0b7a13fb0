/*
 * Keeps one typed value per key in a private SharedPreferences file opened through
 * AppContext2.appContext; get returns the stored value or the default, and set writes the value by
 * its runtime type and applies the edit asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One value kept across starts under its key (a Boolean, Integer, Long or String), with the default given
 * until it is set.
 */
public class PersistentFlag<T> {

    private static final String PREFS = "persistent_flags";

    private final String key;
    private final T defaultValue;

    public PersistentFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private static SharedPreferences prefs() {
        return AppContext2.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        Object value = prefs.getAll().get(key);
        // A stored value of another class than the default, say a Long under an Integer default,
        // gives the default; a null default accepts any stored value.
        return defaultValue == null || defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public int getInt() {
        return ((Number) get()).intValue();
    }

    public long getLong() {
        return ((Number) get()).longValue();
    }

    public void set(T value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // Setting null removes the key, so get falls back to the default.
            editor.remove(key);
        } else {
            // Other types are stored as their toString text.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
