package serverstub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (the enterprise's account, contacts, conversations and settings that the native core
 * fetches from it): one in-memory store that holds what the program, a try or a test puts in, by kind and id, and
 * answers nothing else. Ids are compared by their text, so 5, 5L and "5" name the same entry.
 */
public final class ServerStore {

    public static final String USER = "user";
    public static final String DEPARTMENT = "department";
    public static final String CONVERSATION = "conversation";
    public static final String SETTING = "setting";
    public static final String CORP = "corp";
    public static final String ACCOUNT = "account";
    public static final String SYSTEM_INFO = "systemInfo";

    private static final Map<String, Map<String, Object>> KINDS = new HashMap<>();

    private ServerStore() {
    }

    /** Puts (or replaces) the value of the kind under the id; a null value removes the entry. */
    public static synchronized void put(String kind, Object id, Object value) {
        if (value == null) {
            remove(kind, id);
            return;
        }
        Map<String, Object> entries = KINDS.get(kind);
        if (entries == null) {
            entries = new LinkedHashMap<>();
            KINDS.put(kind, entries);
        }
        entries.put(String.valueOf(id), value);
    }

    /** The value of the kind under the id, or null when none was put. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String kind, Object id) {
        Map<String, Object> entries = KINDS.get(kind);
        return entries == null ? null : (T) entries.get(String.valueOf(id));
    }

    /** The value of the kind under the id, or the fallback when none was put. */
    public static <T> T get(String kind, Object id, T fallback) {
        T value = get(kind, id);
        return value == null ? fallback : value;
    }

    /** Every value of the kind, in the order they were first put. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> list(String kind) {
        Map<String, Object> entries = KINDS.get(kind);
        return entries == null ? new ArrayList<T>() : new ArrayList<T>((java.util.Collection<T>) entries.values());
    }

    /** The ids under which the kind holds values, in the order they were first put. */
    public static synchronized List<String> ids(String kind) {
        Map<String, Object> entries = KINDS.get(kind);
        return entries == null ? new ArrayList<String>() : new ArrayList<>(entries.keySet());
    }

    public static synchronized boolean has(String kind, Object id) {
        Map<String, Object> entries = KINDS.get(kind);
        return entries != null && entries.containsKey(String.valueOf(id));
    }

    private static void remove(String kind, Object id) {
        Map<String, Object> entries = KINDS.get(kind);
        if (entries != null) {
            entries.remove(String.valueOf(id));
        }
    }

    /** Empties the store. */
    public static synchronized void clear() {
        KINDS.clear();
    }
}
