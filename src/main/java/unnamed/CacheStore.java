/*
 * Keeps a named key-value store across runs, opening its preferences lazily on the first get or
 * set from AppContext2.context. Getters answer the given default, or 0 for the one-argument forms,
 * when a key is absent; setters commit each change with apply, which writes to disk in the
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store kept across runs (Android SharedPreferences of that name).
 */
public class CacheStore {

    private final String name;
    private SharedPreferences prefs;

    public CacheStore(String name) {
        this.name = name;
    }

    /**
     * Synchronized so that concurrent first calls open the preferences only once.
     */
    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = AppContext2.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply updates memory at once, so a read right after sees the new value even before the disk
     * write finishes.
     */
    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public java.util.Set<String> keySet() {
        // Copies the keys into a new set, so callers may change it without affecting the store.
        return new java.util.HashSet<>(prefs().getAll().keySet());
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
