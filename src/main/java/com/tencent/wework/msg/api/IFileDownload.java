package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;

import unnamed.DownloadHelper;

/**
 * The file download service: where downloaded files go and in which state they are.
 */
public interface IFileDownload {

    /** getFileState: the file is not downloaded. */
    int STATE_NOT_DOWNLOADED = 256;
    /** getFileState: the file is downloaded, whole. */
    int STATE_DOWNLOADED = 257;

    static IFileDownload get() {
        return MK.service(IFileDownload.class);
    }

    /** The path in the download folder for the file name. */
    String getDownloadFilePath(String fileName);

    /** The path in the download folder for the file of the id, under its name. */
    String getDownloadFilePath(String fileId, String fileName);

    /** The path in the download folder for the file of the id, under its name and size. */
    String getDownloadFilePath(String fileId, String fileName, long size);

    /** Whether an image of the extension can be shown in the previewer. */
    boolean isImageTypeCanPreview(String extension);

    /** STATE_DOWNLOADED when the file is in the download folder whole, else STATE_NOT_DOWNLOADED. */
    int getFileState(String fileId, String fileName, long size, String aesKey);

    void downloadFile(String url, String fileName, String cdnUrl, String authKey, String aesKey, long size,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String md5,
            IFtnDownloadCallback callback);

    /** The same download, its progress told to the listener. */
    void downloadFile(String url, String fileName, String cdnUrl, String authKey, String aesKey, long size,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String md5,
            IFtnDownloadCallback callback, DownloadHelper.DownloadListener progressListener);
    /** The path in the download folder of the video of the id. */
    default String getVideoDownloadPath(String videoId) {
        return getDownloadFilePath(videoId, IMsg.get().getVideoName(videoId));
    }

    /** STATE_DOWNLOADED when the messenger's file of the url is in the download folder whole, else STATE_NOT_DOWNLOADED. */
    default int getWechatFileDownloadState(String url, String fileName, long size) {
        return getFileState(url, fileName, size, null);
    }

    /** The name a file is kept under beside others of its name: its size, then its name when it has an extension. */
    default String joinFileSizeAndExtName(String fileName, long fileSize) {
        String extension = com.tencent.wework.common.utils.FileUtil.getFileExtension(fileName);
        return extension == null || extension.isEmpty() ? String.valueOf(fileSize)
                : String.format("%1$d/%2$s", fileSize, fileName);
    }

    /** The icon a file type shows in the previewer, for its icon in the lists (the app has one icon a type). */
    default int switchToPreviewResource(int fileTypeIconRes) {
        return fileTypeIconRes;
    }
}
