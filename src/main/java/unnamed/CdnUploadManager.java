package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IHttpDownloadCallback;

import serverstub.ServerStore;

/**
 * Uploads files to the server's file store (CDN) and downloads them. The server here is its store: an uploaded
 * file's bytes are kept under kind {@link #CDN_FILE} and the file id the upload answers.
 */
public class CdnUploadManager {

    /**
     * ServerStore keeps uploads under this kind, and downloads read the same kind. Both must
     * match.
     */
    public static final String CDN_FILE = "cdnFile";

    /** The result of an upload that failed: the file could not be read. */
    public static final int ERROR_READ = -1;

    private static final CdnUploadManager INSTANCE = new CdnUploadManager();

    /** Hears an upload: its progress, then its result (0 and the file's id, AES key and md5, or an error). */
    public interface CdnUploadListener {

        default void onProgressChanged(int uploaded, int total) {
        }

        void onUploadCompleted(int result, String fileId, String aesKey, String md5);
    }

    /** Hears a download: its progress, then its result (0 on success). */
    public interface FileDownloadListener {

        void onProgressChanged(String fileId, int offset, int total);

        void onDownloadCompleted(String fileId, int result);
    }

    /** Hears a batch upload: 0 and each file's id, AES key and md5 in the order of the paths, or the first error. */
    public interface BatchUploadListener {

        void onResult(int result, String[] fileIds, String[] aesKeys, String[] md5s);
    }

    /** Hears the progress of a url download. */
    public interface DownloadListener2 {
        void onProgress(String url, String path, int current, int total);
    }

    /** The result of a download that failed: the server has no such file, or the url gave none. */
    public static final int ERROR_NOT_FOUND = -2;

    /**
     * A concurrent map, so paths can be registered and looked up from different threads.
     */
    private final Map<String, String> localPaths = new ConcurrentHashMap<>();

    public static CdnUploadManager getInstance() {
        return INSTANCE;
    }

    /** The CDN file type of a message content type; this CDN keeps every file alike, so it is the type itself. */
    public static int toCdnFileType(int contentType) {
        return contentType;
    }

    /** The CDN file type of a message content type, as the downloads name it. */
    public static String getCdnType(int contentType) {
        return String.valueOf(toCdnFileType(contentType));
    }

    /** Uploads the files one after another and tells the listener once: all their ids, or the first failure. */
    public void upload(int fileType, String[] paths, final BatchUploadListener listener) {
        // A null path list counts as empty and reports 0 with three empty arrays.
        final int count = paths == null ? 0 : paths.length;
        final String[] fileIds = new String[count];
        final String[] aesKeys = new String[count];
        final String[] md5s = new String[count];
        final int[] error = {0};
        // Checking error right after each call works only because the single-file upload calls its
        // listener before it returns. The loop stops at the first failure.
        for (int i = 0; i < count && error[0] == 0; i++) {
            final int index = i;
            upload(fileType, paths[i], new CdnUploadListener() {
                @Override
                public void onUploadCompleted(int result, String fileId, String aesKey, String md5) {
                    error[0] = result;
                    // Each result goes into the slot of its path's index, so the arrays stay in
                    // path order.
                    fileIds[index] = fileId;
                    aesKeys[index] = aesKey;
                    md5s[index] = md5;
                }
            });
        }
        if (error[0] != 0) {
            // On failure, no ids are passed, even for files already stored before the failing one.
            listener.onResult(error[0], null, null, null);
        } else {
            listener.onResult(0, fileIds, aesKeys, md5s);
        }
    }

    /**
     * Uploads the file (of the CDN file type) and tells the listener, before returning. Files are stored as they
     * are, not encrypted, so the AES key is empty.
     */
    public void upload(int fileType, String path, CdnUploadListener listener) {
        byte[] data;
        try {
            // The whole file is read into memory. A missing file, or a null path (new File
            // throws), is reported as ERROR_READ.
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            Logger3.error("CdnUploadManager", new Object[] {"upload cannot read ", path, e});
            listener.onUploadCompleted(ERROR_READ, null, null, null);
            return;
        }
        // Every upload gets a random id, so uploading the same file twice stores two copies under
        // different ids.
        String fileId = UUID.randomUUID().toString();
        ServerStore.put(CDN_FILE, fileId, data);
        // The bytes are stored in one step, so progress is told once at the end. For example, a
        // 2048-byte file reports 2048 of 2048.
        listener.onProgressChanged(data.length, data.length);
        listener.onUploadCompleted(0, fileId, "", md5(data));
    }

    /** Whether files of the decrypt type are fetched with their encrypted size (those that are encrypted). */
    public static boolean needsEncryptSize(int decryptType) {
        // 0 means unencrypted. Any other value, a negative one included, counts as encrypted.
        return decryptType != 0;
    }

    /** Remembers where the CDN file of the key lies here, so a later download of it is a copy. */
    public void registerLocalPath(String cdnKey, String localPath) {
        localPaths.put(cdnKey, localPath);
    }

    /**
     * Downloads the CDN file of the id to the path and tells the listener, before returning. Files are stored as
     * they are, not encrypted, so the keys are not used.
     */
    public void downloadCdnFile(String fileId, int decryptType, long encryptSize, String path, String aesKey,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String extra, String cdnKey,
            FileDownloadListener listener) {
        // A registered local file is used only while it still exists. Otherwise the bytes come
        // from the store.
        String local = cdnKey == null ? null : localPaths.get(cdnKey);
        byte[] data = local != null && FileUtil.isFileExist(local) ? FileUtil.readFile(local) : ServerStore.get(CDN_FILE, fileId);
        // A failed write also reports ERROR_NOT_FOUND, so the listener cannot tell a missing file
        // from a write error.
        if (data == null || !FileUtil.writeFile(path, data)) {
            listener.onDownloadCompleted(fileId, ERROR_NOT_FOUND);
            return;
        }
        listener.onProgressChanged(fileId, data.length, data.length);
        listener.onDownloadCompleted(fileId, 0);
    }

    /**
     * Downloads the url to the path in the background (with the cookie when one is given) and calls back with 0,
     * or ERROR_NOT_FOUND when it gives no file. The file comes as the server sends it, so the AES key is not used.
     */
    public void downloadUrlFile(final String url, final String cookie, long size, final String path, String aesKey,
            String referer, String userAgent, final boolean followRedirects, final IHttpDownloadCallback callback,
            final DownloadListener2 listener) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // When createTask gives no task, nothing is fetched and the result is
                // ERROR_NOT_FOUND.
                DownloadTask task = DownloadManager.getInstance().createTask(url);
                boolean ok = false;
                try {
                    if (task != null) {
                        Map<String, String> headers = new HashMap<>();
                        if (cookie != null && cookie.length() > 0) {
                            headers.put("Cookie", cookie);
                        }
                        task.connect(null, headers, 0, 0, followRedirects);
                        // Only a 200 response is saved. Any other code, an unfollowed redirect
                        // included, gives ERROR_NOT_FOUND.
                        ok = task.getResponseCode() == 200 && task.downloadToFile(new File(path), 0, new DownloadTask.DownloadProgressListener() {
                            @Override
                            public void onProgress(int current, int total) {
                                if (listener != null) {
                                    listener.onProgress(url, path, current, total);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    Logger3.w("CdnUploadManager", "downloadUrlFile", url, e);
                } finally {
                    // Released in finally, so the task is given back whether the download
                    // succeeded, failed or threw an IOException.
                    DownloadManager.getInstance().releaseTask(task);
                }
                // Runs on the background thread, and callback must not be null. Callers that touch
                // the UI must post, as startDownload does.
                callback.onResult(ok ? 0 : ERROR_NOT_FOUND, url, path);
            }
        });
    }

    /** The folder of a file's download (its cache), one folder a file id, ending in "/". */
    public static String getCacheDir(String fileId) {
        // String.valueOf turns a null id into "null", so every null id shares one folder.
        return FileUtil.getDirPath("download/" + FileUtil.hashKeyForDisk(String.valueOf(fileId)));
    }

    /** As {@link #getCacheDir(String)}. */
    public static String getCacheDirForFileId(String fileId) {
        return getCacheDir(fileId);
    }

    /** Where the file of the id is downloaded to, under its name, in the file's folder. */
    public static String getDownloadFilePath(String fileId, String fileName) {
        return getDownloadFilePath(fileId, fileName, false);
    }

    /** As {@link #getDownloadFilePath(String, String)}, the name escaped first when asked. */
    public static String getDownloadFilePath(String fileId, String fileName, boolean needEscape) {
        return getCacheDir(fileId) + (needEscape ? StringUtils.escape(fileName) : fileName);
    }

    /** Where the messenger's file of the id is downloaded to, under its name. */
    public static String getWechatFileDownloadPath(String fileId, String fileName) {
        return FileUtil.getDirPath("wechat/" + FileUtil.hashKeyForDisk(String.valueOf(fileId))) + fileName;
    }

    /**
     * Downloads a file to the path: the url (or the file id, when it is itself an http(s) url) over HTTP in the
     * background, telling the listener on the UI thread; else the CDN file of the id, before returning.
     */
    public void startDownload(final String fileId, int fileType, long size, String path, String url, byte[] fileKey,
            byte[] randomKey, byte[] sessionId, String checkCode, String extra, final FileDownloadListener listener) {
        // An empty url counts as none, and the file id is then tried as the url.
        String source = url == null || url.length() == 0 ? fileId : url;
        if (source == null || !source.matches("(?i)https?://.*")) {
            // This path is synchronous: the listener is called on the caller's thread before
            // startDownload returns, not on the UI thread.
            downloadCdnFile(fileId, 0, size, path, null, fileKey, randomKey, sessionId, extra, null, listener);
            return;
        }
        downloadUrlFile(source, null, size, path, null, null, null, true, new IHttpDownloadCallback() {
            @Override
            public void onResult(final int result, String resultUrl, String resultPath) {
                // Results and progress on this path are both posted, so the listener runs only on
                // the UI thread here.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadCompleted(fileId, result);
                    }
                });
            }
        }, new DownloadListener2() {
            @Override
            public void onProgress(String progressUrl, String progressPath, final int current, final int total) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressChanged(fileId, current, total);
                    }
                });
            }
        });
    }

    /** Stops the download of the url that is under way; it then ends as failed. */
    public void suspendDownload(String url, String fileId, int fileType) {
        // Only url downloads can be stopped, since CDN downloads finish before returning. fileId
        // and fileType are not used.
        DownloadManager.getInstance().cancel(url);
    }

    /** The file's md5, as hex. */
    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
