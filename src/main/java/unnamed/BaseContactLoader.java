/*
 * Base for contact loaders run by ContactCacheManager: loadAndDeliver calls the subclass's load
 * and reports either its result or any Throwable back to the manager, while deliverResult lets
 * load push interim results before it returns.
 */
package unnamed;

import android.content.Context;

public abstract class BaseContactLoader implements PstnFilePaths {
    protected final String TAG = getClass().getSimpleName();
    protected final ContactCacheManager loader;
    protected final int id;

    public BaseContactLoader(ContactCacheManager loader, int id) {
        super();
        this.loader = loader;
        this.id = id;
    }

    protected void deliverResult(ContactLoadResult result) {
        if (loader != null) {
            this.loader.deliverResult(this, result);
        }
    }

    /**
     * Catches Throwable, not just Exception, so errors as well as exceptions reach onLoadError.
     */
    public void loadAndDeliver() {
        try {
            ContactLoadResult load = this.load();
            loader.onLoadFinished(this, load);
        } catch (Throwable t) {
            loader.onLoadError(this, t);
        }
    }

    protected abstract ContactLoadResult load();


    protected Context getContext() {
        return loader.getContext();
    }

    public abstract int getFlags();

    public int getId() {
        return this.id;
    }
}
