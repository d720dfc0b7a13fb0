/*
 * Reads the image url array from an intent, giving null when the extra is absent or reading it
 * throws, a null intent included.
 */
package unnamed;

import android.content.Intent;

public class ImageUrlReader {
    public static String[] getImageUrls(Intent intent) {
        try {
            return intent.getStringArrayExtra("extra_key_image_urls");
        } catch (Exception e) {
            return null;
        }
    }
}
