package unnamed;

import com.tencent.wework.common.cache.FileCache;
import com.tencent.wework.common.utils.FileUtil;

/**
 * The disk cache of sticker files by url: a url's file is fetched once (in the background, by the subclass, with
 * or without decoding), kept, and its path handed to the callback.
 */
public abstract class BaseEmojiCache {

    /**
     * One disk cache named "emojiFile" per instance; both the url and the file id key it.
     */
    private final FileCache files = new FileCache("emojiFile");
    private final FileCache.Loader loader;
    private final FileCache.Saver saver;

    protected BaseEmojiCache(FileCache.Loader loader) {
        this(loader, null);
    }

    protected BaseEmojiCache(FileCache.Loader loader, FileCache.Saver saver) {
        this.loader = loader;
        this.saver = saver;
    }

    /** Downloads the url's bytes; null on failure. */
    protected abstract byte[] downloadOnly(String url);

    /** Downloads the url's bytes and decodes them for the stickers waiting on them; null on failure. */
    protected abstract byte[] downloadAndDecode(String url);

    /** The kept file of the url; "" when it is not here yet: it is then fetched and decoded, and the callback told. */
    public String getFilePath(String url, EmojiPathCallback callback) {
        return fetch(url, true, callback);
    }

    /** As {@link #getFilePath}, without decoding. */
    public String getFilePathOnlyDownload(String url, EmojiPathCallback callback) {
        return fetch(url, false, callback);
    }

    /** Deletes the kept file of the file id (its key); true when none is left. */
    public boolean deleteByFileId(String fileId) {
        String path = files.find(fileId);
        // A file id with no kept file counts as deleted.
        return path == null || FileUtil.deleteFile(path);
    }

    private String fetch(final String url, final boolean decode, final EmojiPathCallback callback) {
        // A null or empty url returns "" at once and never calls the callback.
        if (url == null || url.length() == 0) {
            return "";
        }
        String path = files.find(url);
        if (path != null) {
            return path;
        }
        // A miss returns "" at once and the path comes only through the callback. Every call made
        // before the file is kept starts its own fetch.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // A given loader replaces both downloads, so decode then has no effect.
                byte[] data = loader != null ? loader.load(url) : decode ? downloadAndDecode(url) : downloadOnly(url);
                String kept = files.put(url, data, saver);
                if (callback != null) {
                    // The callback gets "" rather than null when nothing was kept.
                    callback.onPathResult(url, kept == null ? "" : kept);
                }
            }
        });
        return "";
    }
}
