package unnamed;

import android.view.SurfaceHolder;

/** Told when a camera view's surface changes (its format or size). */
public interface SurfaceChangeListener {
    /**
     * Called with the new pixel format and size of the holder's surface.
     */
    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);
}
