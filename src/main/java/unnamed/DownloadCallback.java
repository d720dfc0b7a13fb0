/*
 * Callback that reports a finished download: its source URL, its local file path and an integer
 * result.
 */
package unnamed;

public interface DownloadCallback {
    void onDownloadFinished(String httpUrl, String localPath, int result);
}
