package unnamed;

/**
 * Byte array helpers.
 */
public final class BytesUtil {

    private BytesUtil() {
    }

    /** The bytes as lowercase hex, two digits each; "" for null. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // The mask turns the signed byte into 0..255, so -1 prints as "ff" and each byte
                // always gives exactly two digits.
                sb.append(String.format("%02x", b & 0xFF));
            }
        }
        return sb.toString();
    }

    /** The index of the first occurrence of the pattern in the data, or -1. */
    public static int indexOf(byte[] data, byte[] pattern) {
        // The bound keeps i + j inside the data. An empty pattern matches at 0, and a pattern
        // longer than the data gives -1 without comparing.
        for (int i = 0; i + pattern.length <= data.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** The UTF-8 text of the bytes; "" for null. */
    public static String decode(byte[] bytes) {
        return StringUtil.utf8String(bytes);
    }
}
