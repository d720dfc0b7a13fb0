package unnamed;

/**
 * Told when the customer tags' local cache has been filled.
 */
public interface LabelUpdateCallback {
    /**
     * success tells whether the cache was filled.
     */
    void onCachePrepared(boolean success);
}
