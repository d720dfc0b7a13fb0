package unnamed;

import com.tencent.wework.common.cache.FileCache;

/**
 * The disk cache of files by key (the url they are fetched from), as BaseEmojiCache: a key's file is fetched once
 * in the background (downloadEmojiBytes), kept, and its path handed to the download callback (result 0), or the
 * failure (result -1, path "").
 */
public abstract class BaseCache extends BaseEmojiCache {

    /** @param saver how the files are written; null: as they are */
    protected BaseCache(FileCache.Saver saver) {
        super(null, saver);
    }

    /** Downloads the url's bytes; null on failure. */
    protected abstract byte[] downloadEmojiBytes(String url);

    @Override
    protected byte[] downloadOnly(String url) {
        // Both fetch paths return the bytes as downloaded; nothing here decodes them.
        return downloadEmojiBytes(url);
    }

    @Override
    protected byte[] downloadAndDecode(String url) {
        return downloadEmojiBytes(url);
    }

    /** The kept file of the key; "" when it is not here yet (it is then fetched, and the callback told). */
    public String getFilePath(String key, long size, String fileFormat, String emojiCode, byte[] aesKey,
                              DownloadCallback callback) {
        return getFilePathOnlyDownload(key, tell(callback));
    }

    /** As getFilePath, for a file named by its own key beside the url's. */
    public String getFilePathByKey(String key, String fileKey, byte[] emojiCode, byte[] aesKey, byte[] iv, long size,
                                   byte[] fileFormat, DownloadCallback callback) {
        return getFilePathOnlyDownload(key, tell(callback));
    }

    private static EmojiPathCallback tell(final DownloadCallback callback) {
        // No callback gives no listener, rather than a wrapper around null.
        return callback == null ? null : new EmojiPathCallback() {
            @Override
            public void onPathResult(String url, String path) {
                // An empty path means the fetch failed (result -1); any other path is a success
                // (result 0).
                callback.onDownloadFinished(url, path, path.isEmpty() ? -1 : 0);
            }
        };
    }
}
