package com.tencent.mm.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-program host's data center (not rebuilt): key-value stores by session id, kept in memory
 * until removed.
 */
public class DataCenter {

    private static final DataCenter INSTANCE = new DataCenter();

    private final Map<String, KeyValueSet> stores = new HashMap<>();

    public static DataCenter getImpl() {
        return INSTANCE;
    }

    /** The store of the session, or null when none was made. */
    public synchronized KeyValueSet getDataStore(String sessionId) {
        return stores.get(sessionId);
    }

    /** The store of the session; a new one when create is set and none was made. */
    public synchronized KeyValueSet getDataStore(String sessionId, boolean create) {
        KeyValueSet store = stores.get(sessionId);
        if (store == null && create) {
            store = new KeyValueSet();
            stores.put(sessionId, store);
        }
        return store;
    }

    /** Removes and returns the store of the session, or null when none was made. */
    public synchronized KeyValueSet removeDataStore(String sessionId) {
        return stores.remove(sessionId);
    }

    /** One session's store; its callers here only make, find and recycle it. */
    public static class KeyValueSet {

        /** Ends the store's use. */
        public void recycle() {
        }
    }
}
