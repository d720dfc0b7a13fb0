package unnamed;

import android.text.TextUtils;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.msg.api.IFileDownload;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * The file download service: files go to the app's "download" folder, those of a file id in a folder of their
 * own; a download fetches the url over HTTP and tells the callback 0 and the url (which names the file's
 * folder, as its id), or an error code.
 */
public class FileDownloadImpl implements IFileDownload, Service {

    /** Error code of a download that failed. */
    public static final int ERROR_DOWNLOAD = 1;

    private static final String[] PREVIEW_IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    @Override
    public String getDownloadFilePath(String fileName) {
        return FileUtil.getDirPath("download") + fileName;
    }

    @Override
    public String getDownloadFilePath(String fileId, String fileName) {
        if (TextUtils.isEmpty(fileId)) {
            return getDownloadFilePath(fileName);
        }
        return FileUtil.getDirPath("download/" + Integer.toHexString(fileId.hashCode())) + fileName;
    }

    @Override
    public String getDownloadFilePath(String fileId, String fileName, long size) {
        return getDownloadFilePath(fileId + "_" + size, fileName);
    }

    @Override
    public boolean isImageTypeCanPreview(String extension) {
        return extension != null && Arrays.asList(PREVIEW_IMAGE_TYPES).contains(extension.toLowerCase(Locale.ROOT));
    }

    @Override
    public int getFileState(String fileId, String fileName, long size, String aesKey) {
        File file = new File(getDownloadFilePath(fileId, fileName, size));
        return file.isFile() && (size <= 0 || file.length() == size) ? STATE_DOWNLOADED : STATE_NOT_DOWNLOADED;
    }

    @Override
    public void downloadFile(String url, String fileName, String cdnUrl, String authKey, String aesKey, long size,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String md5,
            IFtnDownloadCallback callback) {
        downloadFile(url, fileName, cdnUrl, authKey, aesKey, size, encryptKey, randomKey, sessionId, extra, md5,
                callback, null);
    }

    @Override
    public void downloadFile(final String url, final String fileName, String cdnUrl, String authKey, String aesKey,
            long size, byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String md5,
            final IFtnDownloadCallback callback, final DownloadHelper.DownloadListener progressListener) {
        FileDownloader.download(url, new File(getDownloadFilePath(url, fileName)), new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadFail(boolean canceled, Throwable error) {
                callback.onResult(ERROR_DOWNLOAD, null);
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                callback.onResult(0, url);
            }

            @Override
            public void onProgress(int progress) {
                if (progressListener != null) {
                    progressListener.onProgress(url, fileName, progress, 100);
                }
            }
        });
    }
}
