/*
 * Stores objects as Gson JSON strings in a single private SharedPreferences file shared through
 * one lazily created instance. Entries are keyed either by a numeric id, converted to its decimal
 * string, or by a free-form string key. Reads fall back to an empty string when a key is missing,
 * and the object reads return null on a missing entry or on JSON that fails to parse.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class LocalCache {

    private static LocalCache sInstance;
    /**
     * Static and set once, by the first openInstance call, which every instance method then reads.
     */
    private static SharedPreferences mPreferences;

    private LocalCache() {
        // cannot be instantiated
    }

    public static LocalCache getInstance() {
        return openInstance("local_cache");
    }

    private static LocalCache openInstance(String xmlFilename) {
        // One class lock covers both lazy inits, so concurrent first calls create a single
        // preferences handle and a single instance.
        synchronized (LocalCache.class) {
            if (mPreferences == null) {
                mPreferences = AppContext2.context.getSharedPreferences(xmlFilename, Context.MODE_PRIVATE);
            }

            if (sInstance == null) {
                sInstance = new LocalCache();
            }
        }

        return sInstance;
    }

    public <T> T getById(long id, Class<T> cls) {
        try {
            Gson gson = new Gson();
            // The key is the decimal form of the id, so getById(42, ...) and getObject("42", ...)
            // read the same entry.
            String strData = mPreferences.getString(String.valueOf(id), "");
            // Gson returns null for the empty string that a missing key yields.
            return gson.fromJson(strData, cls);
        } catch (Exception e) {
            Logger3.e("local_cache", e);
            return null;
        }
    }

    public void putById(long id, Object obj) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(String.valueOf(id), gson.toJson(obj));
        // commit writes to storage synchronously on the calling thread.
        editor.commit();
    }

    public <T> T getObject(String key, Class<T> cls) {
        try {
            Gson gson = new Gson();
            String strData = mPreferences.getString(key, "");
            return gson.fromJson(strData, cls);
        } catch (Exception e) {
            Logger3.e("local_cache", e);
            return null;
        }
    }

    public String getString(String key) {
        // A missing key gives "" rather than null.
        return mPreferences.getString(key, "");
    }

    public void putObject(String key, Object obj) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, gson.toJson(obj));
        editor.commit();
    }

    public void putString(String key, String content) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, content);
        editor.commit();
    }
}
