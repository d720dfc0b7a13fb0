/*
 * Runs one of the worker's internal cache operations as a background task; the first execute
 * argument, an Integer from 0 to 4, picks close, flush, clear, onlyClearCacheInternal or
 * listenImageSetInternal.
 */
package unnamed;

import com.tencent.wework.common.imgcache.AsyncTask;

public class ImageOperationTask extends AsyncTask<Object, Void, Void> {

    final ImageWorker imageWorker;

    protected ImageOperationTask(ImageWorker imageWorker) {
        this.imageWorker = imageWorker;
    }

    @Override
    protected Void doInBackground(Object... params) {
        // The first parameter selects the cache operation to run
        switch ((Integer) params[0]) {
            // Codes outside 0 to 4 do nothing, while a null or non-Integer first argument throws
            // when it is cast and unboxed.
            case 0:
                imageWorker.closeCacheInternal();
                break;
            case 1:
                imageWorker.flushCacheInternal();
                break;
            case 2:
                imageWorker.clearCacheInternal();
                break;
            case 3:
                imageWorker.onlyClearCacheInternal();
                break;
            case 4:
                imageWorker.listenImageSetInternal();
                break;
        }
        return null;
    }
}
