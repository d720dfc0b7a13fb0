package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;

import moai.ocr.view.camera.BasicCameraPreview;

/**
 * Focuses one camera: auto focus where the camera has it (one request at a time), and focus on a touched area
 * where it takes focus areas. Each result is recorded in OcrDebugState.
 */
public class FocusManager {
    private final Camera camera;
    private final int focusRadius;
    /**
     * volatile because the auto focus callback clears it, possibly on a different thread from the
     * one that set it.
     */
    private volatile boolean focusing;

    public FocusManager(Context context, Camera camera) {
        this.camera = camera;
        // The radius of the touch focus area: 40 dp, converted to pixels.
        this.focusRadius = PixelUtil.dip2px(context, 40);
    }

    /** Sets the camera's focus mode when it has that mode. */
    public void setFocusMode(String mode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        // A mode the camera does not support is ignored silently, and the current mode stays.
        if (modes != null && modes.contains(mode)) {
            parameters.setFocusMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Whether the camera can auto focus. */
    public boolean isFocusAvailable() {
        String mode = camera.getParameters().getFocusMode();
        // Only auto and macro count. Continuous modes focus on their own and report false here.
        return Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
    }

    /** Whether a picture should be focused first: the camera can auto focus and no focus is running. */
    public boolean isFocusEnabled() {
        return isFocusAvailable() && !focusing;
    }

    /** Starts an auto focus, whose end goes to callback (which may be null); false when none can start. */
    public boolean autoFocus(final Camera.AutoFocusCallback callback) {
        // Refuses a second request while one is running, so only one auto focus runs at a time.
        if (!isFocusAvailable() || focusing) {
            return false;
        }
        // Set before autoFocus is called. It is cleared in the callback, or at once if autoFocus
        // throws, so a failed start does not block later requests.
        focusing = true;
        OcrDebugState.focusStartTime = SystemClock.elapsedRealtime();
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    focusing = false;
                    OcrDebugState.focusSucceeded = success;
                    OcrDebugState.focusEndTime = SystemClock.elapsedRealtime();
                    if (callback != null) {
                        callback.onAutoFocus(success, cam);
                    }
                }
            });
        } catch (RuntimeException e) {
            focusing = false;
            return false;
        }
        return true;
    }

    /** Focuses on the area around a touch of a view of viewSize, telling the listener (which may be null). */
    public void focusOnTouch(final Point touch, Point viewSize, final BasicCameraPreview.FocusAreaListener listener) {
        Camera.Parameters parameters = camera.getParameters();
        // A camera without focus areas skips setting one but still auto focuses and tells the
        // listener.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Camera areas run from -1000 to 1000 across the view.
            int x = touch.x * 2000 / viewSize.x - 1000;
            int y = touch.y * 2000 / viewSize.y - 1000;
            // The radius is scaled by the width only. For example, a 120 px radius in a 1080 px
            // wide view gives 222. The width is taken as at least 1.
            int r = focusRadius * 2000 / Math.max(viewSize.x, 1);
            // Each edge is clamped into -1000..1000, so an area near the border stays valid,
            // though it shrinks.
            Rect area = new Rect(clamp(x - r), clamp(y - r), clamp(x + r), clamp(y + r));
            // A single area with weight 1000, the top of the camera's weight range.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            camera.setParameters(parameters);
        }
        if (listener != null) {
            listener.onFocusAreaStart(touch, focusRadius);
        }
        boolean started = autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera cam) {
                if (listener != null) {
                    listener.onFocusAreaEnd(success, touch, focusRadius);
                }
            }
        });
        // When no focus could start, the listener still gets an end marked as failed, so every
        // start is paired with an end.
        if (!started && listener != null) {
            listener.onFocusAreaEnd(false, touch, focusRadius);
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
