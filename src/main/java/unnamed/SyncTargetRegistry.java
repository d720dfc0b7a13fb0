package unnamed;

import android.util.SparseArray;

/**
 * The sync targets by their data type. The shared-document messages' target (type 7, SyncManager) is there from
 * the start.
 */
public final class SyncTargetRegistry {

    private static final SparseArray<SyncTarget> TARGETS = new SparseArray<>();

    private SyncTargetRegistry() {
    }

    static synchronized void register(int type, SyncTarget target) {
        TARGETS.put(type, target);
    }

    public static SyncTarget getTarget(int type) {
        // Touching SyncManager first lets it register its type-7 target before the lookup.
        SyncManager.getInstance();
        // SparseArray is not thread safe, so this read and register share the class lock.
        synchronized (SyncTargetRegistry.class) {
            return TARGETS.get(type);
        }
    }
}
