package unnamed;

/**
 * The data type that a sync notice's key type names: the same number, when a target syncs it; -1 otherwise.
 */
public final class SyncTypeConverter {

    private SyncTypeConverter() {
    }

    public static int getSyncDataTypeFromSKType(int skType) {
        // Same number in and out: a key type counts as a data type only while a target is
        // registered for it.
        return SyncTargetRegistry.getTarget(skType) == null ? -1 : skType;
    }
}
