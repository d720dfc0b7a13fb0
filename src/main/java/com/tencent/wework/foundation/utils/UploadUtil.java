package com.tencent.wework.foundation.utils;

import unnamed.CdnUploadManager;

/**
 * Uploads images to the server's file store (through {@link CdnUploadManager}) and answers, for each path, the id
 * that the store gave the file, which the pages and messages use as the image's url.
 */
public class UploadUtil {

    /** The CDN file type of an image (the image message content type). */
    private static final int IMAGE_FILE_TYPE = CdnUploadManager.toCdnFileType(14);

    /** Hears one batch of image uploads: every path with its url, or the first error with each path's result. */
    public interface IBatchUploadImageCallback {

        void onComplete(String[] finishedPaths, String[] uploadedURLs);

        void onError(int errorCode, UploadImageResult[] results);
    }

    /** One path's upload: its url, or the error that the store answered (0 when it went up). */
    public static class UploadImageResult {
        public String path;
        public String url;
        public int errorCode;
    }

    public static void uploadImage(String[] paths, IBatchUploadImageCallback callback) {
        uploadImage(paths, callback, false);
    }

    /** Uploads each path in turn; with autoRetry a failed upload is tried once more before it counts as failed. */
    public static void uploadImage(String[] paths, IBatchUploadImageCallback callback, boolean autoRetry) {
        // A null paths counts as empty: nothing is uploaded, and onComplete gets empty arrays.
        int count = paths == null ? 0 : paths.length;
        UploadImageResult[] results = new UploadImageResult[count];
        String[] urls = new String[count];
        int error = 0;
        for (int i = 0; i < count; i++) {
            results[i] = upload(paths[i]);
            // There is at most one retry, and only with autoRetry; its result replaces the first.
            if (results[i].errorCode != 0 && autoRetry) {
                results[i] = upload(paths[i]);
            }
            urls[i] = results[i].url;
            // Only the first nonzero code is kept, and later failures still fill their own
            // results.
            if (error == 0) {
                error = results[i].errorCode;
            }
        }
        // One failed path fails the batch, and onError still gets every result, including those
        // that went up.
        if (error != 0) {
            callback.onError(error, results);
        } else {
            // The caller gets a copy of paths, so changing that array later leaves the caller's
            // array untouched.
            callback.onComplete(paths == null ? new String[0] : paths.clone(), urls);
        }
    }

    private static UploadImageResult upload(String path) {
        final UploadImageResult result = new UploadImageResult();
        result.path = path;
        CdnUploadManager.getInstance().upload(IMAGE_FILE_TYPE, path, new CdnUploadManager.CdnUploadListener() {
            @Override
            public void onUploadCompleted(int code, String fileId, String aesKey, String md5) {
                result.errorCode = code;
                result.url = fileId;
            }
        });
        return result;
    }
}
