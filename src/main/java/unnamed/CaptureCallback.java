package unnamed;

import android.hardware.Camera;

/** Hears a camera's capture: its errors, its focusing, the shutter and the picture taken (JPEG bytes). */
public interface CaptureCallback {
    void onCameraError();

    void onAutoFocus(boolean success, Camera camera);

    void onShutter();

    /**
     * data holds the picture's JPEG bytes, and camera is the camera that took it.
     */
    void onPictureTaken(byte[] data, Camera camera);
}
