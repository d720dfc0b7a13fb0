package unnamed;

/**
 * The OCR library's environment: {@link #skipLoadLibrary} keeps OcrNative from loading its native library, and
 * {@link #on} with {@link #debugOutput} turns the library's debug output on.
 */
public class AppEnv {
    /**
     * These are plain mutable statics and all start off. The OCR code reads whatever value they
     * hold when it runs.
     */
    public static boolean skipLoadLibrary = false;
    public static boolean on = false;
    public static boolean debugOutput = false;
    /** The scan screens leave the codes they read alone (only their pictures are read). */
    public static boolean disableCodeScan = false;
}
