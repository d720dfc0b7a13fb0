/*
 * Runnable that paints bitmaps[0] white, draws bitmaps[1] on top at the origin, and then wakes
 * every thread waiting on the given condition.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

class WhiteBackgroundDrawTask implements Runnable {
    final Bitmap[] bitmaps;
    final Condition condition;
    final Lock lock;
    final BitmapCache2 cache;

    WhiteBackgroundDrawTask(BitmapCache2 cache, Bitmap[] bitmaps, Lock lock, Condition condition) {
        this.cache = cache;
        this.bitmaps = bitmaps;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void run() {
        // bitmaps[0] must be mutable, because the Canvas constructor rejects an immutable bitmap.
        Canvas canvas = new Canvas(bitmaps[0]);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmaps[1], 0.0f, 0.0f, null);
        // The lock has to be held to signal; threads waiting on this condition resume after
        // unlock.
        lock.lock();
        condition.signalAll();
        lock.unlock();
    }
}
