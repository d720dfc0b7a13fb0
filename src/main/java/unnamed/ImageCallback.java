package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told when an image load ends: the key it was asked for, a result code (0 for success) and the
 * drawable, null when there is none.
 */
public interface ImageCallback {
    /**
     * Also called on failure, with a non-zero code.
     */
    void onCallBack(Object key, int code, BitmapDrawable drawable);
}
