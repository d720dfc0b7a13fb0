package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

/** The device's cameras: how many, which ids face front and back, and the preview sizes its settings give. */
public final class CameraManager {

    public static final CameraProvider cameraProvider = new CameraProvider();
    /** Whether a camera was found. */
    public static boolean cameraAvailable;
    public static int frontCameraId = -1;
    public static int backCameraId = -1;

    private CameraManager() {
    }

    /** Looks the device's cameras up. */
    public static synchronized void getCameraInfo(Context context) {
        int count = Camera.getNumberOfCameras();
        cameraProvider.cameraNum = count;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            // The < 0 checks keep the first camera of each facing. The ids are never reset here,
            // so a repeated call keeps the ids found earlier.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId < 0) {
                frontCameraId = id;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId < 0) {
                backCameraId = id;
            }
        }
        // The fields are not volatile and only this method is synchronized, so other threads may
        // read them without a lock.
        cameraAvailable = count > 0;
    }

    /** What getCameraInfo found, and the preview sizes of the device's camera settings (CameraConfigs). */
    public static class CameraProvider {
        int cameraNum;

        public int getCameraNum() {
            return cameraNum;
        }

        public boolean hasFrontCamera() {
            // This reads CameraManager's ids, so it stays false until getCameraInfo has found such
            // a camera.
            return frontCameraId >= 0;
        }

        public boolean hasBackCamera() {
            return backCameraId >= 0;
        }

        /** The front camera's preview size of the settings; null when they give none. */
        public Point getFrontCameraSize() {
            return sizeOf(CameraConfigs.INSTANCE.frontSetting);
        }

        public Point getBackCameraSize() {
            return sizeOf(CameraConfigs.INSTANCE.backSetting);
        }

        private static Point sizeOf(CameraProfile.CameraSetting setting) {
            // Both sides must be positive. A 0 (none set) or a -1 on either side gives null.
            return setting.previewWidth > 0 && setting.previewHeight > 0
                    ? new Point(setting.previewWidth, setting.previewHeight) : null;
        }
    }
}
