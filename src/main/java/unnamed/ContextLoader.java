package unnamed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A support loader that runs {@link #loadInBackground} off the main thread for a context.
 */
public abstract class ContextLoader<D> extends AsyncTaskLoader<D> {

    public ContextLoader(Context context) {
        // Subclasses supply loadInBackground; starting and delivery follow the support Loader
        // rules.
        super(context);
    }
}
