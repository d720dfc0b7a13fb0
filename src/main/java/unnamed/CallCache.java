package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The call screens' caches of the names and numbers they looked up; a new login empties them. */
public class CallCache {

    /** Names by phone number. */
    public static final ConcurrentHashMap<String, String> nameCache = new ConcurrentHashMap<>();
    /** Phone numbers by user id. */
    public static final ConcurrentHashMap<Long, String> phoneCache = new ConcurrentHashMap<>();
}
