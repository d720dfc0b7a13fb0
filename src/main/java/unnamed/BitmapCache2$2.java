package unnamed;

class BitmapCache2$2 implements Runnable {
    final ImageCallback val$callback;
    final String val$url;
    final BitmapCache2 this$0;

    BitmapCache2$2(BitmapCache2 this$0, ImageCallback imageCallback, String str) {
        this.this$0 = this$0;
        val$callback = imageCallback;
        val$url = str;
    }

    @Override
    public void run() {
        // Reports flag 1 with no drawable, keyed by the url converted through StringUtils.toKey.
        val$callback.onCallBack(StringUtils.toKey(val$url), 1, null);
    }
}
