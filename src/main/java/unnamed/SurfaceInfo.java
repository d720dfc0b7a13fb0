package unnamed;

/**
 * The size of the surface that shows the camera preview: the scan screen is full screen, so the screen's size.
 */
public class SurfaceInfo {

    public static ImageSize getSurfaceSize() {
        // This is the screen size, so it is the surface size only while the preview fills the
        // screen.
        return PixelUtil.getScreenSize();
    }
}
