package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Opens the back camera and chooses its parameters for the scan: the preview size closest to the view's shape,
 * the largest picture size, and auto focus where the camera has it.
 */
public class CameraHelper {

    /** The back camera, or null when the device has none. */
    public static Camera openCamera() {
        // With no id, Camera.open opens the first back-facing camera and gives null when there is
        // none. It throws when the camera cannot be opened.
        return Camera.open();
    }

    /** The clockwise rotation that shows the back camera's image upright on the current display. */
    public static int getDisplayOrientation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        // Adding 360 keeps the value non-negative before the modulo. For example, a sensor at 90
        // with the display at ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Sets the preview size whose long side over short side is closest to previewRatio (the view's height over
     * its width), the larger of two equally close.
     */
    public static void configurePreviewSize(Camera.Parameters parameters, float previewRatio) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The long side over the short side lets a portrait view's ratio match the sensor's
            // landscape sizes. For example, 1280x720 gives 1.778.
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(ratio - previewRatio);
            // Ties need exactly equal floats, so only sizes of identical ratio are compared by
            // area. Of equal areas, the first listed is kept.
            if (best == null || diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
    }

    public static void configurePictureSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        // When the camera gives no list, the picture size stays as it was.
        if (sizes == null) {
            return;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPictureSize(best.width, best.height);
        }
    }

    public static void configureFocus(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        // Without auto focus, the camera keeps the focus mode it had.
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }
}
