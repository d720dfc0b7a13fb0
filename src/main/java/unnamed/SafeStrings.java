package unnamed;

/** Text of message fields that is never null. */
public final class SafeStrings {

    /**
     * Only static members; never instantiated.
     */
    private SafeStrings() {
    }

    /** The UTF-8 text of the bytes; "" for null. */
    public static String of(byte[] bytes) {
        return StringUtil.utf8String(bytes);
    }
}
