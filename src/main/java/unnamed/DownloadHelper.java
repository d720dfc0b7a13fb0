package unnamed;

/**
 * Downloads of remote files.
 */
public class DownloadHelper {

    /** Hears how far a download has come: progress of total bytes (the CDN manager's listener). */
    public interface DownloadListener extends CdnUploadManager.DownloadListener2 {
    }
}
