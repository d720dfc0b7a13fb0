package unnamed;

import android.text.TextUtils;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.msg.api.IFileDownload;

import java.io.File;
import java.util.Locale;

/**
 * The file download service: files of messages are downloaded from the CDN (CdnUploadManager) into the app's
 * download folder, each under its id and name.
 */
public class FileDownloadImpl implements IFileDownload, Service {

    private static final String DOWNLOAD_DIR = "download";
    private static final String[] PREVIEW_IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    @Override
    public String getDownloadFilePath(String fileName) {
        return FileUtil.getDirPath(DOWNLOAD_DIR) + FileUtil.getFileName(fileName);
    }

    @Override
    public String getDownloadFilePath(String fileId, String fileName) {
        if (TextUtils.isEmpty(fileId)) {
            return getDownloadFilePath(fileName);
        }
        return FileUtil.getDirPath(DOWNLOAD_DIR + "/" + FileUtil.hashKeyForDisk(fileId)) + FileUtil.getFileName(fileName);
    }

    @Override
    public String getDownloadFilePath(String fileId, String fileName, long size) {
        return getDownloadFilePath(fileId, fileName);
    }

    @Override
    public boolean isImageTypeCanPreview(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        for (String each : PREVIEW_IMAGE_EXTENSIONS) {
            if (each.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /** Downloaded when the file is there with the size (any size when size is 0 or less). */
    @Override
    public int getFileState(String fileId, String fileName, long size, String aesKey) {
        File file = new File(getDownloadFilePath(fileId, fileName, size));
        return file.isFile() && (size <= 0 || file.length() == size) ? STATE_DOWNLOADED : STATE_NOT_DOWNLOADED;
    }

    /** The CDN file of the id (url, else cdnUrl) goes to the download path; the callback gets 0 and the path. */
    @Override
    public void downloadFile(String url, String fileName, String cdnUrl, String authKey, String aesKey, long size,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String md5,
            final IFtnDownloadCallback callback) {
        final String fileId = TextUtils.isEmpty(url) ? cdnUrl : url;
        final String path = getDownloadFilePath(fileId, fileName, size);
        CdnUploadManager.getInstance().downloadCdnFile(fileId, 0, size, path, aesKey, encryptKey, randomKey, sessionId,
                extra, null, new CdnUploadManager.FileDownloadListener() {
                    @Override
                    public void onProgressChanged(String id, int current, int total) {
                    }

                    @Override
                    public void onDownloadCompleted(String id, int result) {
                        if (callback != null) {
                            callback.onResult(result, result == 0 ? path : null);
                        }
                    }
                });
    }

    @Override
    public String getVideoDownloadPath(String videoId) {
        return getDownloadFilePath(videoId, com.tencent.wework.msg.api.IMsg.get().getVideoName(videoId));
    }

    @Override
    public int getWechatFileDownloadState(String url, String fileName, long size) {
        return getFileState(url, fileName, size, null);
    }
}
