package unnamed;

/**
 * The key of a file transfer (the file's id).
 */
public class TransferKey {
    public final String key;

    public TransferKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Prints as the bare key, so an instance can stand in string joins.
        return key;
    }
}
