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

    /** The icon a file type shows in the previewer, for its icon in the lists (the app has one icon a type). */
    default int switchToPreviewResource(int fileTypeIconRes) {
        return fileTypeIconRes;
    }

    /** A path in the temporary folder for the name. */
    default String getTempDownloadFilePath(String name) {
        return com.tencent.wework.common.utils.FileUtil.getTempDir() + name;
    }

    /**
     * Shows the file of the id (under its name and size) in an app that opens its kind, once it is in the download
     * folder (it is fetched from the server's file store first when it is not); false when it can't be had.
     */
    boolean previewFile(android.content.Context context, String fileId, String fileName, long size, String aesKey);

    /** Previews a favourite's file (its icon, keys, source and sender aside). */
    default void startFileDownloadPreviewActivity(android.app.Activity activity, int a, int b, int c, int d,
            int iconRes, String fileName, long size, int encryptSize, String fileId, int fromType, String aesKey,
            int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, byte[] md5, int time, long uin) {
        previewFile(activity, fileId, fileName, size, aesKey);
    }

    default void startFileDownloadPreviewActivity(android.app.Activity activity, int a, int b, int c, int d,
            int iconRes, String fileName, long size, int encryptSize, String fileId, int fromType, String aesKey,
            int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, String md5, int time, long uin) {
        previewFile(activity, fileId, fileName, size, aesKey);
    }

    /** Previews a message's file (its message ids, source, address and business parameters aside). */
    default void startFileDownloadPreviewActivity(android.content.Context context, long conversationId,
            long messageId, long remoteId, long subId, int downloadType, String fileName, long size, String aesKey,
            String fileId, int source, String suffix, int contentType, String url, String bizParam1,
            String bizParam2, String md5) {
        previewFile(context, fileId, fileName, size, aesKey);
    }

    /** Previews the file of a messenger file message kept in the favourites. */
    default void startWechatFileDownloadPreviewActivityFromCollection(unnamed.ChatMessageItem item,
            android.app.Activity activity, int fromType, int category, long collectionId) {
        previewFile(activity, item.getFileId(), item.getFileName(), item.getFileSize(), item.getAesKey());
    }

    /**
     * Downloads the CDN file of the id (of the CDN type) to the download folder under the name; the listener, when
     * given, hears the result.
     */
    default void downloadFile(String fileId, String fileName, String cdnType, int encryptSize, String aesKey,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String md5,
            final unnamed.CdnUploadManager.FileDownloadListener listener) {
        unnamed.CdnUploadManager.getInstance().downloadCdnFile(fileId, 0, encryptSize,
                getDownloadFilePath(fileId, fileName), aesKey, encryptKey, randomKey, sessionId, extra, null,
                new unnamed.CdnUploadManager.FileDownloadListener() {
                    @Override
                    public void onProgressChanged(String id, int offset, int total) {
                        if (listener != null) {
                            listener.onProgressChanged(id, offset, total);
                        }
                    }

                    @Override
                    public void onDownloadCompleted(String id, int result) {
                        if (listener != null) {
                            listener.onDownloadCompleted(id, result);
                        }
                    }
                });
    }
}
