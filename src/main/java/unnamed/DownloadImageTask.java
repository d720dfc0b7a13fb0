/*
 * Loads an image for a key as a background task and, when nothing local yields it, downloads it
 * and hands the result to an ImageCallback. doWork waits while the worker is paused, then, under
 * the worker's process lock, tries the memory cache, then the disk cache or loadBitmap, and
 * finally processBitmap. Any bitmap it finds is wrapped in a drawable that createDrawable also
 * adds to the image cache. finishLoad receives that result. For a null drawable whose key needs
 * downloading, it starts a CDN download, a URL download or a ProcessImageTask, and the callback
 * then fires from that download's completion.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.tencent.wework.common.imgcache.AsyncTask;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IHttpDownloadCallback;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Callers set the public option fields before executing the task; the constructor only fills
 * defaults, and the task reads them in doWork and again later in finishLoad and the download
 * listeners.
 */
class DownloadImageTask extends AsyncTask<Object, Void, BitmapDrawable> {

    /**
     * Holds pParams[0] once doWork has begun and stays null until then; finishLoad, the listeners
     * and every callback pass it back as the image key, turned into a String with String.valueOf
     * for cache lookups.
     */
    private Object data;
    public boolean resize;
    public boolean cache;
    public String mAesKey;
    public byte[] mEncryptKey;
    public byte[] mRandomKey;
    public byte[] mSessionId;
    public byte[] cdnKey;
    /**
     * Target file for the plain URL download; when it is empty or null and the image is not
     * encrypted, finishLoad falls through to a ProcessImageTask and passes this value as its
     * authKey.
     */
    public String downloadPath;
    /**
     * Handed to downloadUrlFile as is, but to downloadCdnFile only when needsEncryptSize accepts
     * the decrypt type, otherwise zero is sent.
     */
    public long mFileEncryptSize;
    /**
     * Selects the CDN download path in finishLoad and is passed along to needsDownload,
     * isEncrypted and storeBitmap.
     */
    public boolean encrypted;
    public boolean fitInside;

    final ImageWorker imageWorker;
    private final ImageCallback callback;

    /**
     * Starts with resize, encrypted and fitInside off, caching on, and every key, path and size
     * empty, so a task with no options set takes the non-CDN branches of finishLoad.
     */
    public DownloadImageTask(ImageWorker imageWorker, ImageCallback callback) {
        this.resize = false;
        this.cache = true;
        this.mAesKey = null;
        this.mEncryptKey = null;
        this.mRandomKey = null;
        this.mSessionId = null;
        this.mFileEncryptSize = 0L;
        this.cdnKey = null;
        this.downloadPath = null;
        this.encrypted = false;
        this.fitInside = false;

        this.imageWorker = imageWorker;
        this.callback = callback;
    }

    /**
     * Returns null for a null bitmap. Otherwise it wraps the bitmap, using CountingBitmapDrawable
     * when SdkVersions says the platform predates Honeycomb. If the worker has an image cache, it
     * also stores the drawable under key with the task's cache flag.
     */
    private BitmapDrawable createDrawable(boolean isEncrypt, String key, Bitmap bitmap, String mImageName, boolean bUrl) {
        BitmapDrawable drawable = null;

        if (null != bitmap) {
            drawable = SdkVersions.isHoneycombOrLater()
                    ? new BitmapDrawable(imageWorker.mResources, bitmap)
                    : new CountingBitmapDrawable(imageWorker.mResources, bitmap);

            if (imageWorker.getImageCache() != null) {
                // Add the drawable to the image cache
                if (!TextUtils.isEmpty(mImageName)) {
                    // The file-backed add is used only when a name is given and bUrl is true; a
                    // name with bUrl false, or an empty name, both end in addBitmapToCache with
                    // bUrl as its last argument. For example, the CDN completion passes tempPath
                    // and shouldStoreFile(key), so a key that should store a file reaches
                    // addBitmapToCacheWithFile with the temp file.
                    if (bUrl) {
                        imageWorker.getImageCache().addBitmapToCacheWithFile(isEncrypt, key, drawable, mImageName, cache);
                    } else {
                        imageWorker.getImageCache().addBitmapToCache(isEncrypt, key, drawable, cache, bUrl);
                    }
                } else {
                    imageWorker.getImageCache().addBitmapToCache(isEncrypt, key, drawable, cache, bUrl);
                }
            }
        }

        return drawable;
    }

    /**
     * Receives doWork's result through onPostExecute. A drawable, or a null that needs no
     * download, goes to the callback at once with code 0. A null that needs downloading, with a
     * download executor available, returns early and leaves the callback to the download chosen
     * below.
     */
    protected void finishLoad(final BitmapDrawable drawable) {
        BitmapDrawable aDrawable = drawable;
        // A cancelled task or a worker exiting early is treated as if nothing was loaded, so it
        // can still reach the download branch when needsDownload is true.
        if (isCancelled() || imageWorker.isExitTasksEarly()) {
            aDrawable = null;
        }
        final ImageCallback cb = callback;

        if (imageWorker.isTraceEnabled(data))
            Logger3.trace("ImageWorker", "loadImage imageWork onPostExecute  drawable: ", aDrawable, " callBack: ", cb, data);

        if (null == aDrawable) {
            // Both conditions are needed to download; without an executor the task only logs a
            // warning and reports the null drawable with code 0.
            if (imageWorker.needsDownload(data, encrypted) && imageWorker.getDownloadExecutor() != null) {
                if (encrypted) {
                    // The CDN file is written next to the cache file with a .temp suffix, then
                    // read back and deleted after decoding.
                    final String tempPath = imageWorker.getImageCache().getCacheFilePath(String.valueOf(data)) + ".temp";
                    final int decryptType = ImageKeyUtils.getDecryptType(String.valueOf(data), this.mAesKey);

                    // The encrypted size is sent only for decrypt types that need it, and zero
                    // otherwise; an empty string and the cdnKey rendered by bytesToString fill the
                    // remaining identifier arguments.
                    CdnUploadManager.getInstance().downloadCdnFile(
                            ImageKeyUtils.getFileId(String.valueOf(data)),
                            decryptType,
                            CdnUploadManager.needsEncryptSize(decryptType) ? mFileEncryptSize : 0L,
                            tempPath,
                            mAesKey,
                            mEncryptKey,
                            mRandomKey,
                            mSessionId,
                            "",
                            StringUtils.bytesToString(cdnKey),
                            new CdnUploadManager.FileDownloadListener() {
                                @Override
                                public void onProgressChanged(String url, int len, int totalLen) {
                                }

                                @Override
                                public void onDownloadCompleted(final String url, final int errorCode) {
                                    if (imageWorker.isTraceEnabled(data))
                                        Logger3.trace("ImageWorker", "loadImage imageWork onPostExecute download data: ", data, " errorCode: ", errorCode);

                                    // A failed download reports its error code with a null
                                    // drawable directly on the thread that calls this listener,
                                    // without going through runOnMainThread as the success paths
                                    // do.
                                    if (errorCode != 0) {
                                        if (cb != null) {
                                            cb.onCallBack(data, errorCode, null);
                                        }
                                        return;
                                    }

                                    // Decoding, decryption and cache writes move to a background
                                    // runnable; every callback from inside it is posted through
                                    // runOnMainThread and carries errorCode 0, since nonzero codes
                                    // returned above.
                                    ThreadUtil.runInBackground(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap bitmapFromFile = null;
                                            final BitmapDrawable aDrawable;
                                            try {
                                                // Tries the downloaded temp file first; when that
                                                // cannot be decoded, a drawable already in the
                                                // memory cache wins, and otherwise the regular cache
                                                // file is read.
                                                Bitmap bm = ImageUtils.loadRotatedBitmap(tempPath);
                                                bitmapFromFile = bm;
                                                // Inside this branch the local named cache shadows
                                                // the field from its own declaration on, so the
                                                // field has to be reached as
                                                // DownloadImageTask.this.cache.
                                                if (null == bm) {
                                                    // Fall back to an already cached image
                                                    BitmapDrawable cache = imageWorker.getImageCache().getBitmapFromMemCache(String.valueOf(data), DownloadImageTask.this.cache);
                                                    if (null != cache) {
                                                        if (cb != null) {
                                                            ThreadUtil.runOnMainThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    cb.onCallBack(data, errorCode, cache);
                                                                }
                                                            });
                                                        }
                                                        return;
                                                    }

                                                    String localCacheFile = imageWorker.getImageCache().getCacheFilePath(String.valueOf(data));
                                                    String path = localCacheFile;
                                                    // An encrypted cache file is decrypted into a
                                                    // temporary copy, decoded, and that copy removed
                                                    // again; unencrypted keys read the cache file
                                                    // directly.
                                                    if (imageWorker.isEncrypted(String.valueOf(data), encrypted)) {
                                                        path = LocalEncryptUtil.decryptLocalFileToTempPath(localCacheFile);
                                                    }
                                                    bitmapFromFile = ImageUtils.loadRotatedBitmap(path);
                                                    if (imageWorker.isEncrypted(String.valueOf(data), encrypted)) {
                                                        LocalEncryptUtil.deleteLocalDecryptTempPath(path);
                                                    }
                                                }

                                                // Resizing happens before storeBitmap, so both the
                                                // stored copy and the drawable use the resized
                                                // bitmap, stored under the download url rather than
                                                // data.
                                                if (bitmapFromFile != null) {
                                                    if (resize) {
                                                        bitmapFromFile = imageWorker.resizeBitmap(bitmapFromFile, fitInside);
                                                    }
                                                    imageWorker.storeBitmap(bitmapFromFile, url, encrypted);
                                                }
                                            } catch (Throwable e) {
                                                // Any throwable, including a decode failure, is only
                                                // logged; bitmapFromFile keeps the value it had, so
                                                // a bitmap decoded before a failing resize is still
                                                // delivered unresized.
                                                Logger3.error("ImageWorker", " onDownloadCompleted ", e);
                                            }

                                            if (bitmapFromFile != null) {
                                                // Passing tempPath with shouldStoreFile lets
                                                // createDrawable choose the file-backed cache add,
                                                // and the temp file is deleted only after that call
                                                // has run.
                                                aDrawable = createDrawable(imageWorker.isEncrypted(String.valueOf(data), encrypted),
                                                        String.valueOf(data), bitmapFromFile, tempPath, imageWorker.shouldStoreFile(String.valueOf(data)));
                                                FileUtil.deleteFile(tempPath);

                                                String localPath = imageWorker.getImageCache().getCacheFilePath(String.valueOf(data));
                                                // The cache file path, not tempPath, is recorded
                                                // under the CDN key, and only when both the key and
                                                // the path are non-empty.
                                                if (cdnKey != null && cdnKey.length > 0 && !TextUtils.isEmpty(localPath)) {
                                                    CdnUploadManager.getInstance().registerLocalPath(StringUtils.bytesToString(cdnKey), localPath);
                                                }

                                                if (cb != null) {
                                                    ThreadUtil.runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            cb.onCallBack(data, errorCode, aDrawable);
                                                        }
                                                    });
                                                }
                                            } else {
                                                // Neither the temp file, the memory cache nor the
                                                // cache file produced a bitmap, so the callback gets
                                                // null with code 0.
                                                if (cb != null) {
                                                    ThreadUtil.runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            cb.onCallBack(data, errorCode, null);
                                                        }
                                                    });
                                                }
                                            }

                                        }
                                    });
                                }
                            });
                } else {
                    // Unencrypted keys with a target file go through the URL download; without
                    // one, the work is handed to a ProcessImageTask on the download executor.
                    if (!TextUtils.isEmpty(downloadPath)) {
                        // The download is asked to write to downloadPath, but onResult reports the
                        // path it used as cachePath, and everything below decodes from that.
                        CdnUploadManager.getInstance().downloadUrlFile(String.valueOf(data), "", mFileEncryptSize, downloadPath, mAesKey, null, null, true,
                                new IHttpDownloadCallback() {
                                    @Override
                                    public void onResult(final int errorCode, final String url, final String cachePath) {
                                        Logger3.e("ImageWorker", "IHttpDownloadCallback-->onResult:", errorCode, url, cachePath);
                                        if (imageWorker.isTraceEnabled(data))
                                            Logger3.trace("ImageWorker", "loadImage imageWork onPostExecute download data: ", data, " errorCode: ", errorCode);

                                        // As in the CDN branch, a failure is reported straight
                                        // from this thread with a null drawable.
                                        if (errorCode != 0) {
                                            if (cb != null) {
                                                cb.onCallBack(data, errorCode, null);
                                            }
                                            return;
                                        }

                                        ThreadUtil.runInBackground(new Runnable() {
                                            @Override
                                            public void run() {
                                                Bitmap bitmapFromFile = null;
                                                final BitmapDrawable aDrawable;
                                                try {
                                                    Bitmap bm = ImageUtils.loadRotatedBitmap(cachePath);
                                                    bitmapFromFile = bm;
                                                    if (null == bm) {
                                                        // Fall back to an already cached image
                                                        BitmapDrawable cache = imageWorker.getImageCache().getBitmapFromMemCache(String.valueOf(data), DownloadImageTask.this.cache);
                                                        if (null != cache) {
                                                            if (cb != null) {
                                                                ThreadUtil.runOnMainThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        cb.onCallBack(data, errorCode, cache);
                                                                    }
                                                                });
                                                            }
                                                            return;
                                                        }

                                                        String localCacheFile = imageWorker.getImageCache().getCacheFilePath(String.valueOf(data));
                                                        String path = localCacheFile;
                                                        // This comparison is by reference: the cache file is
                                                        // read only when cachePath is not the same String
                                                        // object as the path just returned by
                                                        // getCacheFilePath.
                                                        if (cachePath != localCacheFile) {
                                                            if (imageWorker.isEncrypted(String.valueOf(data), encrypted)) {
                                                                path = LocalEncryptUtil.decryptLocalFileToTempPath(localCacheFile);
                                                            }
                                                            bitmapFromFile = ImageUtils.loadRotatedBitmap(path);
                                                            if (imageWorker.isEncrypted(String.valueOf(data), encrypted)) {
                                                                LocalEncryptUtil.deleteLocalDecryptTempPath(path);
                                                            }
                                                        }
                                                    }

                                                    if (bitmapFromFile != null) {
                                                        if (resize) {
                                                            bitmapFromFile = imageWorker.resizeBitmap(bitmapFromFile, fitInside);
                                                        }
                                                        imageWorker.storeBitmap(bitmapFromFile, url, encrypted);
                                                    }
                                                } catch (Throwable e) {
                                                    Logger3.error("ImageWorker", " onDownloadCompleted ", e);
                                                }

                                                if (bitmapFromFile != null) {
                                                    String localPath = imageWorker.getImageCache().getCacheFilePath(String.valueOf(data));
                                                    // storeFile is true when the download landed outside
                                                    // the cache file. For example, a cachePath equal to
                                                    // getCacheFilePath(key) gives false, so the drawable
                                                    // is added without the file flag and the file is
                                                    // kept. Any other path gives true, and the
                                                    // downloaded file is deleted after the cache add.
                                                    boolean storeFile = !localPath.equals(cachePath);
                                                    aDrawable = createDrawable(imageWorker.isEncrypted(String.valueOf(data), encrypted),
                                                            String.valueOf(data), bitmapFromFile, null, storeFile);

                                                    if (storeFile) {
                                                        FileUtil.deleteFile(cachePath);
                                                    }

                                                    if (cdnKey != null && cdnKey.length > 0 && !TextUtils.isEmpty(localPath)) {
                                                        CdnUploadManager.getInstance().registerLocalPath(StringUtils.bytesToString(cdnKey), localPath);
                                                    }

                                                    if (cb != null) {
                                                        ThreadUtil.runOnMainThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                cb.onCallBack(data, errorCode, aDrawable);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    if (cb != null) {
                                                        ThreadUtil.runOnMainThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                cb.onCallBack(data, errorCode, null);
                                                            }
                                                        });
                                                    }
                                                }

                                            }
                                        });
                                    }
                                }, new CdnUploadManager.DownloadListener2() {
                                    @Override
                                    public void onProgress(String url, String path, int total, int progress) {
                                        Logger3.d("ImageWorker", "IUrlDownloadProgressCallback-->onProgress:", total, progress, url, path);
                                    }
                                });
                    } else {
                        // The fallback task reuses this task's resize, cache, fitInside and CDN
                        // key, gets mAesKey as aesKey and the empty downloadPath as authKey, and
                        // reports to the same callback.
                        ProcessImageTask processTask = new ProcessImageTask(imageWorker, cb);
                        processTask.resize = resize;
                        processTask.cache = cache;
                        processTask.fitInside = fitInside;
                        processTask.cdnKey = cdnKey;
                        processTask.aesKey = mAesKey;
                        processTask.authKey = downloadPath;
                        processTask.executeOnExecutor(imageWorker.getDownloadExecutor(), data);
                    }
                }
                // Every download branch returns here, so the immediate callback below is skipped
                // and only the download's completion reports.
                return;
            } else {
                Logger3.warn("gyz", "waring image onPostExecute callback key: " + data + "   BitmapDrawable: " + aDrawable);
            }
        }

        // Code 0 is sent with the drawable, or with null when nothing loaded and no download was
        // started.
        if (cb != null) {
            cb.onCallBack(data, 0, aDrawable);
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        finishLoad(drawable);
    }

    @Override
    protected void onCancelled(BitmapDrawable drawable) {
        handleCancelled(drawable);
    }

    /**
     * After the base cancellation handling, waking every waiter on the pause lock lets a cancelled
     * task stuck in doWork's pause loop see isCancelled and leave; tasks that are not cancelled
     * recheck pauseWork and wait again.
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

    /**
     * Returns a drawable from the first source that yields a bitmap: the memory cache, then the
     * disk cache or loadBitmap, then processBitmap. It returns null if none does, and any
     * throwable is logged and turned into null.
     */
    protected BitmapDrawable doWork(Object... pParams) {
        BitmapDrawable drawable = null;
        try {
            if (imageWorker.isTraceEnabled(pParams[0]))
                Logger3.trace("ImageWorker", "loadImage imageWork doInBackground init", pParams[0]);

            // Wait here if work is paused and the task is not cancelled
            synchronized (imageWorker.getPauseWorkLock()) {
                // The wait sits in a loop so that every wakeup rechecks both pauseWork and
                // cancellation; an exception from the wait is logged and the loop goes on.
                while (imageWorker.pauseWork && !isCancelled()) {
                    try {
                        imageWorker.getPauseWorkLock().wait();
                    } catch (Exception e) {
                        Logger3.error("ImageWorker", "doInBackground :", e);
                    }
                }
            }

            // Everything from here on runs while holding the worker's process lock, which
            // ProcessImageTask also takes, and data is assigned inside it.
            synchronized (imageWorker.getProcessLock()) {
                data = pParams[0];
                final String key = String.valueOf(data);

                // Try to find the Bitmap in memory cache
                if (imageWorker.getImageCache() != null) {
                    // A memory hit is returned as is, without resizing or storing.
                    drawable = imageWorker.getImageCache().getBitmapFromMemCache(key, cache);
                    if (drawable != null) {
                        if (imageWorker.isTraceEnabled(key))
                            Logger3.trace("ImageWorker", "loadImage imageWork doInBackground getcache drawable: ", drawable, key);
                        return drawable;
                    }
                }

                Bitmap fullDrawable = null;

                // Try to load the bitmap from the disk cache
                if (imageWorker.getImageCache() != null && !isCancelled() && !imageWorker.isExitTasksEarly()) {
                    // The disk cache read is told whether the key is encrypted; on a miss,
                    // loadBitmap is tried before falling through to processBitmap.
                    Bitmap bitmap = imageWorker.getImageCache().getBitmapFromDiskCache(imageWorker.isEncrypted(key, encrypted), key);
                    if (imageWorker.isTraceEnabled(key))
                        Logger3.trace("ImageWorker", "loadImage imageWork doInBackground getBitmapFromDiskCache drawable: ", bitmap, key);
                    if (bitmap == null) {
                        bitmap = imageWorker.loadBitmap(data);
                    }

                    Bitmap tmpBipmap = bitmap;
                    if (null != bitmap && resize) {
                        tmpBipmap = imageWorker.resizeBitmap(bitmap, fitInside);
                    }

                    // A bitmap found here is stored and turned into a drawable at once, added to
                    // the image cache without a file name and with the file flag false.
                    if (tmpBipmap != null) {
                        imageWorker.storeBitmap(tmpBipmap, data, encrypted);
                    }

                    if (tmpBipmap != null) {
                        return createDrawable(imageWorker.isEncrypted(key, encrypted), key, tmpBipmap, null, false);
                    }
                    // Reached only when tmpBipmap is null, so fullDrawable stays null and
                    // processBitmap runs next unless the task was cancelled.
                    fullDrawable = tmpBipmap;
                }

                if (fullDrawable == null && !isCancelled() && !imageWorker.isExitTasksEarly()) {
                    AtomicReference<Boolean> valueReference = new AtomicReference<Boolean>(cache);
                    // processBitmap gets the raw key and the cache flag wrapped in an
                    // AtomicReference; its result is resized like the disk bitmap but, unlike it,
                    // not passed to storeBitmap.
                    final Bitmap bitmap = imageWorker.processBitmap(pParams[0], valueReference);

                    Bitmap tmpBitmap;
                    if (null != bitmap && resize) {
                        tmpBitmap = imageWorker.resizeBitmap(bitmap, fitInside);
                    } else {
                        tmpBitmap = bitmap;
                    }

                    if (imageWorker.isTraceEnabled(key))
                        Logger3.trace("ImageWorker", "loadImage imageWork doInBackground processBitmap drawable: ", tmpBitmap, key);

                    fullDrawable = tmpBitmap;
                }

                // Unlike the disk branch, this drawable is added to the cache with the file flag
                // taken from shouldStoreFile(key).
                if (fullDrawable != null) {
                    drawable = createDrawable(imageWorker.isEncrypted(key, encrypted), key, fullDrawable, null, imageWorker.shouldStoreFile(key));
                }
            }

            return drawable;
        } catch (Throwable e) {
            Logger3.error("gyz", "imagework doInBackground", e);
            return null;
        }
    }

    @Override
    protected BitmapDrawable doInBackground(Object[] objects) {
        return doWork(objects);
    }
}
