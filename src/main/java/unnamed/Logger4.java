package unnamed;

/**
 * A log sink by level.
 */
interface Logger4 {
    /**
     * Each method writes one message under the tag: error, info or warning level.
     */
    void e(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);
}
