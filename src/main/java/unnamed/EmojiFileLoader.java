/*
 * Loads emoji image files by URL, letting callers for the same URL share one download and sending
 * results to weakly held listeners. loadEmojiFile and loadEmojiFileOnlyDownload first look for a
 * finished local copy. If there is none, they queue the EmojiInfo in pendingEmojis and the
 * listener in loadCallbacks under the URL, then ask the base class for a path. The overriding
 * downloadOnly and downloadAndDecode fetch the bytes and report progress through
 * notifyDownloadProgress. The decode variant passes a finished fetch to decodeGifAfterDownload and
 * failures to finishLoad, and both clear the URL's entries once they report. A bounded LruCache
 * holds raw bytes for getCachedGifBytes, and downloadTasks stops a second concurrent fetch of one
 * URL from starting.
 */
package unnamed;

import android.util.LruCache;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.cache.FileCache;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Used as a process-wide singleton through getInstance. pendingEmojis and loadCallbacks are read
 * and written without any lock, unlike downloadTasks.
 */
public class EmojiFileLoader extends BaseEmojiCache {
    /**
     * volatile so that the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile EmojiFileLoader instance = null;

    /**
     * Every read, put and removal of this map happens inside synchronized (downloadTasks).
     */
    private HashMap<String, AtomicReference<DownloadTask>> downloadTasks = new HashMap<>();
    /**
     * Listeners waiting on each URL, held weakly so an otherwise unreferenced listener can be
     * collected; every notification loop skips cleared references. A list that is present also
     * marks a load for the URL as pending, and the load methods use that to avoid a second
     * request.
     */
    private HashMap<String, ArrayList<WeakReference<EmojiDecodeListener>>> loadCallbacks = new HashMap<>();
    /**
     * EmojiInfo objects queued per URL in request order. The first one stands for the whole group
     * in progress and result callbacks, and after a GIF decode every one of them receives the
     * decoded frames.
     */
    private HashMap<String, ArrayList<EmojiInfo>> pendingEmojis = new HashMap<>();
    /**
     * Created lazily by getMemoryCache and only reached through it.
     */
    private LruCache<String, byte[]> memoryCache;

    /**
     * Double-checked locking: the unlocked read avoids the class lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * loaders.
     */
    public static EmojiFileLoader getInstance() {
        if (instance == null) {
            synchronized (EmojiFileLoader.class) {
                if (instance == null) {
                    instance = new EmojiFileLoader(null);
                }
            }
        }
        return instance;
    }

    private LruCache<String, byte[]> getMemoryCache() {
        try {
            if (this.memoryCache == null) {
                // The capacity 31457280 is counted in the units sizeOf returns, here byte-array
                // lengths. That makes it a 30 MiB budget of raw bytes before least-recently-used
                // entries are evicted; a 40000-byte entry uses 40000 of it.
                this.memoryCache = new LruCache<String, byte[]>(31457280) {
                    @Override
                    protected int sizeOf(String key, byte[] value) {
                        if (value != null) {
                            return value.length;
                        }
                        // Counts null as zero so sizeOf never throws; putToMemoryCache already
                        // refuses null buffers.
                        return 0;
                    }
                };
            }
            return this.memoryCache;
        } catch (Throwable th) {
            return null;
        }
    }

    protected EmojiFileLoader(FileCache.Loader cacheLoader) {
        super(cacheLoader);
    }

    /**
     * Only the first queued EmojiInfo decides whether to decode. If nothing is queued or it is not
     * a GIF, nothing is decoded: the listeners are told whether the bytes came.
     */
    private void decodeGifAfterDownload(byte[] buf, String url) {
        // Reads without removing, so the queue is still intact for the decode callback below,
        // which copies frames into every entry.
        final ArrayList<EmojiInfo> emos = this.pendingEmojis.get(url);
        final EmojiInfo info = emos != null ? emos.get(0) : null;
        if (info == null || !info.isGif()) {
            finishLoad(url, buf != null && buf.length > 0);
            return;
        }
        Logger3.w("EmojiFile", "loadEmojiFile after download to decode direct", url);
        // Decodes the downloaded bytes through the shared emoji cache; this inner listener passes
        // the single result on to everyone waiting on the URL.
        EmojiManager.getEmojiCache().loadEmojiFromBytes(info, AppContext2.context, buf, new EmojiDecodeListener() {
            @Override
            public void onDecodeProgress(EmojiInfo decodedInfo, int progress, int total) {
            }

            @Override
            public void onDecodeResult(EmojiInfo decodedInfo, boolean isFirstFrame) {
                // On a null decode the URL's queue and listeners stay registered and none of them
                // is called.
                if (decodedInfo == null) {
                    Logger3.w("EmojiFile", "loadEmojiFile after download to decode return null");
                    return;
                }
                Iterator<EmojiInfo> emojiIt = emos.iterator();
                while (emojiIt.hasNext()) {
                    EmojiInfo em = emojiIt.next();
                    // Every queued EmojiInfo receives the same frame set, so duplicate requests
                    // for one URL are all served by a single decode.
                    em.setFramesInfo(decodedInfo.getFramesInfo());
                }
                // Removed only after the frames are copied; a request that arrives after this
                // point starts a new queue instead of joining this one.
                EmojiFileLoader.this.pendingEmojis.remove(url);
                ArrayList<WeakReference<EmojiDecodeListener>> listeners = EmojiFileLoader.this.loadCallbacks.get(url);
                if (listeners != null) {
                    Iterator<WeakReference<EmojiDecodeListener>> listenerIt = listeners.iterator();
                    while (listenerIt.hasNext()) {
                        WeakReference<EmojiDecodeListener> listener = listenerIt.next();
                        if (listener.get() != null) {
                            listener.get().onDecodeResult(decodedInfo, isFirstFrame);
                            // Each listener gets the result first and then a completed progress of
                            // size out of size, for example 2048 of 2048.
                            listener.get().onDecodeProgress(decodedInfo, decodedInfo.getSize(), decodedInfo.getSize());
                        }
                    }
                }
                EmojiFileLoader.this.loadCallbacks.remove(url);
            }
        });
    }

    /**
     * Sends download progress to every live listener of the URL, reported against the first queued
     * EmojiInfo. The download methods also pass -1 and -1 here as the failure form of progress.
     * Nothing is sent when no EmojiInfo is queued, as when only preloadEmojiFile asked for the
     * URL.
     */
    private void notifyDownloadProgress(String url, int finished, int total) {
        ArrayList<EmojiInfo> emos = this.pendingEmojis.get(url);
        if (emos == null || emos.size() <= 0) {
            return;
        }
        ArrayList<WeakReference<EmojiDecodeListener>> listeners = this.loadCallbacks.get(url);
        if (listeners == null || emos.get(0) == null) {
            return;
        }
        Iterator<WeakReference<EmojiDecodeListener>> it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference<EmojiDecodeListener> listener = it.next();
            if (listener.get() != null) {
                listener.get().onDecodeProgress(emos.get(0), finished, total);
            }
        }
    }

    /**
     * Tells the listeners still waiting on the URL whether its load succeeded, reported against
     * the first queued EmojiInfo, and forgets the URL so a later request fetches it again.
     */
    private void finishLoad(String url, boolean success) {
        // Both maps are cleared before the early return, so a URL with queued emojis but no
        // listeners (requests made with a null listener) is still cleared.
        ArrayList<EmojiInfo> emos = this.pendingEmojis.remove(url);
        ArrayList<WeakReference<EmojiDecodeListener>> listeners = this.loadCallbacks.remove(url);
        if (emos == null || emos.size() <= 0 || listeners == null) {
            return;
        }
        Iterator<WeakReference<EmojiDecodeListener>> it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference<EmojiDecodeListener> listener = it.next();
            if (listener.get() != null) {
                // Unlike decodeGifAfterDownload, no completion progress is sent here; listeners
                // get only the boolean result.
                listener.get().onDecodeResult(emos.get(0), success);
            }
        }
    }

    /**
     * Passes straight through to the base class lookup; it queues no EmojiInfo and registers no
     * listener.
     */
    public String getLocalPath(String url, EmojiPathCallback callback) {
        return super.getFilePath(url, callback);
    }

    /**
     * Makes sure the file exists at the EmojiInfo's formatted path without decoding it. It tries,
     * in order, an existing file there, a copy from a local emoji URL, and then a download through
     * the base class. The listener gets onDecodeResult(info, true) once the file is in place, or
     * false when the local source is missing or the download yields no path. An empty URL is
     * reported as progress -1 instead of as a result.
     */
    public void loadEmojiFileOnlyDownload(final EmojiInfo info, final EmojiDecodeListener listener) {
        if (info == null) {
            return;
        }
        final String fullFormatedPath = info.getFullFormatedPath();
        File file = new File(fullFormatedPath);
        // isFile also rejects a directory at the formatted path, which a bare exists check would
        // accept.
        if (file.isFile() && file.exists()) {
            Logger3.d("EmojiFile", "loadEmojiFileOnlyDownload loading task file local to decode direct", fullFormatedPath);
            if (listener != null) {
                listener.onDecodeResult(info, true);
                return;
            }
            return;
        }
        if (info.isEmoUrlLocalFile()) {
            if (info.isEmoUrlLocalFileExist()) {
                // The copy's outcome is not checked; the listener is told of success whenever the
                // source file existed.
                FileUtil.copyFile(info.getEmoUrl(), info.getFullFormatedPath());
                if (listener != null) {
                    listener.onDecodeResult(info, true);
                    return;
                }
                return;
            }
            Logger3.d("EmojiFile", "loadEmojiFileOnlyDownload loading task localfile not exit", info.getEmoUrl());
            if (listener != null) {
                listener.onDecodeResult(info, false);
                return;
            }
            return;
        }
        Logger3.d("EmojiFile", "loadEmojiFileOnlyDownload loading task get file");
        final String url = info.getEmoUrl();
        // An empty URL gets no result callback; progress of -1 out of the info's size is the
        // failure signal here, as in loadEmojiFile.
        if (StringUtils.isEmpty(url)) {
            Logger3.w("EmojiFile", "loadEmojiFileOnlyDownload loading task null url");
            if (listener != null) {
                listener.onDecodeProgress(info, -1, info.getSize());
                return;
            }
            return;
        }
        // Queued even when the listener is null, so progress and decode steps for this URL still
        // find this info.
        ArrayList<EmojiInfo> emos = this.pendingEmojis.get(url);
        if (emos == null) {
            emos = new ArrayList<>();
            this.pendingEmojis.put(url, emos);
        }
        emos.add(info);
        // With a null listener nothing is registered, so the method always goes on to request the
        // file, even if another load of the URL is pending.
        if (listener != null) {
            ArrayList<WeakReference<EmojiDecodeListener>> loadListeners = this.loadCallbacks.get(url);
            if (loadListeners != null) {
                // a load for this url is already pending; just wait for its callback
                loadListeners.add(new WeakReference<>(listener));
                return;
            } else {
                ArrayList<WeakReference<EmojiDecodeListener>> newListeners = new ArrayList<>();
                this.loadCallbacks.put(url, newListeners);
                newListeners.add(new WeakReference<>(listener));
            }
        }
        // Both the returned path and this callback are handled, and each one copies the file to
        // the formatted path before reporting success.
        String path = super.getFilePathOnlyDownload(url, new EmojiPathCallback() {
            @Override
            public void onPathResult(String key, String localPath) {
                Logger3.d("EmojiFile", "loadEmojiFileOnlyDownload loading task callback key:", key, " path:", localPath, Boolean.valueOf(info.isGif()));
                // Results for any other key are ignored, so a callback for a different URL neither
                // notifies these listeners nor clears them.
                if (StringUtils.equals(url, key)) {
                    ArrayList<WeakReference<EmojiDecodeListener>> listeners = EmojiFileLoader.this.loadCallbacks.get(key);
                    if (listeners != null) {
                        if (!StringUtils.isEmpty(localPath)) {
                            // The copy is made before any listener hears of success, so a listener
                            // that reads fullFormatedPath on success runs after the copy.
                            FileUtil.copyFile(localPath, fullFormatedPath);
                            Iterator<WeakReference<EmojiDecodeListener>> it = listeners.iterator();
                            while (it.hasNext()) {
                                WeakReference<EmojiDecodeListener> listener = it.next();
                                if (listener != null && listener.get() != null) {
                                    listener.get().onDecodeProgress(info, info.getSize(), info.getSize());
                                    listener.get().onDecodeResult(info, true);
                                }
                            }
                        } else {
                            Iterator<WeakReference<EmojiDecodeListener>> it = listeners.iterator();
                            while (it.hasNext()) {
                                WeakReference<EmojiDecodeListener> listener = it.next();
                                if (listener != null && listener.get() != null) {
                                    listener.get().onDecodeResult(info, false);
                                }
                            }
                        }
                    }
                    // Removed whether or not any listener was registered; this callback leaves
                    // pendingEmojis untouched.
                    EmojiFileLoader.this.loadCallbacks.remove(key);
                }
            }
        });
        // An empty or missing path returns with the listener still registered, waiting for the
        // callback above.
        if (StringUtils.isEmpty(path) || !FileUtil.isFileExist(path)) {
            return;
        }
        Logger3.d("EmojiFile", "loadEmojiFileOnlyDownload loading task", url, path);
        String localPath = info.getFullFormatedPath();
        // Skips the copy when the formatted file is already there, for instance because another
        // request placed it.
        if (!FileUtil.isFileExist(localPath)) {
            FileUtil.copyFile(path, localPath);
        }
        if (listener != null) {
            listener.onDecodeResult(info, true);
        }
        // Clears the URL's listeners after the direct notification, so a later callback finds none
        // and does not report twice.
        this.loadCallbacks.remove(url);
    }

    public void releaseResources() {
    }

    /**
     * Delivers a decoded emoji to the listener. An info that is already decoded succeeds at once,
     * a file at the formatted path is decoded from disk, and otherwise the URL is fetched through
     * the base class lookup. Direct decodes go through the shared emoji cache with the caller's
     * listener. Listeners left in loadCallbacks are answered by decodeGifAfterDownload or
     * finishLoad.
     */
    public void loadEmojiFile(final EmojiInfo info, final EmojiDecodeListener listener) {
        final String url;
        if (info == null) {
            return;
        }
        Logger3.d("EmojiFile", "loadEmojiFile info.getMd5()", info.getMd5(), "info.isDecoded()", Boolean.valueOf(info.isDecoded()));
        if (info.isDecoded()) {
            if (listener != null) {
                listener.onDecodeResult(info, true);
                return;
            }
            return;
        }
        String fullFormatedPath = info.getFullFormatedPath();
        File file = new File(fullFormatedPath);
        if (file.exists()) {
            Logger3.d("EmojiFile", "loadEmojiFile loading task file local to decode direct", fullFormatedPath);
            EmojiManager.getEmojiCache().loadEmojiFromPath(info, AppContext2.context, fullFormatedPath, listener);
            // Completed progress is sent right after the decode is started, whenever the decode
            // result itself comes back.
            if (listener != null) {
                listener.onDecodeProgress(info, info.getSize(), info.getSize());
                return;
            }
            return;
        }
        final String emoUrl = info.getEmoUrl();
        if (StringUtils.isEmpty(emoUrl)) {
            Logger3.w("EmojiFile", "loadEmojiFile loading task null url");
            if (listener != null) {
                listener.onDecodeProgress(info, -1, info.getSize());
                return;
            }
            return;
        }
        // Queued before the listener check so that the GIF decode after the download copies frames
        // into this info as well.
        ArrayList<EmojiInfo> emos = this.pendingEmojis.get(emoUrl);
        if (emos == null) {
            emos = new ArrayList<>();
            this.pendingEmojis.put(emoUrl, emos);
        }
        emos.add(info);
        // A null listener is not registered, and the path lookup always runs for it.
        if (listener != null) {
            ArrayList<WeakReference<EmojiDecodeListener>> loadListeners = this.loadCallbacks.get(emoUrl);
            if (loadListeners != null) {
                // a load for this url is already pending; just wait for its callback
                loadListeners.add(new WeakReference<>(listener));
                return;
            } else {
                ArrayList<WeakReference<EmojiDecodeListener>> newListeners = new ArrayList<>();
                this.loadCallbacks.put(emoUrl, newListeners);
                newListeners.add(new WeakReference<>(listener));
            }
        }
        // This callback only logs. Listeners wait in loadCallbacks for decodeGifAfterDownload or
        // for the download's failure.
        String path = super.getFilePath(emoUrl, new EmojiPathCallback() {
            @Override
            public void onPathResult(String key, String localPath) {
                Logger3.d("EmojiFile", "loadEmojiFile loading task callback key:", key, " path:", localPath, Boolean.valueOf(info.isGif()));
            }
        });
        // An empty path means the file is not available yet. Listeners stay registered until
        // decodeGifAfterDownload or the download's failure notifies them.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        Logger3.d("EmojiFile", "loadEmojiFile loading task", emoUrl, path);
        url = emoUrl;
        // When a path is already available, the file is decoded directly with the caller's
        // listener and the URL's listener list is dropped; pendingEmojis keeps this info.
        EmojiManager.getEmojiCache().loadEmojiFromPath(info, AppContext2.context, path, listener);
        this.loadCallbacks.remove(url);
    }

    /**
     * Warms caches without any listener. Static images go to BitmapCache2 with the emoji URL. A
     * GIF with no decoded frames, no local file and a non-empty URL is only downloaded through the
     * base class. No EmojiInfo is queued and no listener registered, so progress and result
     * notifications for this URL reach no one unless another request queued them.
     */
    public void preloadEmojiFile(final EmojiInfo info) {
        if (info == null) {
            return;
        }
        if (info.isDecoded()) {
            return;
        }
        if (!info.isGif()) {
            Logger3.d("EmojiFile", "preloadEmojiFile loading static pic", info.getEmoUrl());
            BitmapCache2.getInstance().loadBitmap(info.getEmoUrl(), 3, null, null);
            return;
        }
        String fullFormatedPath = info.getFullFormatedPath();
        File file = new File(fullFormatedPath);
        if (file.exists()) {
            Logger3.d("EmojiFile", "preloadEmojiFile loading task file local to decode direct", fullFormatedPath);
            return;
        }
        String url = info.getEmoUrl();
        if (StringUtils.isEmpty(url)) {
            Logger3.w("EmojiFile", "preloadEmojiFile loading task null url");
            return;
        }
        // A no-op callback, since a preload has no one to notify.
        EmojiPathCallback callback = new EmojiPathCallback() {
            @Override
            public void onPathResult(String key, String localPath) {
            }
        };
        super.getFilePathOnlyDownload(url, callback);
    }

    /**
     * Stores raw bytes under the URL for getCachedGifBytes; an empty URL, null bytes or an
     * unavailable cache make it a no-op. A later put for the same URL replaces the earlier bytes,
     * and LruCache evicts an entry larger than the whole capacity right after the put.
     */
    public void putToMemoryCache(String url, byte[] buf) {
        LruCache<String, byte[]> lruCache;
        if (StringUtils.isEmpty(url) || buf == null || (lruCache = getMemoryCache()) == null) {
            return;
        }
        lruCache.put(url, buf);
    }

    @Override
    protected byte[] downloadOnly(final String url) {
        DownloadTask task = null;
        try {
            try {
                AtomicReference<DownloadTask> taskRef = null;
                // Check and reserve happen in one locked step: an empty AtomicReference
                // placeholder claims the URL before the task is created, so a concurrent caller
                // for the same URL finds it and gives up.
                synchronized (this.downloadTasks) {
                    taskRef = this.downloadTasks.get(url);
                    if (taskRef == null) {
                        this.downloadTasks.put(url, new AtomicReference<DownloadTask>());
                    }
                }
                if (taskRef == null) {
                    task = DownloadManager.getInstance().createTask(url);
                    if (task == null) {
                        Logger3.w("EmojiFile", "loadEmojiFile processDownloadOnlyDownload no httpUril", url);
                        // Progress of -1 out of -1 is the failure form of progress sent to waiting
                        // listeners.
                        notifyDownloadProgress(url, -1, -1);
                        DownloadManager.getInstance().releaseTask(task);
                        synchronized (this.downloadTasks) {
                            this.downloadTasks.remove(url);
                        }
                        return null;
                    }
                    // Replaces the placeholder with a reference that holds the live task; this
                    // class only tests whether the key is present and never reads the held task.
                    AtomicReference<DownloadTask> taskRef2 = new AtomicReference<>(task);
                    synchronized (this.downloadTasks) {
                        this.downloadTasks.put(url, taskRef2);
                    }
                    task.connect();
                    final int statusCode = task.getResponseCode();
                    // Only exactly 200 counts as success; a 206 or a redirect status returns null.
                    if (200 != statusCode) {
                        Logger3.w("EmojiFile", "loadEmojiFile loading task processDownloadOnlyDownload err", url, Integer.valueOf(statusCode));
                        DownloadManager.getInstance().releaseTask(task);
                        synchronized (this.downloadTasks) {
                            this.downloadTasks.remove(url);
                        }
                        return null;
                    }
                    byte[] data = task.readBytes(new DownloadTask.DownloadProgressListener() {
                        @Override
                        public void onProgress(int finished, int total) {
                            // The final step, where finished equals total, is held back; with a
                            // total of 1000, 400/1000 is passed on but 1000/1000 is not.
                            if (finished < total) {
                                EmojiFileLoader.this.notifyDownloadProgress(url, finished, total);
                            }
                        }
                    });
                    DownloadManager.getInstance().releaseTask(task);
                    synchronized (this.downloadTasks) {
                        this.downloadTasks.remove(url);
                    }
                    return data;
                }
                // Reached only when another fetch of this URL holds the entry; returns null
                // without downloading.
                DownloadManager.getInstance().releaseTask(null);
                synchronized (this.downloadTasks) {
                    this.downloadTasks.remove(url);
                    return null;
                }
            } catch (Throwable th) {
                // A failure inside the fetch is logged, reported as progress of -1 out of -1, and
                // turned into null.
                Logger3.w("EmojiFile", "processDownload", th);
                notifyDownloadProgress(url, -1, -1);
                DownloadManager.getInstance().releaseTask(task);
                synchronized (this.downloadTasks) {
                    this.downloadTasks.remove(url);
                    return null;
                }
            }
        } catch (Throwable t) {
            // Reached only if the inner catch itself throws, for example from a listener call;
            // cleanup still runs and the throwable propagates.
            DownloadManager.getInstance().releaseTask(task);
            synchronized (this.downloadTasks) {
                this.downloadTasks.remove(url);
                throw t;
            }
        }
    }

    @Override
    protected byte[] downloadAndDecode(final String url) {
        DownloadTask task = null;
        try {
            try {
                AtomicReference<DownloadTask> taskRef = null;
                synchronized (this.downloadTasks) {
                    taskRef = this.downloadTasks.get(url);
                    if (taskRef == null) {
                        this.downloadTasks.put(url, new AtomicReference<DownloadTask>());
                    }
                }
                if (taskRef == null) {
                    task = DownloadManager.getInstance().createTask(url);
                    if (task == null) {
                        Logger3.w("EmojiFile", "loadEmojiFile processDownload no httpUril", url);
                        notifyDownloadProgress(url, -1, -1);
                        // The -1 progress goes out first, then the false result.
                        finishLoad(url, false);
                        DownloadManager.getInstance().releaseTask(task);
                        synchronized (this.downloadTasks) {
                            this.downloadTasks.remove(url);
                        }
                        return null;
                    }
                    AtomicReference<DownloadTask> taskRef2 = new AtomicReference<>(task);
                    synchronized (this.downloadTasks) {
                        this.downloadTasks.put(url, taskRef2);
                    }
                    task.connect();
                    final int statusCode = task.getResponseCode();
                    // Unlike the missing-task case, a bad status sends no -1 progress, only the
                    // false result.
                    if (200 != statusCode) {
                        Logger3.w("EmojiFile", "loadEmojiFile loading task processDownload err", url, Integer.valueOf(statusCode));
                        finishLoad(url, false);
                        DownloadManager.getInstance().releaseTask(task);
                        synchronized (this.downloadTasks) {
                            this.downloadTasks.remove(url);
                        }
                        return null;
                    }
                    byte[] data = task.readBytes(new DownloadTask.DownloadProgressListener() {
                        @Override
                        public void onProgress(int finished, int total) {
                            // There is no finished < total filter here, so listeners also see the
                            // completed step, for example 1000 of 1000.
                            EmojiFileLoader.this.notifyDownloadProgress(url, finished, total);
                        }
                    });
                    if (data != null && data.length > 0) {
                        Logger3.d("NETFLOW", "NETFLOW emoji download length :", Integer.valueOf(data.length));
                    }
                    // Runs even when data is null or empty. decodeGifAfterDownload tells the
                    // listeners and returns early when no GIF info is queued.
                    decodeGifAfterDownload(data, url);
                    DownloadManager.getInstance().releaseTask(task);
                    synchronized (this.downloadTasks) {
                        this.downloadTasks.remove(url);
                    }
                    // The bytes are still returned after the listeners have been handled.
                    return data;
                }
                DownloadManager.getInstance().releaseTask(null);
                synchronized (this.downloadTasks) {
                    this.downloadTasks.remove(url);
                    return null;
                }
            } catch (Throwable th) {
                Logger3.w("EmojiFile", "processDownload", th);
                notifyDownloadProgress(url, -1, -1);
                finishLoad(url, false);
                DownloadManager.getInstance().releaseTask(task);
                synchronized (this.downloadTasks) {
                    this.downloadTasks.remove(url);
                    return null;
                }
            }
        } catch (Throwable t) {
            DownloadManager.getInstance().releaseTask(task);
            synchronized (this.downloadTasks) {
                this.downloadTasks.remove(url);
                throw t;
            }
        }
    }

    /**
     * Looks up raw bytes stored by putToMemoryCache. Returns null for an empty URL, an unavailable
     * cache or a miss; a hit counts as a recent use for LRU eviction.
     */
    public byte[] getCachedGifBytes(String url) {
        LruCache<String, byte[]> lruCache;
        if (StringUtils.isEmpty(url) || (lruCache = getMemoryCache()) == null) {
            return null;
        }
        byte[] buf = lruCache.get(url);
        if (buf == null) {
            Logger3.d("EmojiFile", "getExpressionSearchGifDrawable not hit");
            return buf;
        }
        Logger3.d("EmojiFile", "getExpressionSearchGifDrawable hit cache");
        return buf;
    }
}
