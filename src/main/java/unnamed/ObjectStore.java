/*
 * Process-wide key-value store backed by one static ConcurrentHashMap and reached through the
 * INSTANCE singleton; reads cast values to the caller's type.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

@Keep
public final class ObjectStore {
    public static final ObjectStore INSTANCE = new ObjectStore();
    private static final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    private ObjectStore() {
    }

    public static final ObjectStore getInstance() {
        return INSTANCE;
    }

    public final <T> T get(String str) {
        // A mismatched T fails with ClassCastException only where the caller assigns the result.
        return (T) map.get(str);
    }

    public final <T> T remove(String str) {
        return (T) map.remove(str);
    }

    // Null values are not stored.
    public final <T> void put(String str, T t) {
        if (t != null) {
            map.put(str, t);
        }
    }
}
