package unnamed;

import android.text.TextUtils;

/** Keys of images on the CDN: an image's key is the id of its CDN file. */
public class ImageKeyUtils {
    /** Decrypt types: 0 for a file stored as it is, 1 for one stored AES-encrypted. */
    public static int getDecryptType(String key, String aesKey) {
        // Only whether aesKey is empty decides; the key plays no part.
        return TextUtils.isEmpty(aesKey) ? 0 : 1;
    }

    public static String getFileId(String key) {
        // The key is the file id, unchanged.
        return key;
    }
}
