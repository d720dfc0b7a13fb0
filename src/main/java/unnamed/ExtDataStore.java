package unnamed;

/**
 * Data kept for a page that another opens: each value in the kv file of its prefix and key (as
 * StorageGetItemHandler.putKvItem writes kv items), for the opened page to read by the key it is given
 * (wwapp.storageGetItem, kv.contains, kv.clear).
 */
public class ExtDataStore {

    /**
     * Writes through putKvItem, so a value stored here reads back like any other kv item under the
     * same prefix and key.
     */
    public static void store(String prefix, String key, String value) {
        StorageGetItemHandler.putKvItem(prefix, key, value);
    }
}
