package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Loads a remote file to a local path: from the file cache when it holds the key, else by downloading it to a
 * temporary file that {@link FileDownloadCallback} moves to the path.
 */
public class RemoteFileLoader {

    /** Hears where the file lies: fromCache when the cache had it. */
    public interface LoadCallback {
        void onLoaded(boolean fromCache, String path);
    }

    /** One load of a url under a key to a path. */
    public static class LoadTask {

        final String url;
        final String key;
        final String path;

        public LoadTask(String url, String key, String path) {
            this.url = url;
            this.key = key;
            this.path = path;
        }

        public void load(LoadCallback callback) {
            // A cache hit answers at once, on the calling thread, with fromCache true, and nothing
            // is downloaded.
            String cached = FileCacheStore.getInstance().get(key);
            if (cached != null) {
                callback.onLoaded(true, cached);
                return;
            }
            // The name depends only on the key, so two loads of one key share one temporary file.
            // Math.abs(Integer.MIN_VALUE) stays negative, which gives a name with a minus sign.
            File temp = new File(FileUtil.getCacheDirPath() + "download_" + Math.abs(key.hashCode()));
            FileDownloader.download(url, temp, new FileDownloadCallback(this, path, key, callback));
        }
    }
}
