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

    /** True when both are null or both have the same characters. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        // contentEquals compares characters, so a String equals a StringBuilder with the same
        // text.
        return a == null ? b == null : b != null && a.toString().contentEquals(b);
    }

    /** The two numbers dial the same: their dial characters are equal once normalized ("138-1234 5678" = "13812345678"). */
    public static boolean phoneEquals(String a, String b) {
        // A null number is treated as an empty one, so two nulls count as equal.
        return PhoneNumbers.normalizeMobile(a == null ? "" : a).equals(PhoneNumbers.normalizeMobile(b == null ? "" : b));
    }
}
