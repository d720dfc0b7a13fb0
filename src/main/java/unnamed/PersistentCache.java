package unnamed;

import android.content.Context;

/**
 * A {@link CacheStore} of the given name; the flag says whether other processes share it (SharedPreferences are
 * read afresh by each process either way).
 */
public class PersistentCache extends CacheStore {

    public PersistentCache(Context context, String name, boolean multiProcess) {
        // Only the name reaches CacheStore; context and flag are not kept.
        super(name);
    }
}
