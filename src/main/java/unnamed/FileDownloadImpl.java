package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.msg.api.IFileDownload;

import java.io.File;

/**
 * The file download service: the file download engine's paths and downloads (files go to the app's "download"
 * folder, those of a file id in a folder of their own); a download tells the callback 0 and the file id (the url
 * for a url's download), or an error code.
 */
public class FileDownloadImpl implements IFileDownload, Service {

    /**
     * The path overloads hand straight to the engine, so every download path follows the engine's
     * folder rules.
     */
    @Override
    public String getDownloadFilePath(String fileName) {
        return FileDownloadEngine.getDownloadFilePath(fileName);
    }

    @Override
    public String getDownloadFilePath(String fileId, String fileName) {
        return FileDownloadEngine.getDownloadFilePath(fileId, fileName);
    }

    @Override
    public String getDownloadFilePath(String fileId, String fileName, long size) {
        return FileDownloadEngine.getDownloadFilePath(fileId, fileName, size);
    }

    @Override
    public boolean isImageTypeCanPreview(String extension) {
        return FileDownloadEngine.isImageTypeCanPreview(extension);
    }

    @Override
    public int getFileState(String fileId, String fileName, long size, String aesKey) {
        // The file counts as downloaded when it exists at the engine's path. For a known size
        // above 0, its length must also match exactly; a size of 0 or less skips the length check.
        File file = new File(getDownloadFilePath(fileId, fileName, size));
        return file.isFile() && (size <= 0 || file.length() == size) ? STATE_DOWNLOADED : STATE_NOT_DOWNLOADED;
    }

    @Override
    public void downloadFile(String fileId, String fileName, String downloadUrl, String cookie, String refererUrl,
            long size, byte[] sha1, byte[] aesKey, byte[] downloadKey, String ftnKey, byte[] downloadFlag,
            IFtnDownloadCallback callback) {
        // The same download with no progress listener, passed on as null.
        downloadFile(fileId, fileName, downloadUrl, cookie, refererUrl, size, sha1, aesKey, downloadKey, ftnKey,
                downloadFlag, callback, null);
    }

    @Override
    public void downloadFile(String fileId, String fileName, String downloadUrl, String cookie, String refererUrl,
            long size, byte[] sha1, byte[] aesKey, byte[] downloadKey, String ftnKey, byte[] downloadFlag,
            IFtnDownloadCallback callback, CdnUploadManager.DownloadListener2 progressListener) {
        // The engine's single instance does all the work, progress included; this class keeps no
        // state of its own.
        FileDownloadEngine.getInstance().downloadFile(fileId, fileName, downloadUrl, cookie, refererUrl, size, sha1,
                aesKey, downloadKey, ftnKey, downloadFlag, callback, progressListener);
    }
}
