package unnamed;

/**
 * Hands out the {@link OcrLog} of a module.
 */
public class OcrLogFactory {

    public static OcrLog getLog(String module) {
        // Returns a new log on every call; none are cached.
        return new OcrLog(module);
    }
}
