package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/** An image loader of the app's screens (ImageWorker), with the resource pictures they show while they wait. */
public class BaseImageLoader extends ImageWorker {
    /**
     * Decoded resource pictures are kept, by resource id, for the life of the process and never
     * evicted.
     */
    private static final SparseArray<Bitmap> resourceBitmaps = new SparseArray<>();

    public BaseImageLoader(String cacheName) {
        super(cacheName);
    }

    /** The picture of the drawable resource, decoded once. */
    public static synchronized Bitmap getResourceBitmap(int resId) {
        // The class lock guards the SparseArray across threads. A failed (null) decode is stored
        // as null, so the next call decodes again.
        Bitmap bitmap = resourceBitmaps.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(AppContext2.getResources(), resId);
            resourceBitmaps.put(resId, bitmap);
        }
        return bitmap;
    }
}
