/*
 * Runnable that gives the callback the URL's key, flag 1 and no drawable.
 */
package unnamed;

class ImageLoadFailTask implements Runnable {
    final ImageCallback callback;
    final String url;
    final BitmapCache2 cache;

    ImageLoadFailTask(BitmapCache2 cache, ImageCallback callback, String url) {
        this.cache = cache;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.onCallBack(StringUtils.toKey(url), 1, null);
    }
}
