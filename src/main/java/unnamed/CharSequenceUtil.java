package unnamed;

/**
 * Checks on typed text.
 */
public final class CharSequenceUtil {

    private CharSequenceUtil() {
    }

    /** Whether the text holds a control character other than a line break or tab. */
    public static boolean hasIllegalChar(CharSequence text) {
        // A null text throws.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Carriage returns and every other control character count as illegal. Only line feeds
            // and tabs pass.
            if (Character.isISOControl(c) && c != '\n' && c != '\t') {
                return true;
            }
        }
        return false;
    }

    /** The text is one character (one code point, a surrogate pair too) that is neither a letter nor a digit. */
    public static boolean isSymbol(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        int codePoint = Character.codePointAt(text, 0);
        // One emoji made of two chars gives charCount 2 == length 2, so true. "a" gives false, and
        // so does "ab".
        return Character.charCount(codePoint) == text.length() && !Character.isLetterOrDigit(codePoint);
    }
}
