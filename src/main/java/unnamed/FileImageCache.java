package unnamed;

/**
 * The loader (ImageWorker) of the pictures of files and messages, whose cache the file download engine clears by
 * file id.
 */
public class FileImageCache extends BaseImageLoader {
    private static final FileImageCache INSTANCE = new FileImageCache();

    /**
     * "file" names this loader's cache. The constructor is private so that the single instance is
     * the one cleared by file id.
     */
    private FileImageCache() {
        super("file");
    }

    public static FileImageCache getInstance() {
        return INSTANCE;
    }
}
