package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** A picture's bytes. */
public class ImageBytesUtil {

    /** The bitmap as PNG bytes. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Recycles the bitmap (null or recycled: nothing to do); gives null, for the field that held it. */
    public static Bitmap recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Callers assign the result back to the field, clearing it in the same step.
        return null;
    }
}
