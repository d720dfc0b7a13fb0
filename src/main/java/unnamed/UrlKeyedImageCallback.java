/*
 * Wraps an image callback so the result is reported under this fixed URL with flag 0, whatever key
 * and flag the loader passed.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

class UrlKeyedImageCallback implements ImageCallback {
    final ImageCallback callback;
    final String url;
    final BitmapCache2 cache;

    UrlKeyedImageCallback(BitmapCache2 cache, ImageCallback callback, String url) {
        this.cache = cache;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onCallBack(Object obj, int listenFlag, BitmapDrawable bitmapDrawable) {
        // If the inner callback is null, the result is dropped.
        if (callback != null) {
            callback.onCallBack(url, 0, bitmapDrawable);
        }
    }
}
