package unnamed;

/**
 * Null-safe text tests.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
