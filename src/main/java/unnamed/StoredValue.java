package unnamed;

/**
 * A value kept in the app's preferences under its key, with a default until one is set; the default's type
 * (Integer, Long, Boolean or String) is the value's.
 */
public class StoredValue<T> {

    private final String key;
    private final T defaultValue;

    public StoredValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T value() {
        CacheStore store = AppEnvironment.getInstance().getPreferences();
        Object value;
        // The branch follows the default's type; a null default reaches none of the typed branches
        // and reads as a String.
        if (defaultValue instanceof Integer) {
            value = store.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = store.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = store.getBoolean(key, (Boolean) defaultValue);
        } else {
            value = store.getString(key, (String) defaultValue);
        }
        // Unchecked: T must be the default's type, or the failure shows only where the caller uses
        // the value.
        return (T) value;
    }

    public void set(T value) {
        CacheStore store = AppEnvironment.getInstance().getPreferences();
        // The setter is chosen by the value's own type, not the default's; a null value goes to
        // setString.
        if (value instanceof Integer) {
            store.setInt(key, (Integer) value);
        } else if (value instanceof Long) {
            store.setLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            store.setBoolean(key, (Boolean) value);
        } else {
            store.setString(key, (String) value);
        }
    }
}
