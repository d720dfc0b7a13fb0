package unnamed;

/**
 * Small log helpers: an empty-text check and an error entry.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static boolean isNotEmpty(String text) {
        // A null text counts as empty; whitespace does not.
        return text != null && !text.isEmpty();
    }

    public static void error(String tag, Throwable error) {
        Logger3.e(tag, error);
    }
}
