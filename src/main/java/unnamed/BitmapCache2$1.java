package unnamed;

import android.graphics.drawable.BitmapDrawable;

import org.jdeferred.Deferred;

class BitmapCache2$1 implements ImageCallback {
    final BitmapCache2 this$0;
    final Deferred val$deferred;

    BitmapCache2$1(BitmapCache2 this$0, Deferred val$deferred) {
        this.this$0 = this$0;
        this.val$deferred = val$deferred;
    }

    @Override
    public void onCallBack(Object obj, int listenFlag, BitmapDrawable bitmapDrawable) {
        // Resolves the deferred with the drawable alone, which may be null. The key and flag are
        // dropped.
        this.val$deferred.resolve(bitmapDrawable);
    }
}
