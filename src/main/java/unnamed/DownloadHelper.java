package unnamed;

/**
 * Downloads of remote files.
 */
public class DownloadHelper {

    /** Hears how far a download has come: progress of total bytes. */
    public interface DownloadListener {
        void onProgress(String downloadUrl, String fileName, int progress, int total);
    }
}
