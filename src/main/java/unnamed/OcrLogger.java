package unnamed;

/**
 * The camera preview's name for {@link OcrLog}.
 */
public class OcrLogger extends OcrLog {

    public OcrLogger(String module) {
        // Adds nothing: it writes exactly as OcrLog does under the module's name.
        super(module);
    }
}
