package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;

import unnamed.CdnUploadManager;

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

    /**
     * Downloads the file of the id (the url's, when it is a url or a url is given) into its download folder, under
     * the name (under "size/name" with a referer); the callback hears 0 and the file id, or an error.
     */
    void downloadFile(String fileId, String fileName, String downloadUrl, String cookie, String refererUrl,
            long size, byte[] sha1, byte[] aesKey, byte[] downloadKey, String ftnKey, byte[] downloadFlag,
            IFtnDownloadCallback callback);

    /** The same download, its progress told to the listener. */
    void downloadFile(String fileId, String fileName, String downloadUrl, String cookie, String refererUrl,
            long size, byte[] sha1, byte[] aesKey, byte[] downloadKey, String ftnKey, byte[] downloadFlag,
            IFtnDownloadCallback callback, CdnUploadManager.DownloadListener2 progressListener);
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

    /** A path in the temporary folder for the name. */
    default String getTempDownloadFilePath(String name) {
        return com.tencent.wework.common.utils.FileUtil.getTempDir() + name;
    }

    /**
     * The path of the file of the id (under its name and size) in the download folder, where it is fetched from the
     * server's file store first when it is not there; null when it can't be had.
     */
    default String fetchFile(String fileId, String fileName, long size, String aesKey) {
        String path = getDownloadFilePath(fileId, fileName, size);
        if (getFileState(fileId, fileName, size, aesKey) != STATE_DOWNLOADED) {
            final int[] result = {-1};
            unnamed.CdnUploadManager.getInstance().downloadCdnFile(fileId, 0, size, path, aesKey, null, null, null, null,
                    null, new unnamed.CdnUploadManager.FileDownloadListener() {
                        @Override
                        public void onProgressChanged(String id, int offset, int total) {
                        }

                        @Override
                        public void onDownloadCompleted(String id, int code) {
                            result[0] = code;
                        }
                    });
            return result[0] == 0 ? path : null;
        }
        return path;
    }

    /** The kind (MIME type) of the file by its extension; null when it is not known. */
    static String mimeTypeOf(String path) {
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                com.tencent.wework.common.utils.FileUtil.getFileExtension(path).toLowerCase(java.util.Locale.ROOT));
    }

    /** Opening the local file in an app that opens its kind (any app when its kind is not known). */
    static android.content.Intent obtainViewFileIntent(String path) {
        String type = mimeTypeOf(path);
        return com.tencent.wework.common.utils.FileUtil.getViewIntent(path, type == null ? "*/*" : type);
    }

    /** Shows the file of the id in an app that opens its kind, once it is in the download folder; false when it can't be had. */
    default boolean previewFile(android.content.Context context, String fileId, String fileName, long size, String aesKey) {
        String path = fetchFile(fileId, fileName, size, aesKey);
        return path != null && unnamed.AppContext2.startActivitySafely(context, obtainViewFileIntent(path));
    }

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
     * given, hears the result, and the file transfer notification (WeworkNotificationListener) tells it too.
     */
    default void downloadFile(String fileId, String fileName, String cdnType, long encryptSize, String aesKey,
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
                        java.io.File file = new java.io.File(getDownloadFilePath(fileId, fileName));
                        com.tencent.wework.foundation.model.FtnTransmissionJob job =
                                new com.tencent.wework.foundation.model.FtnTransmissionJob();
                        job.fileId = id;
                        job.fileSize = file.length();
                        job.progress = result == 0 ? file.length() : 0L;
                        com.tencent.wework.foundation.notification.WeworkNotificationListener.notify(
                                com.tencent.wework.foundation.notification.WeworkNotificationListener.FILE_TRANSMISSION, job);
                    }
                });
    }

    /** How much of the file is in the download folder (0 to 1). */
    default float getDownloadFileProgress(String fileId, String fileName, long size) {
        java.io.File file = new java.io.File(getDownloadFilePath(fileId, fileName));
        return size <= 0 ? 0f : Math.min(1f, file.length() / (float) size);
    }

    /** Opens the downloaded file in an app that opens its kind; false when its kind is not known. */
    default boolean previewKnownFile(android.app.Activity activity, String path) {
        return mimeTypeOf(path) != null && unnamed.AppContext2.startActivitySafely(activity, obtainViewFileIntent(path));
    }

    /** Offers the downloaded file of an unknown kind to any app that opens files. */
    default void previewUnknownFile(android.app.Activity activity, String path, int a, int b, int c) {
        unnamed.AppContext2.startActivitySafely(activity, com.tencent.wework.common.utils.FileUtil.getViewIntent(path, "*/*"));
    }

    /** Downloads from the server's file store finish at once here: there is nothing to suspend. */
    default void suspendDownload(String fileId, String extra, String cdnType) {
    }

    /**
     * The file preview of a file message, for a result under the request code (its data may hold the preview's
     * FileDownloadPreviewActivity_EditResult under "result_key_edit_result"). The app has no preview screen of its
     * own: the file (fetched from the server's file store when it is not in the download folder) opens in an app
     * that opens its kind, which edits and deletes nothing, so the result says nothing was changed.
     */
    default void startActivityForResult_FileDownloadPreviewActivity(android.app.Activity activity, int requestCode,
            int scene, unnamed.ChatMessageItem item, boolean editable, boolean deletable, boolean renamable,
            String checkCode, long extra) {
        String path = fetchFile(item.getFileId(), item.getFileName(), item.getFileSize(), item.getAesKey());
        activity.startActivityForResult(obtainViewFileIntent(path == null
                ? getDownloadFilePath(item.getFileId(), item.getFileName(), item.getFileSize()) : path), requestCode);
    }
}
