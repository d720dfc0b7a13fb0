package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.common.imgcache.AsyncTask;
import com.tencent.wework.common.imgcache.ImageCache;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads images by key in the background, through its ImageCache. A DownloadImageTask looks in the
 * memory cache, the disk cache, loadBitmap and processBitmap; on a miss it downloads the image (a
 * CDN file, a url, or processDownload in a ProcessImageTask). An ImageOperationTask runs cache
 * upkeep off the main thread. Subclasses tell how their keys are decoded and fetched; by default a
 * key is a local file path or an http(s) url.
 */
public class ImageWorker {
    protected final Resources mResources;
    /**
     * Volatile, so a change made on one thread is seen on the others without a lock.
     */
    public volatile boolean pauseWork = false;
    private volatile boolean exitTasksEarly = false;
    private final Object pauseWorkLock = new Object();
    private final Object processLock = new Object();
    private final ImageCache imageCache;

    public ImageWorker(String cacheName) {
        mResources = AppContext2.getResources();
        imageCache = new ImageCache(cacheName);
    }

    /**
     * The image of the key: at once from memory, else null while a task loads it and tells the
     * callback. resize has resizeBitmap size it (fitInside whole within the bounds); encrypted keys
     * are CDN files, kept encrypted on disk.
     *
     * @param tag caller data, not used by the loader
     */
    public BitmapDrawable loadImage(Object data, String aesKey, long fileEncryptSize, byte[] encryptKey, byte[] randomKey,
            byte[] sessionId, String downloadPath, Object tag, byte[] cdnKey, ImageCallback callback, boolean resize,
            boolean fitInside, boolean encrypted, Executor executor) {
        if (data == null) {
            return null;
        }
        // The memory key is the key's text, so two keys whose String.valueOf match share one
        // entry.
        BitmapDrawable cached = imageCache.getBitmapFromMemCache(String.valueOf(data), true);
        if (cached != null) {
            return cached;
        }
        DownloadImageTask task = new DownloadImageTask(this, callback);
        task.mAesKey = aesKey;
        task.mFileEncryptSize = fileEncryptSize;
        task.mEncryptKey = encryptKey;
        task.mRandomKey = randomKey;
        task.mSessionId = sessionId;
        task.downloadPath = downloadPath;
        task.cdnKey = cdnKey;
        task.resize = resize;
        task.fitInside = fitInside;
        task.encrypted = encrypted;
        // The task gets the key itself. The callback hears the result later, and this call returns
        // null.
        task.executeOnExecutor(executor, data);
        return null;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    Object getPauseWorkLock() {
        return pauseWorkLock;
    }

    Object getProcessLock() {
        return processLock;
    }

    boolean isExitTasksEarly() {
        return exitTasksEarly;
    }

    /**
     * The key is not read; every key follows the build flag.
     */
    boolean isTraceEnabled(Object data) {
        return BuildConfig.debugLogEnabled;
    }

    boolean isEncrypted(String key, boolean encrypted) {
        return encrypted;
    }

    /** Whether a miss is fetched: an encrypted (CDN) key or a url. */
    boolean needsDownload(Object data, boolean encrypted) {
        return encrypted || isUrl(String.valueOf(data));
    }

    /** Whether a decoded image is also written to the disk cache: all but those of local files. */
    boolean shouldStoreFile(String key) {
        // Keys starting with "/" are local files that loadBitmap can decode again, so only the
        // other keys go to disk.
        return !key.startsWith("/");
    }

    private static boolean isUrl(String key) {
        String lower = key.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    protected Executor getDownloadExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /** The image of a key that names a local file. */
    protected Bitmap loadBitmap(Object data) {
        String path = String.valueOf(data);
        // Only absolute paths are decoded. Any other key, urls included, gives null here.
        return path.startsWith("/") ? BitmapFactory.decodeFile(path) : null;
    }

    /** The image a subclass makes from the key itself; none by default. */
    protected Bitmap processBitmap(Object data, AtomicReference<Boolean> cache) {
        return null;
    }

    /** The image of a url key, downloaded. */
    protected Bitmap processDownload(Object data, String aesKey, String authKey) {
        // The finally block releases the task in every case, a null task included.
        DownloadTask task = DownloadManager.getInstance().createTask(String.valueOf(data));
        try {
            if (task == null) {
                return null;
            }
            task.execute(null, null, true);
            byte[] body = task.getResponseData();
            // Only a 200 with a body is decoded. The MAX_VALUE bounds keep the sample at 1, so the
            // image comes at full size.
            return task.getResponseCode() == 200 && body != null ? decodeBitmap(body, Integer.MAX_VALUE, Integer.MAX_VALUE, getDecodeOptions()) : null;
        } catch (IOException e) {
            Logger3.w("ImageWorker", "processDownload", data, e);
            return null;
        } finally {
            DownloadManager.getInstance().releaseTask(task);
        }
    }

    protected Bitmap resizeBitmap(Bitmap bitmap, boolean fitInside) {
        return bitmap;
    }

    /** Told of each image loaded before it is cached; a subclass may keep copies of it. */
    protected Bitmap storeBitmap(Bitmap bitmap, Object key, boolean encrypted) {
        return bitmap;
    }

    /** Decodes the bytes halved as often as it takes to fit within the bounds. */
    protected Bitmap decodeBitmap(byte[] data, int maxWidth, int maxHeight, BitmapFactory.Options options) {
        // The first pass reads only the size, with no pixels. Example: 3000x2000 within 1024x1024:
        // 3000/2 = 1500 is too wide, 3000/4 = 750, so the sample is 4 and the result is about
        // 750x500.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    protected BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Four bytes per pixel, with alpha.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    /**
     * Caches a copy of the image, its long side scaled to size, under the key, in memory and on
     * disk, whether or not the load asked for the original picture.
     */
    protected void cacheScaledBitmap(Bitmap bitmap, String key, int size, boolean useOriginal) {
        // The scale is capped at 1, so smaller images are not enlarged. 4000x3000 at size 1000:
        // scale 0.25, giving 1000x750. Each side stays at least 1 pixel. useOriginal is not read.
        float scale = Math.min(1f, size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        imageCache.addBitmapToCache(false, key, new BitmapDrawable(mResources, scaled), true, true);
    }

    protected static String normalizeUrl(String url) {
        // A null url stays null; others lose surrounding whitespace.
        return url == null ? null : url.trim();
    }

    /** Forgets the key's image, in memory and on disk. */
    public void deleteCache(String key) {
        imageCache.remove(key);
    }

    /** Forgets the image of the CDN file; true when there was one. */
    public boolean deleteByFileId(String fileId) {
        return imageCache.remove(fileId);
    }

    /** Empties the cache, memory and disk, in the background. */
    public void clearCache() {
        new ImageOperationTask(this).execute(2);
    }

    void closeCacheInternal() {
        // Only memory is dropped; disk entries stay.
        imageCache.clearMemory();
    }

    /** Files are written as each image comes, so nothing is held back to flush. */
    void flushCacheInternal() {
    }

    void clearCacheInternal() {
        imageCache.clearMemory();
        imageCache.clearDisk();
    }

    void onlyClearCacheInternal() {
        // Unlike clearCacheInternal, the disk cache is kept.
        imageCache.clearMemory();
    }

    /** The cache learns of each image as it is set, so there is nothing to listen to. */
    void listenImageSetInternal() {
    }
}
