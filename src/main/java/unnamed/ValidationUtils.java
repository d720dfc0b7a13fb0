package unnamed;

/** Tests of what a user types. */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    /** Whether the text could be a member's name, which a protected profile hides: letters (and spaces) only. */
    public static boolean isProtectedInfo(String text) {
        // Null, empty and all-space texts are not treated as names.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Digits, punctuation and tabs reject the text; only the plain space is allowed
            // besides letters.
            if (!Character.isLetter(text.charAt(i)) && text.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }
}
