package unnamed;

/**
 * An image callback that also learns how far its load went: loaded once the picture is fetched
 * (it then gets a preview first), complete once the load has ended.
 */
public abstract class TrackedImageCallback implements ImageCallback {
    /**
     * Volatile so that a flag written on one thread is seen by readers on any other thread.
     */
    public final LoadState loadState = new LoadState();

    public static class LoadState {
        public volatile boolean loaded;
        public volatile boolean complete;
    }
}
