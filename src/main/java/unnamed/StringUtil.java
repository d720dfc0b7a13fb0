package unnamed;

import android.text.TextUtils;

/**
 * String helpers used beside {@link StringUtils}: null-safe tests and UTF-8 conversion of byte fields.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * TextUtils.equals: two nulls are equal, and a String equals any other CharSequence with the
     * same chars, spans ignored.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String nullToEmpty(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String orEmpty(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String nullToEmpty(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String ensureNotNull(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /**
     * Same as StringUtils.toDisplayText, which gives the UTF-8 text, "" for null.
     */
    public static String toDisplayText(byte[] bytes) {
        return StringUtils.toDisplayText(bytes);
    }

    /** Whether the text is null or empty, after trimming when trim is true. */
    public static boolean isEmpty(String s, boolean trim) {
        // String.trim drops only chars up to U+0020, so text of other Unicode spaces, such as
        // U+00A0, is not empty even with trim.
        return s == null || (trim ? s.trim() : s).length() == 0;
    }

    /** The text, or the fallback for null. */
    public static String orDefault(String s, String fallback) {
        return s == null ? fallback : s;
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    /** UTF-8 bytes of the text; an empty array for null. */
    public static byte[] utf8Bytes(String s) {
        return StringUtils.toBytes(s);
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String utf8String(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    public static String asString(byte[] bytes) {
        return StringUtils.bytesToString(bytes);
    }

    /** The parts joined without separator; null parts are left out. */
    public static String concat(String... parts) {
        // Example: ("a", null, "b") gives "ab"; a null array gives "".
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String p : parts) {
                if (p != null) {
                    sb.append(p);
                }
            }
        }
        return sb.toString();
    }

    /** The arrays' elements in order, as one array; null arrays are left out. */
    /** The host in lower case without a trailing dot; "" for none. */
    public static String normalizeHost(String host) {
        if (host == null) {
            return "";
        }
        // Locale.US keeps the lowering independent of the device locale. Only one trailing dot is
        // dropped: "Example.COM." gives "example.com", "a.." gives "a.".
        String lower = host.toLowerCase(java.util.Locale.US);
        return lower.endsWith(".") ? lower.substring(0, lower.length() - 1) : lower;
    }

    /**
     * The first pass sums the lengths so the result is allocated once. Example: ({"a"}, null,
     * {"b", "c"}) gives {"a", "b", "c"}.
     */
    public static String[] concat(String[]... arrays) {
        int n = 0;
        if (arrays == null) {
            return new String[0];
        }
        for (String[] a : arrays) {
            n += a == null ? 0 : a.length;
        }
        String[] out = new String[n];
        int i = 0;
        for (String[] a : arrays) {
            if (a != null) {
                System.arraycopy(a, 0, out, i, a.length);
                i += a.length;
            }
        }
        return out;
    }

    /** The text trimmed, "" for null. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /** The text, "" for null. */
    public static CharSequence toSafeText(CharSequence s) {
        return s == null ? "" : s;
    }

    /** "key1=value1, key2=value2, ..." from alternating keys and values. */
    public static String formatKeyValues(Object... keysAndValues) {
        // An odd count leaves the last key with an empty value: ("a", 1, "b") gives "a=1, b=".
        return StringUtils.formatPairs(keysAndValues);
    }

    public static String formatPairs(Object... keysAndValues) {
        return StringUtils.formatPairs(keysAndValues);
    }

    /** The text followed by "k1=v1, k2=v2" from alternating keys and values. */
    public static String formatArguments(String text, Object... keysAndValues) {
        // A space always follows the text, even with no pairs: ("x") gives "x ", and a null text
        // gives "null ".
        return text + " " + StringUtils.formatPairs(keysAndValues);
    }

    /** The text as a String; "" for null. */
    public static String format(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    /** The text, "" for null. */
    public static CharSequence toCharSequence(String s) {
        return s == null ? "" : s;
    }
}
