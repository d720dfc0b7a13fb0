package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Downloads a url into a file in the background (through {@link HttpClient}), telling a listener how it went.
 */
public class FileDownloader {

    /**
     * Codes sent to ProgressListener. START comes with progress 0 and PROGRESS with any other
     * progress; then SUCCESS or FAIL is sent once.
     */
    public static final int STATE_START = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAIL = 4;

    /** Hears a download's state (one of the STATE_ values) and its progress (0 to 1). */
    public interface ProgressListener {
        void onProgress(int id, int state, float progress);
    }

    /** Hears a download's end: the file it wrote, or the failure. */
    public interface DownloadListener {
        void onDownloadFail(boolean canceled, Throwable error);

        void onDownloadSuccess(String filePath);

        void onProgress(int progress);
    }

    /**
     * Downloads the url into the file; the listener hears {@link #STATE_START}, then {@link #STATE_SUCCESS} or
     * {@link #STATE_FAIL} (a status other than 200, an empty body, or no answer within the connect timeout).
     */
    public static void download(final int id, final String url, final File file, long timeoutMillis,
                                final ProgressListener listener) {
        // Adapts a DownloadListener to the ProgressListener: a failure reports 0, a success
        // reports 1, and a percent p reports p / 100, so 50 gives 0.5.
        download(url, file, new DownloadListener() {
            @Override
            public void onDownloadFail(boolean canceled, Throwable error) {
                listener.onProgress(id, STATE_FAIL, 0f);
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                listener.onProgress(id, STATE_SUCCESS, 1f);
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(id, progress == 0 ? STATE_START : STATE_PROGRESS, progress / 100f);
            }
        });
    }

    /** Downloads the url into the file; the listener hears progress 0, then the end. */
    public static void download(final String url, final File file, final DownloadListener listener) {
        // The listener is called on the worker thread, not on the caller's thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Progress 0 is sent before connecting, so START is heard even when the request
                // fails at once.
                listener.onProgress(0);
                HttpResponse response = HttpClient.getInstance().request(url);
                try {
                    response.connect();
                    byte[] body = response.getBody();
                    // A 200 response with an empty body still counts as a failure, and nothing is
                    // written.
                    if (response.getStatusCode() != 200 || body == null || body.length == 0) {
                        listener.onDownloadFail(false, new IllegalStateException("status " + response.getStatusCode()));
                    } else if (FileUtil.writeFile(file.getAbsolutePath(), body)) {
                        listener.onDownloadSuccess(file.getAbsolutePath());
                    } else {
                        listener.onDownloadFail(false, new IllegalStateException("cannot write " + file));
                    }
                } catch (Exception e) {
                    listener.onDownloadFail(false, e);
                } finally {
                    // The response is released on every path, whether the download succeeded or
                    // failed.
                    HttpClient.getInstance().release(response);
                }
            }
        });
    }
}
