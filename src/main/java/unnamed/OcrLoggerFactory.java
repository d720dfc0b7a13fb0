package unnamed;

/**
 * Hands out the {@link OcrLogger} of a module.
 */
public class OcrLoggerFactory {

    public static OcrLogger getLogger(String module) {
        // Returns a new logger on every call; none are cached.
        return new OcrLogger(module);
    }
}
