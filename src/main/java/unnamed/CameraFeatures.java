package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The camera features that the scan screen's buttons depend on.
 */
public class CameraFeatures {

    public static boolean hasFlash(Context context) {
        // This is a device-wide flag that is true when any camera has a flash, not the one in use.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
