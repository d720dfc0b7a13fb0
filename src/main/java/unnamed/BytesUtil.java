package unnamed;

/**
 * Helpers whose members are written by the part that calls them.
 */
public final class BytesUtil {

    private BytesUtil() {
    }

    /** The UTF-8 text of the bytes; "" for null. */
    public static String decode(byte[] bytes) {
        return StringUtil.utf8String(bytes);
    }
}
