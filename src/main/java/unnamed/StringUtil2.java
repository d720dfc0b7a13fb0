package unnamed;

import android.text.TextUtils;

/**
 * Null-safe string tests.
 */
public final class StringUtil2 {

    private StringUtil2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String bytesToString(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** Width of the text where each char at or above U+00A1 counts as two, as ByteLengthInputFilter counts. */
    public static int countDoubleWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            width += s.charAt(i) >= '\u00a1' ? 2 : 1;
        }
        return width;
    }

    /** The bytes as lower-case hex; null for null. */
    public static String encodeBytes(byte[] bytes) {
        return bytes == null ? null : HexEncoder.encode(bytes);
    }
}
