package unnamed;

import android.hardware.Camera;

/**
 * Whether the scan can run on this device: it needs a camera.
 */
public class DeviceChecker {

    public static boolean isSupported() {
        return Camera.getNumberOfCameras() > 0;
    }
}
