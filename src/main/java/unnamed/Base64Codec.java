package unnamed;

import android.util.Base64;

/**
 * Base64 decoding, with the flags of {@link android.util.Base64} (0 for the default alphabet with padding).
 */
public class Base64Codec {

    public static byte[] decode(String text, int flags) {
        // Malformed input throws IllegalArgumentException rather than returning null.
        return Base64.decode(text, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
