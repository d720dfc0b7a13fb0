/*
 * Finishes a download for a load task. On success it copies the downloaded file to the task's
 * target path, deletes the downloaded file, optionally records the key-to-path mapping in
 * FileCacheStore, and then notifies the load callback. Failure and progress events do nothing.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

class FileDownloadCallback implements FileDownloader.DownloadListener {
    final RemoteFileLoader.LoadTask parent;
    final String key;
    final String path;
    final RemoteFileLoader.LoadCallback progressListener;

    FileDownloadCallback(RemoteFileLoader.LoadTask parent, String path, String key, RemoteFileLoader.LoadCallback progressListener) {
        this.parent = parent;
        this.path = path;
        this.key = key;
        this.progressListener = progressListener;
    }

    public void onDownloadFail(boolean canceled, Throwable error) {
    }

    public void onDownloadSuccess(String filePath) {
        try {
            // Any exception from the copy, the delete or the cache write is printed and ends the
            // method, so later steps and the listener are skipped.
            InputStream is = new FileInputStream(new File(filePath));
            ZipUtil.saveStream(is, this.path);
            FileUtil.deleteFile(filePath);
            if (BuildConfig.FILE_CACHE_ENABLED) {
                // The key is recorded only after the copy and the delete have both returned
                // without throwing.
                FileCacheStore.getInstance().put(this.key, this.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The listener gets the target path only if the copy succeeded. Failed downloads never reach
        // it, since onDownloadFail does nothing.
        if (this.progressListener != null) {
            this.progressListener.onLoaded(false, this.path);
        }
    }

    public void onProgress(int progress) {
    }
}
