package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Copies the downloaded file to the target path and deletes the download. Records key→path in the
 * file cache when caching is enabled.
 */
class FileDownloadCallback implements FileDownloader.DownloadListener {
    final RemoteFileLoader.LoadTask parent;
    final String val$key;
    final String val$path;
    final RemoteFileLoader.LoadCallback val$progressListener;

    FileDownloadCallback(RemoteFileLoader.LoadTask parent, String path, String key, RemoteFileLoader.LoadCallback progressListener) {
        this.parent = parent;
        this.val$path = path;
        this.val$key = key;
        this.val$progressListener = progressListener;
    }

    public void onDownloadFail(boolean canceled, Throwable error) {
    }

    public void onDownloadSuccess(String filePath) {
        try {
            InputStream is = new FileInputStream(new File(filePath));
            ZipUtil.saveStream(is, this.val$path);
            FileUtil.deleteFile(filePath);
            if (BuildConfig.FILE_CACHE_ENABLED) {
                FileCacheStore.getInstance().put(this.val$key, this.val$path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The listener gets the target path only if the copy succeeded. Failed downloads never reach
        // it, since onDownloadFail does nothing.
        if (this.val$progressListener != null) {
            this.val$progressListener.onLoaded(false, this.val$path);
        }
    }

    public void onProgress(int progress) {
    }
}
