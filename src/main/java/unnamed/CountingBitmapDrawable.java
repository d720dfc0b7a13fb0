package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The drawable that the image loader hands out on releases before Honeycomb, where bitmaps were
 * freed by hand; later releases get a plain BitmapDrawable.
 */
public class CountingBitmapDrawable extends BitmapDrawable {
    /**
     * Adds nothing to BitmapDrawable. Passing res gives the drawable the display's density.
     */
    public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
