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

    public static boolean equals(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static String bytesToString(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }
}
