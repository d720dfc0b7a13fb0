package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

class BitmapCache2$4 implements Runnable {
    final Bitmap[] val$bitmaps;
    final Condition val$condition;
    final Lock val$lock;
    final BitmapCache2 this$0;

    BitmapCache2$4(BitmapCache2 this$0, Bitmap[] bitmapArr, Lock lock, Condition condition) {
        this.this$0 = this$0;
        val$bitmaps = bitmapArr;
        val$lock = lock;
        val$condition = condition;
    }

    @Override
    public void run() {
        Canvas canvas = new Canvas(val$bitmaps[0]);
        // -1 is opaque white (0xFFFFFFFF), so transparent parts of bitmaps[1] come out white.
        canvas.drawColor(-1);
        canvas.drawBitmap(val$bitmaps[1], 0.0f, 0.0f, null);
        // signalAll requires the lock, and waiters on condition wake only after drawing is done.
        val$lock.lock();
        val$condition.signalAll();
        val$lock.unlock();
    }
}
