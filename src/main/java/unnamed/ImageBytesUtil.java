package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** A picture's bytes. */
public class ImageBytesUtil {

    /** The bitmap as PNG bytes. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
