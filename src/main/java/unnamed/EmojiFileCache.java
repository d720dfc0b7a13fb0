/*
 * Singleton emoji file cache built on BaseCache. Its two lookups build a cache key through
 * BitmapCache2 from a URL and a default drawable id, then hand the work to the base class's path
 * lookups. It also overrides downloadEmojiBytes to fetch raw bytes over HTTP, sending any cookie
 * stored for the URL or its host. The pendingTasks map records which URLs are being downloaded, so
 * a call for a URL that is already registered returns null instead of starting a second fetch.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.wework.common.cache.FileCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class EmojiFileCache extends BaseCache {
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed instance.
     */
    private static volatile EmojiFileCache sInstance = null;
    /**
     * Holds the URLs with a download in progress; every read, put and remove of this map happens
     * inside synchronized blocks on the map.
     */
    private HashMap<String, AtomicReference<DownloadTask>> pendingTasks = new HashMap<>();
    private HashMap<String, ArrayList<WeakReference<ImageCallback>>> callbackMap = new HashMap();

    protected EmojiFileCache(FileCache.Saver saver) {
        super(saver);
    }

    /**
     * The unlocked check skips locking once the instance exists, and the recheck under the lock
     * stops two threads from both constructing it; the instance is built with a null Saver.
     */
    public static EmojiFileCache getInstance() {
        if (sInstance == null) {
            synchronized (EmojiFileCache.class) {
                if (sInstance == null) {
                    sInstance = new EmojiFileCache((FileCache.Saver)null);
                }
            }
        }

        return sInstance;
    }

    /**
     * Builds the key from BitmapCache2's cache key for the URL and default drawable, with false as
     * its third argument, and returns an empty string for any path that StringUtils.isEmpty
     * accepts.
     */
    public String getCachedEmojiPath(String url, long size, int defaultImgDrawableId, String fileFormat, String emojiCode, byte[] key, DownloadCallback downloadCallback) {
        String path = super.getFilePath(BitmapCache2.getInstance().getCacheKey(url, defaultImgDrawableId, false), size, fileFormat, emojiCode, key, downloadCallback);
        return !StringUtils.isEmpty(path) ? path : "";
    }

    /**
     * Same pattern, but the key comes from BitmapCache2.buildCacheKey, and the emoji key, code,
     * key, IV and format bytes go to the base lookup.
     */
    public String getCachedEmojiPathByKey(String url, long size, String fileEmojiKey, int defaultImgDrawableId, byte[] emojiCode, byte[] key, byte[] iv, byte[] fileFormat, DownloadCallback downloadCallback) {
        String path = super.getFilePathByKey(BitmapCache2.buildCacheKey(url, defaultImgDrawableId), fileEmojiKey, emojiCode, key, iv, size, fileFormat, downloadCallback);
        return !StringUtils.isEmpty(path) ? path : "";
    }


    /**
     * Returns null when the URL is already registered, when no task can be created, when the
     * status is not HTTP 200, or when anything throws; otherwise it returns the response body.
     */
    @Override
    protected byte[] downloadEmojiBytes(String fileUrl) {
        DownloadTask downloadTask = null;
        try {
            AtomicReference<DownloadTask> pending;
            synchronized (pendingTasks) {
                pending = this.pendingTasks.get(fileUrl);
            }

            // a download for this url is already registered
            if (pending != null) {
                return null;
            }

            downloadTask = DownloadManager.getInstance().createTask(fileUrl);
            if (downloadTask == null) {
                Logger3.error("EmojiFile", "loadEmojiFile processDownload no httpUril", fileUrl);
                return null;
            }

            // Registering the URL makes a later call for the same URL return null instead of
            // starting a second download.
            synchronized (pendingTasks) {
                pendingTasks.put(fileUrl, new AtomicReference<DownloadTask>(downloadTask));
            }

            Map<String, String> reposHeaders = new HashMap<>();
            // Looks up a cookie for the full URL first and then for the bare host; any failure is
            // swallowed and the request goes out without a Cookie header.
            try {
                String cookie = CookieManager.getInstance().getCookie(fileUrl);
                if (TextUtils.isEmpty(cookie)) {
                    cookie = CookieManager.getInstance().getCookie(Uri.parse(fileUrl).getHost());
                }
                if (!TextUtils.isEmpty(cookie)) {
                    reposHeaders.put("Cookie", cookie);
                }
            } catch (Throwable th) {
            }
            downloadTask.execute((String) null, reposHeaders, true);
            int responseCode = downloadTask.getResponseCode();
            // Only status 200 counts as success, so any other code, including other 2xx codes,
            // gives null.
            if (200 != responseCode) {
                Logger3.error("EmojiFile", "loadEmojiFile loading task processDownload err", fileUrl, Integer.valueOf(responseCode));
                return null;
            }
            byte[] RES = downloadTask.getResponseData();
            // Logs the byte count under the NETFLOW tag; an empty or null body is still returned
            // unchanged.
            if (RES != null && RES.length > 0) {
                Logger3.d("NETFLOW", "NETFLOW emoji download length :", Integer.valueOf(RES.length));
            }
            return RES;
        } catch (Throwable e) {
            Logger3.error("EmojiFile", "processDownload", e);
            return null;
        } finally {
            // Because release and unregistering happen in finally, a thrown error or a non-200
            // response cannot leave the URL marked as pending.
            DownloadManager.getInstance().releaseTask(downloadTask);
            synchronized (pendingTasks) {
                pendingTasks.remove(fileUrl);
            }
        }
    }
}
