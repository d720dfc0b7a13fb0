/*
 * Downloads an image with the worker's processDownload and reports it to an ImageCallback,
 * possibly more than once. doWork waits while the worker is paused and downloads outside the
 * process lock. Under that lock it then resizes, stores and caches the bitmap and registers it
 * under the CDN key. A TrackedImageCallback gets each published bitmap early through
 * onProgressUpdate, and its loadState flags record loaded and completed; other callbacks get only
 * the final result from finishLoad.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.common.imgcache.AsyncTask;

class ProcessImageTask extends AsyncTask<Object, Bitmap, BitmapDrawable> {

    private Object data;
    public boolean resize;
    public boolean cache;
    public boolean fitInside;
    public byte[] cdnKey;
    public String aesKey;
    public String authKey;

    final ImageWorker imageWorker;
    private final ImageCallback callback;

    public ProcessImageTask(ImageWorker imageWorker, ImageCallback callback) {
        this.resize = false;
        this.cache = true;
        this.fitInside = false;
        this.imageWorker = imageWorker;
        this.callback = callback;
    }

    /**
     * Unlike DownloadImageTask's version, this one takes no file name and always uses
     * addBitmapToCache, passing storeFile as its last argument.
     */
    private BitmapDrawable createDrawable(boolean isEncrypt, String key, Bitmap bitmap, boolean storeFile) {
        BitmapDrawable drawable = null;

        if (null != bitmap) {
            drawable = SdkVersions.isHoneycombOrLater()
                    ? new BitmapDrawable(imageWorker.mResources, bitmap)
                    : new CountingBitmapDrawable(imageWorker.mResources, bitmap);

            if (imageWorker.getImageCache() != null) {
                // Add the drawable to the image cache
                imageWorker.getImageCache().addBitmapToCache(isEncrypt, key, drawable, cache, storeFile);
            }
        }

        return drawable;
    }

    /**
     * loaded is set in doWork before the first bitmap is published, and complete is set in
     * finishLoad before the final delivery; both do nothing for untracked callbacks.
     */
    private void markLoaded() {
        final TrackedImageCallback trackedCallback = getTrackedCallback();
        if (trackedCallback == null) {
            return;
        }

        trackedCallback.loadState.loaded = true;
    }

    private void markCompleted() {
        final TrackedImageCallback trackedCallback = getTrackedCallback();
        if (trackedCallback == null) {
            return;
        }

        trackedCallback.loadState.complete = true;
    }

    private TrackedImageCallback getTrackedCallback() {
        if (callback == null
                || !(callback instanceof TrackedImageCallback)) {
            return null;
        }

        return (TrackedImageCallback) callback;
    }

    /**
     * Every delivery reports code 0, even when the drawable is null because nothing loaded, the
     * task was cancelled or the worker is exiting early.
     */
    private void deliverResult(final BitmapDrawable drawable) {
        BitmapDrawable aDrawable = drawable;

        if (isCancelled() || imageWorker.isExitTasksEarly()) {
            aDrawable = null;
        }

        if (null == aDrawable) {
            Logger3.warn("gyz", "waring image onPostExecute callback key: " + data + "   BitmapDrawable: " + aDrawable);
        }
        if (imageWorker.isTraceEnabled(data))
            Logger3.trace("ImageWorker", "loadImage imageWork processDownload onPostExecute drawable: ", aDrawable, " callBack: ", callback, data);
        if (callback != null) {
            callback.onCallBack(data, 0, aDrawable);
        }
    }

    /**
     * Only tracked callbacks get intermediate results, each wrapped in a new BitmapDrawable that
     * is not added to the cache; any exception here is swallowed.
     */
    protected void publishBitmap(final Bitmap... values) {
        try {
            if (getTrackedCallback() != null) {
                deliverResult(new BitmapDrawable(imageWorker.mResources, values[0]));
            }
        } catch (Exception e) {
        }
    }

    protected void finishLoad(final BitmapDrawable drawable) {
        markCompleted();
        deliverResult(drawable);
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        finishLoad(drawable);
    }

    @Override
    protected void onCancelled(BitmapDrawable drawable) {
        handleCancelled(drawable);
    }

    @Override
    protected void onProgressUpdate(Bitmap[] chunks) {
        publishBitmap(chunks);
    }

    protected BitmapDrawable doWork(Object... pParams) {
        BitmapDrawable drawable = null;
        try {
            synchronized (imageWorker.getPauseWorkLock()) {
                while (imageWorker.pauseWork && !isCancelled()) {
                    try {
                        imageWorker.getPauseWorkLock().wait();
                    } catch (Exception e) {
                        Logger3.error("ImageWorker", "doInBackground :", e.getMessage());
                    }
                }
            }

            data = pParams[0];
            // The download itself runs outside the process lock; only the resize, store and cache
            // steps below hold it.
            final Bitmap bitmap = imageWorker.processDownload(data, aesKey, authKey);
            if (imageWorker.isTraceEnabled(data))
                Logger3.trace("ImageWorker", "loadImage imageWork processDownload drawable: ", bitmap, data);
            if (null == bitmap) {
                Logger3.warn("ImageWorker", "loadImage imageWork processDownload drawable is null", data);
            }
            if (bitmap != null) {
                // The original bitmap is published first, so a tracked callback can show it before
                // resizing finishes.
                markLoaded();
                publishProgress(bitmap);
            }

            synchronized (imageWorker.getProcessLock()) {
                String thisKey = String.valueOf(data);

                Bitmap tmpBitmap;
                if (bitmap != null && resize) {
                    tmpBitmap = imageWorker.resizeBitmap(bitmap, fitInside);
                } else {
                    tmpBitmap = bitmap;
                }

                if (tmpBitmap != null) {
                    // On this path storeBitmap and isEncrypted are always told the image is not
                    // encrypted.
                    imageWorker.storeBitmap(tmpBitmap, data, false);
                }

                // Publish the resized bitmap as well
                if (bitmap != tmpBitmap) {
                    // A resized copy is published again, so a tracked callback may see two
                    // intermediate results and then the final drawable; without resize nothing
                    // more is published.
                    publishProgress(tmpBitmap);
                }

                if (tmpBitmap == null) {
                    return null;
                }

                drawable = createDrawable(imageWorker.isEncrypted(thisKey, false), thisKey, tmpBitmap, imageWorker.shouldStoreFile(thisKey));
                if (drawable != null) {
                    if (imageWorker.getImageCache() != null) {
                        // Registration needs a drawable, an image cache and a non-empty cdnKey;
                        // the cache file path is recorded without checking whether it is empty.
                        if (cdnKey != null && cdnKey.length > 0) {
                            String localPath = imageWorker.getImageCache().getCacheFilePath(thisKey);
                            CdnUploadManager.getInstance().registerLocalPath(StringUtils.bytesToString(cdnKey), localPath);
                        }
                    }
                }
            }
            return drawable;
        } catch (Throwable e) {
            // Any throwable is logged and null is returned, so finishLoad still runs and reports
            // null.
            Logger3.error("gyz", e);
        }
        return null;
    }

    @Override
    protected BitmapDrawable doInBackground(Object[] objects) {
        return doWork(objects);
    }


    /**
     * Waking all waiters on the pause lock lets a cancelled task leave the pause loop in doWork.
     */
    protected void handleCancelled(final BitmapDrawable value) {
        super.onCancelled(value);
        synchronized (imageWorker.getPauseWorkLock()) {
            try {
                imageWorker.getPauseWorkLock().notifyAll();
            } catch (Exception e) {
                Logger3.error("ImageWorker", "onCancelled" + e.getMessage());
            }
        }
    }

}
