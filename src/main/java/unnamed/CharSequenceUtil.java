package unnamed;

/**
 * Character tests on text.
 */
public final class CharSequenceUtil {

    private CharSequenceUtil() {
    }

    /** The text is one character (one code point, a surrogate pair too) that is neither a letter nor a digit. */
    public static boolean isSymbol(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        int codePoint = Character.codePointAt(text, 0);
        return Character.charCount(codePoint) == text.length() && !Character.isLetterOrDigit(codePoint);
    }
}
