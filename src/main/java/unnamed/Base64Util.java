package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base64 text of bytes, in the URL- and file-name-safe alphabet ('-' and '_'), on one line.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        // Null gives "", not null. NO_WRAP keeps the text on one line with no trailing newline.
        return data == null ? "" : Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** The lower-case hex MD5 of the file's bytes; "" when it cannot be read. */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, high nibble first, so 0x3a gives "3a". The
                // masks drop the sign extension of negative bytes.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The lower-case hex MD5 of the bytes; "" for null. */
    public static String getMd5(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            return HexEncoder.encode(java.security.MessageDigest.getInstance("MD5").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
