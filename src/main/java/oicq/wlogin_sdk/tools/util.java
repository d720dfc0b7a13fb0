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
        int32_to_buf(buf, pos, value);
    }
}
