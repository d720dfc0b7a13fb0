package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IHttpDownloadCallback;
import serverstub.ServerStore;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Process-wide cache of decoded photos by url. A photo that is not cached is decoded from its local
 * path or file:// uri off the main thread; an http(s) url's photo is first downloaded to its cached path.
 */
public class BitmapCache2 {
    /**
     * LruCache without sizeOf counts entries, so this holds 64 drawables whatever their pixel
     * size.
     */
    private static final int MAX_ENTRIES = 64;
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile BitmapCache2 instance;

    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(MAX_ENTRIES);

    public static BitmapCache2 getInstance() {
        if (instance == null) {
            synchronized (BitmapCache2.class) {
                if (instance == null) {
                    instance = new BitmapCache2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once, or null; on a miss the callback later gets (url, 0,
     * drawable) on the main thread, or (url, 1, null) when the url gives no photo.
     *
     * @param tag caller data, not used by the cache
     */
    public BitmapDrawable loadBitmap(String url, Object tag, ImageCallback callback) {
        return loadBitmap(url, 0, tag, callback);
    }

    /** @param type the caller's kind of image; one decoded photo is kept per url whatever the kind */
    public BitmapDrawable loadBitmap(final String url, int type, Object tag, final ImageCallback callback) {
        // No photo for a null or empty url: returns null and calls no callback (loadImage rejects
        // that case itself).
        if (url == null || url.length() == 0) {
            return null;
        }
        BitmapDrawable cached = cache.get(url);
        if (cached != null) {
            return cached;
        }
        // Runs on a background thread or on the thread the download callback arrives on. Only the
        // callback is posted to the main thread.
        Runnable decode = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeLocal(url);
                final BitmapDrawable drawable = bitmap == null
                        ? null : new BitmapDrawable(AppContext2.getResources(), bitmap);
                if (drawable != null) {
                    // Failed decodes are not cached, so the next call for the url tries again.
                    cache.put(url, drawable);
                }
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallBack(url, drawable != null ? 0 : 1, drawable);
                        }
                    });
                }
            }
        };
        // type has no effect here: getCachedPath puts every kind of a url at the same path.
        String path = getCachedPath(url, type, true);
        // Matches http or https in any case. A remote url whose file is already on disk skips the
        // download. Other schemes go straight to decodeLocal.
        if (url.matches("(?i)https?://.*") && !FileUtil.isFileExist(path)) {
            CdnUploadManager.getInstance().downloadUrlFile(url, null, 0, path, null, null, null, true,
                    new IHttpDownloadCallback() {
                        @Override
                        public void onResult(int result, String resultUrl, String resultPath) {
                            // Runs whatever the result, so a download that failed reaches the
                            // callback as code 1.
                            decode.run();
                        }
                    }, null);
        } else {
            ThreadUtil.runInBackground(decode);
        }
        // A miss always returns null; the drawable comes only through the callback.
        return null;
    }

    /**
     * The thumbnail ("w*h") of the file of the id, decoded from the file's bytes in the server's
     * file store: as loadBitmap, the cached drawable at once or null, then the callback gets
     * (fileId, 0, drawable), or (fileId, 1, null) when the file holds no image.
     */
    public BitmapDrawable getThumbnail(String fileId, String size, ImageCallback callback) {
        return loadStoredFile(fileId, size, callback);
    }

    /** The whole image of the file of the id (its size, keys and type aside), as getThumbnail. */
    public BitmapDrawable loadFileBitmap(String fileId, long fileSize, String aesKey, int type, String authKey,
            String md5, String url, Object tag, ImageCallback callback) {
        return loadStoredFile(fileId, null, callback);
    }

    /** The cached image of the file of the id (kept as loadFileBitmap keeps it; keys aside), or null: loads nothing. */
    public BitmapDrawable getCachedFileDrawable(String fileId, long fileSize, String aesKey, int type, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, byte[] md5, Object tag) {
        // The same key loadStoredFile uses for a whole image, whose size is null: "<fileId>@null".
        return cache.get(fileId + "@" + null);
    }

    /** The cached photo of the url, or null: decodes nothing. */
    public BitmapDrawable getCachedDrawable(String url, int type, byte[] md5, Object tag) {
        return url == null ? null : cache.get(url);
    }

    /**
     * The image of the file of the id, as loadFileBitmap (its size, keys, local transfer record and md5 aside);
     * without a callback, only the cached one.
     */
    public BitmapDrawable loadByFileId(String fileId, long fileSize, String aesKey, int type, int localSourceType,
            int localTransType, long attachId, String md5, ImageCallback callback) {
        if (callback == null) {
            // Without a callback nothing is loaded, and only the cached whole image is returned.
            return getCachedFileDrawable(fileId, fileSize, aesKey, type, null, null, null, null, null);
        }
        return loadFileBitmap(fileId, fileSize, aesKey, type, null, md5, null, null, callback);
    }

    /** The photo of the local path, as loadBitmap (the md5 aside). */
    public BitmapDrawable loadByPath(String path, int type, byte[] md5, ImageCallback callback) {
        return loadBitmap(path, type, null, callback);
    }

    /** Whether the picture is here: the file of the path, or the decoded image of the file id in the cache. */
    public boolean hasLocalImage(String pathOrFileId, int type, boolean isFileId) {
        if (isFileId) {
            // A file id counts only when its whole image is cached; a cached thumbnail is under
            // another key.
            return getCachedFileDrawable(pathOrFileId, 0, null, type, null, null, null, null, null) != null;
        }
        return FileUtil.isFileExist(pathOrFileId);
    }

    private BitmapDrawable loadStoredFile(final String fileId, final String size, final ImageCallback callback) {
        // One entry per id and size: "abc@120*90" for a thumbnail, "abc@null" for the whole image.
        final String key = fileId + "@" + size;
        BitmapDrawable cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                byte[] data = ServerStore.get(CdnUploadManager.CDN_FILE, fileId);
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // "120*90" splits into ["120", "90"] and scales to 120×90. A null size or one
                // without exactly one "*" leaves the image unscaled.
                String[] wh = size == null ? new String[0] : size.split("\\*");
                if (bitmap != null && wh.length == 2) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), true);
                }
                final BitmapDrawable drawable = bitmap == null
                        ? null : new BitmapDrawable(AppContext2.getResources(), bitmap);
                if (drawable != null) {
                    cache.put(key, drawable);
                }
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here the callback must be non-null; loadByFileId passes null callers to
                        // the cache lookup instead.
                        callback.onCallBack(fileId, drawable != null ? 0 : 1, drawable);
                    }
                });
            }
        });
        return null;
    }

    private Bitmap decodeLocal(String url) {
        String path = url;
        // A string without "://" is taken as a plain file path.
        if (url.contains("://")) {
            Uri uri = Uri.parse(url);
            if (!"file".equals(uri.getScheme())) {
                // An http(s) url's photo is the file its download left at its cached path (none when it gave none).
                path = getCachedPath(url, 0, true);
                return url.matches("(?i)https?://.*") && FileUtil.isFileExist(path)
                        ? BitmapFactory.decodeFile(path) : null;
            }
            path = uri.getPath();
        }
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The url of the picture's thumbnail: the store serves each picture in one size, so the picture itself. */
    public String buildThumbnailUrl(String url, int type, boolean original) {
        return url;
    }

    /** Where the picture of the url is kept here: a local path as it is, a remote url under its hashed name. */
    public String getCachedPath(String url, int type, boolean original) {
        if (url == null || url.length() == 0) {
            return "";
        }
        if (!url.contains("://") || url.startsWith("file://")) {
            return url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        }
        // A remote url maps to the imageCache directory plus its hashed name; type and original do
        // not change it.
        return FileUtil.getDirPath("imageCache") + FileUtil.hashKeyForDisk(url);
    }

    /** As loadBitmap, as a promise: resolved with the drawable, rejected with the code when the url gives none. */
    public Promise<BitmapDrawable, Integer, Void> loadImage(String url, Object tag, int type) {
        final DeferredObject<BitmapDrawable, Integer, Void> deferred = new DeferredObject<>();
        BitmapDrawable cached = loadBitmap(url, type, tag, new ImageCallback() {
            @Override
            public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                if (drawable != null) {
                    deferred.resolve(drawable);
                } else {
                    deferred.reject(code);
                }
            }
        });
        // On a hit loadBitmap calls no callback, so the promise is resolved here. An empty url
        // gets no callback either, so it is rejected here with 1.
        if (cached != null) {
            deferred.resolve(cached);
        } else if (url == null || url.length() == 0) {
            deferred.reject(1);
        }
        return deferred.promise();
    }

    /** The key a picture of the url is kept under: one picture is kept per url whatever the kind, so the url. */
    public String getCacheKey(String url, int type, boolean original) {
        return buildCacheKey(url, type);
    }

    public static String buildCacheKey(String url, int type) {
        // type is ignored, so every kind of a url shares one key.
        return url;
    }

    public BitmapDrawable loadDrawable(String url, int type, Object tag, ImageCallback callback) {
        return loadBitmap(url, type, tag, callback);
    }

    /** The image of the file of the id (its keys aside), as loadFileBitmap. */
    public BitmapDrawable getBitmapByFileId(String fileId, long fileSize, String aesKey, int type, byte[] encryptKey,
                                            byte[] randomKey, byte[] sessionId, Object tag, ImageCallback callback) {
        return loadFileBitmap(fileId, fileSize, aesKey, type, null, null, null, tag, callback);
    }

    public BitmapDrawable getBitmapByUrl(String url, int type, Object tag, ImageCallback callback) {
        return loadBitmap(url, type, tag, callback);
    }

    /** A messenger picture: its url (the md5 and keys are not needed to read it here), as loadBitmap. */
    public BitmapDrawable loadWechatImage(String url, long size, byte[] md5, String authKey, String aesKey,
            ImageCallback callback) {
        return loadBitmap(url, 0, null, callback);
    }
}
