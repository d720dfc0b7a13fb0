package unnamed;

import android.graphics.drawable.BitmapDrawable;

class BitmapCache2$3 implements ImageCallback {
    final ImageCallback val$callback;
    final String val$url;
    final BitmapCache2 this$0;

    BitmapCache2$3(BitmapCache2 this$0, ImageCallback imageCallback, String str) {
        this.this$0 = this$0;
        val$callback = imageCallback;
        val$url = str;
    }

    @Override
    public void onCallBack(Object obj, int listenFlag, BitmapDrawable bitmapDrawable) {
        // Forwards with flag 0 and the original url instead of the object passed in. Nothing
        // happens without a callback.
        if (val$callback != null) {
            val$callback.onCallBack(val$url, 0, bitmapDrawable);
        }
    }
}
