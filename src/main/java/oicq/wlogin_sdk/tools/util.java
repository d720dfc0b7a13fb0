package oicq.wlogin_sdk.tools;

/**
 * Byte helpers of the login SDK's packets: numbers written into a buffer at a position, most significant byte
 * first (network order).
 */
public class util {

    public static void int8_to_buf(byte[] buf, int pos, int value) {
        buf[pos] = (byte) value;
    }

    public static void int16_to_buf(byte[] buf, int pos, int value) {
        buf[pos] = (byte) (value >> 8);
        buf[pos + 1] = (byte) value;
    }

    public static void int32_to_buf(byte[] buf, int pos, long value) {
        buf[pos] = (byte) (value >> 24);
        buf[pos + 1] = (byte) (value >> 16);
        buf[pos + 2] = (byte) (value >> 8);
        buf[pos + 3] = (byte) value;
    }

    /** Writes the low 32 bits of the number in 4 bytes. */
    public static void int64_to_buf32(byte[] buf, int pos, long value) {
        // The value 0x100000002 writes 00 00 00 02, because the high half is dropped.
        int32_to_buf(buf, pos, value);
    }

    /** Writes the whole number in 8 bytes. */
    public static void int64_to_buf(byte[] buf, int pos, long value) {
        // The unsigned shift puts the high half in the first 4 bytes. int32_to_buf keeps only the
        // low 32 bits of each half.
        int32_to_buf(buf, pos, value >>> 32);
        int32_to_buf(buf, pos + 4, value);
    }

    public static int buf_to_int8(byte[] buf, int pos) {
        return buf[pos] & 0xff;
    }

    public static int buf_to_int16(byte[] buf, int pos) {
        // The & 0xff stops sign extension, so bytes FF 01 read as 65281, not a negative number.
        return ((buf[pos] & 0xff) << 8) | (buf[pos + 1] & 0xff);
    }

    /**
     * The result is a signed int: bytes FF FF FF FF read as -1. Widen with & 0xffffffffL to get
     * the unsigned value.
     */
    public static int buf_to_int32(byte[] buf, int pos) {
        return ((buf[pos] & 0xff) << 24) | ((buf[pos + 1] & 0xff) << 16) | ((buf[pos + 2] & 0xff) << 8)
                | (buf[pos + 3] & 0xff);
    }

    /** The bytes as text, two hex digits each. */
    public static String buf_to_string(byte[] buf) {
        StringBuilder text = new StringBuilder();
        for (byte b : buf) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    public static void LOGW(String message, String account) {
        android.util.Log.w("wlogin_sdk", message + " " + account);
    }
}
