package unnamed;

import android.util.Base64;

/**
 * Base64 text of bytes, in the URL- and file-name-safe alphabet ('-' and '_'), on one line.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
