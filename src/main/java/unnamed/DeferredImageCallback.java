/*
 * Adapts an image-load callback to a jdeferred Deferred by resolving the Deferred with the loaded
 * drawable.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import org.jdeferred.Deferred;

class DeferredImageCallback implements ImageCallback {
    final BitmapCache2 cache;
    final Deferred deferred;

    DeferredImageCallback(BitmapCache2 cache, Deferred deferred) {
        this.cache = cache;
        this.deferred = deferred;
    }

    @Override
    public void onCallBack(Object key, int listenFlag, BitmapDrawable bitmapDrawable) {
        // The key and listenFlag are ignored, and the Deferred resolves with whatever drawable
        // arrives, null included.
        this.deferred.resolve(bitmapDrawable);
    }
}
