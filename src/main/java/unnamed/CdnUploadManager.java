package unnamed;

public class CdnUploadManager {
    public static CdnUploadManager getInstance() { return null; }
}
