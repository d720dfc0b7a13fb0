package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that one screen hands to another in this process, by key (the select screens' initial items and their
 * result); a put replaces what the key held.
 */
public class TempDataStore {

    private static final TempDataStore INSTANCE = new TempDataStore();

    /**
     * HashMap allows null values, so get cannot tell a stored null from a missing key.
     */
    private final Map<String, Object> values = new HashMap<>();

    public static TempDataStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** The value put under the key, or null. */
    public synchronized Object get(String key) {
        return values.get(key);
    }

    /** Takes the value put under the key (null when none): the key holds nothing after. */
    public synchronized Object remove(String key) {
        // The value is handed over once; a later read of the key gets null. Values otherwise stay
        // for the life of the process.
        return values.remove(key);
    }
}
