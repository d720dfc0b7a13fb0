/*
 * Picks camera preview and picture sizes that suit the screen. Each public chooser copies the
 * Camera.Size list into Points in the same order, runs one of four index searches, and maps the
 * index back to the list, or returns null for -1. Every search keeps the sizes whose width/height
 * ratio is within a tolerance of a target and takes the one whose compared side is nearest a
 * screen dimension from getDisplaySize. If no ratio fits, it falls back to the nearest side over
 * all sizes. The plain searches snap the ratio to 1.33 or 1.77 and compare heights; the ByWidth
 * searches compare widths with the screen's y.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;

import java.util.List;

public class ScreenUtils {
    private static final String TAG = "CameraUtils";

    /**
     * Returns the index of the best preview size for the snapped ratio, or -1 when sizes is null
     * or empty. Ties keep the earlier size, since only a strictly smaller gap replaces the pick.
     */
    private static int findOptimalPreviewIndex(Activity activity, Point[] sizes, double targetRatio) {
        Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] + BEGIN, targetRatio = " + targetRatio});
        double ASPECT_TOLERANCE = 0.02d;
        // Snaps any requested ratio to the nearer of 1.33 and 1.77: 1.5 is 0.17 from 1.33 and 0.27
        // from 1.77, so it becomes 1.33.
        if (Math.abs(targetRatio - 1.33d) < Math.abs(targetRatio - 1.77d)) {
            targetRatio = 1.33d;
        } else {
            targetRatio = 1.77d;
        }
        Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] reset targetRatio = " + targetRatio + ", ASPECT_TOLERANCE = " + ASPECT_TOLERANCE});
        if (sizes == null) {
            return -1;
        }
        int optimalSizeIndex = -1;
        double minDiff = Double.MAX_VALUE;
        Point screenSize = getDisplaySize(activity, new Point());
        Logger3.d(TAG, new Object[]{"screen size = " + screenSize});
        // The shorter screen side is the target, so portrait and landscape give the same value,
        // e.g. 1080 for a 1080x1920 screen.
        int targetHeight = Math.min(screenSize.x, screenSize.y);
        Logger3.d(TAG, new Object[]{"targetHeight = " + targetHeight});
        for (int i = 0; i < sizes.length; i++) {
            Logger3.v(TAG, new Object[]{"i = " + i});
            Point size = sizes[i];
            Logger3.d(TAG, new Object[]{"size = " + size});
            double ratio = ((double) size.x) / ((double) size.y);
            Logger3.d(TAG, new Object[]{"ratio = " + ratio});
            // With tolerance 0.02, 1280x720 (ratio 1.7778, off by 0.0078) matches 1.77, and
            // 640x480 (1.3333) matches 1.33.
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                Logger3.d(TAG, new Object[]{"over ASPECT_TOLERANCE"});
            } else {
                Logger3.v(TAG, new Object[]{"under ASPECT_TOLERANCE"});
                // Example: with target 1080, 1920x1080 has gap 0 and beats 1280x720, which has gap
                // 360.
                if (((double) Math.abs(size.y - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    Logger3.d(TAG, new Object[]{"optimalSizeIndex = " + optimalSizeIndex});
                    minDiff = (double) Math.abs(size.y - targetHeight);
                    Logger3.d(TAG, new Object[]{"minDiff = " + minDiff});
                }
            }
        }
        // No size was within tolerance, so the ratio is ignored and the nearest height wins; for a
        // non-empty array this always yields an index.
        if (optimalSizeIndex == -1) {
            Logger3.t(TAG, new Object[]{"No preview size match the aspect ratio"});
            minDiff = Double.MAX_VALUE;
            for (int i = 0; i < sizes.length; i++) {
                Point size = sizes[i];
                if (((double) Math.abs(size.y - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    minDiff = (double) Math.abs(size.y - targetHeight);
                }
            }
        }
        Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] + END, optimalSizeIndex = " + optimalSizeIndex});
        return optimalSizeIndex;
    }


    /**
     * Fills and returns the given point with the default display's size in pixels; with no
     * activity it sets 320x240 instead of reading a display.
     */
    @TargetApi(13)
    public static Point getDisplaySize(Activity activity, Point point) {
        if (activity == null) {
            point.set(320, 240);
            return point;
        }
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        // Below the SDK level checked here, the older getWidth and getHeight of Display are used.
        if (hasGetSizeApi()) {
            defaultDisplay.getSize(point);
        } else {
            point.set(defaultDisplay.getWidth(), defaultDisplay.getHeight());
        }
        return point;
    }

    /**
     * Preview lookup with the snapped-ratio, height-based search.
     */
    public static Camera.Size getOptimalPreviewSize(Activity activity, List<Camera.Size> sizes, double aspectRatio) {
        return chooseOptimalPreviewSize(activity, sizes, aspectRatio, false);
    }

    /**
     * Returns null for a null or empty list or when no index is found; isFixWidth selects the
     * width-based search.
     */
    public static Camera.Size chooseOptimalPreviewSize(Activity activity, List<Camera.Size> sizes, double aspectRatio, boolean isFixWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // The Points keep the list order, so the returned index addresses sizes directly.
        Point[] psizes = new Point[sizes.size()];
        int i = 0;
        for (Camera.Size s : sizes) {
            psizes[i] = new Point(s.width, s.height);
            i++;
            Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] support preview size, width = " + s.width + ", " + "height = " + s.height});
        }
        int optimalSizeIndex;
        if (isFixWidth) {
            optimalSizeIndex = findOptimalPreviewIndexByWidth(activity, psizes, aspectRatio);
        } else {
            optimalSizeIndex = findOptimalPreviewIndex(activity, psizes, aspectRatio);
        }
        return optimalSizeIndex == -1 ? null : sizes.get(optimalSizeIndex);
    }

    /**
     * True from Ice Cream Sandwich onward, where getDisplaySize uses Display.getSize.
     */
    public static boolean hasGetSizeApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Width-based search: the requested ratio is used as given, with a wider tolerance of 0.2, so
     * a target of 1.77 accepts ratios from 1.57 to 1.97. Each candidate's width is compared with
     * the screen's y.
     */
    private static int findOptimalPreviewIndexByWidth(Activity activity, Point[] sizes, double targetRatio) {
        Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] + BEGIN, targetRatio = " + targetRatio});
        double ASPECT_TOLERANCE = 0.2d;
        Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] reset targetRatio = " + targetRatio + ", ASPECT_TOLERANCE = " + ASPECT_TOLERANCE});
        if (sizes == null) {
            return -1;
        }
        int optimalSizeIndex = -1;
        double minDiff = Double.MAX_VALUE;
        Point screenSize = getDisplaySize(activity, new Point());
        Logger3.d(TAG, new Object[]{"screen size = " + screenSize});
        // Unlike the height search, this takes y as it is, so a 1080x1920 portrait screen gives
        // 1920, and a 1920x1080 size then has gap 0.
        int targetHeight = screenSize.y;
        Logger3.d(TAG, new Object[]{"targetHeight = " + targetHeight});
        for (int i = 0; i < sizes.length; i++) {
            Logger3.v(TAG, new Object[]{"i = " + i});
            Point size = sizes[i];
            Logger3.d(TAG, new Object[]{"size = " + size});
            double ratio = ((double) size.x) / ((double) size.y);
            Logger3.d(TAG, new Object[]{"ratio = " + ratio});
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                Logger3.d(TAG, new Object[]{"over ASPECT_TOLERANCE"});
            } else {
                Logger3.v(TAG, new Object[]{"under ASPECT_TOLERANCE"});
                if (((double) Math.abs(size.x - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    Logger3.d(TAG, new Object[]{"optimalSizeIndex = " + optimalSizeIndex});
                    minDiff = (double) Math.abs(size.x - targetHeight);
                    Logger3.d(TAG, new Object[]{"minDiff = " + minDiff});
                }
            }
        }
        // When no ratio is within 0.2, the nearest width over all sizes is taken.
        if (optimalSizeIndex == -1) {
            Logger3.t(TAG, new Object[]{"No preview size match the aspect ratio"});
            minDiff = Double.MAX_VALUE;
            for (int i = 0; i < sizes.length; i++) {
                Point size = sizes[i];
                if (((double) Math.abs(size.x - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    minDiff = (double) Math.abs(size.x - targetHeight);
                }
            }
        }
        Logger3.d(TAG, new Object[]{"[getOptimalPreviewSize] + END, optimalSizeIndex = " + optimalSizeIndex});
        return optimalSizeIndex;
    }

    /**
     * Picture lookup with the snapped-ratio, height-based search.
     */
    public static Camera.Size getOptimalPictureSize(Activity activity, List<Camera.Size> sizes, double aspectRatio) {
        return chooseOptimalPictureSize(activity, sizes, aspectRatio, false);
    }

    /**
     * Same flow as chooseOptimalPreviewSize but with the picture searches; sizes must be non-null,
     * while an empty list gives no index and so null.
     */
    public static Camera.Size chooseOptimalPictureSize(Activity activity, List<Camera.Size> sizes, double aspectRatio, boolean isFixWidth) {
        Point[] psizes = new Point[sizes.size()];
        int i = 0;
        for (Camera.Size s : sizes) {
            psizes[i] = new Point(s.width, s.height);
            i++;
            Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] support picture size, width = " + s.width + ", " + "height = " + s.height});
        }
        int optimalSizeIndex;
        if (isFixWidth) {
            optimalSizeIndex = findOptimalPictureIndexByWidth(activity, psizes, aspectRatio);
        } else {
            optimalSizeIndex = findOptimalPictureIndex(activity, psizes, aspectRatio);
        }
        return optimalSizeIndex == -1 ? null : sizes.get(optimalSizeIndex);
    }

    /**
     * Works like findOptimalPreviewIndex, snapping to 1.33 or 1.77 with tolerance 0.02 and
     * matching heights, except that the target height is capped.
     */
    private static int findOptimalPictureIndex(Activity activity, Point[] sizes, double targetRatio) {
        Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] + BEGIN, targetRatio = " + targetRatio});
        double ASPECT_TOLERANCE = 0.02d;
        if (Math.abs(targetRatio - 1.33d) < Math.abs(targetRatio - 1.77d)) {
            targetRatio = 1.33d;
        } else {
            targetRatio = 1.77d;
        }
        Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] reset targetRatio = " + targetRatio + ", ASPECT_TOLERANCE = " + ASPECT_TOLERANCE});
        if (sizes == null) {
            return -1;
        }
        int optimalSizeIndex = -1;
        double minDiff = Double.MAX_VALUE;

        Point screenSize = getDisplaySize(activity, new Point());
        Logger3.d(TAG, new Object[]{"screen size = " + screenSize});
        int targetHeight = Math.min(screenSize.x, screenSize.y);
        Logger3.d(TAG, new Object[]{"targetHeight = " + targetHeight});
        // Caps the target at 2000: a 2160x3840 screen gives 2160, so 2000 is used, and a 2000-high
        // picture (gap 0) beats a 2160-high one (gap 160).
        if (targetHeight > 2000) {
            targetHeight = 2000;
        }
        for (int i = 0; i < sizes.length; i++) {
            Logger3.v(TAG, new Object[]{"i = " + i});
            Point size = sizes[i];
            Logger3.d(TAG, new Object[]{"size = " + size});
            double ratio = ((double) size.x) / ((double) size.y);
            Logger3.d(TAG, new Object[]{"ratio = " + ratio});
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                Logger3.d(TAG, new Object[]{"over ASPECT_TOLERANCE"});
            } else {
                Logger3.v(TAG, new Object[]{"under ASPECT_TOLERANCE"});
                if (((double) Math.abs(size.y - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    Logger3.d(TAG, new Object[]{"optimalSizeIndex = " + optimalSizeIndex});
                    minDiff = (double) Math.abs(size.y - targetHeight);
                    Logger3.d(TAG, new Object[]{"minDiff = " + minDiff});
                }
            }
        }
        if (optimalSizeIndex == -1) {
            Logger3.t(TAG, new Object[]{"No preview size match the aspect ratio"});
            minDiff = Double.MAX_VALUE;
            for (int i = 0; i < sizes.length; i++) {
                Point size = sizes[i];
                if (((double) Math.abs(size.y - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    minDiff = (double) Math.abs(size.y - targetHeight);
                }
            }
        }
        Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] + END, optimalSizeIndex = " + optimalSizeIndex});
        return optimalSizeIndex;
    }

    /**
     * Works like findOptimalPreviewIndexByWidth: no ratio snapping, tolerance 0.2, and widths
     * compared with the screen's y, with no cap.
     */
    private static int findOptimalPictureIndexByWidth(Activity activity, Point[] sizes, double targetRatio) {
        Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] + BEGIN, targetRatio = " + targetRatio});
        double ASPECT_TOLERANCE = 0.2d;
        Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] reset targetRatio = " + targetRatio + ", ASPECT_TOLERANCE = " + ASPECT_TOLERANCE});
        if (sizes == null) {
            return -1;
        }
        int optimalSizeIndex = -1;
        double minDiff = Double.MAX_VALUE;
        Point screenSize = getDisplaySize(activity, new Point());
        Logger3.d(TAG, new Object[]{"screen size = " + screenSize});
        int targetHeight = screenSize.y;
        Logger3.d(TAG, new Object[]{"targetHeight = " + targetHeight});
        for (int i = 0; i < sizes.length; i++) {
            Logger3.v(TAG, new Object[]{"i = " + i});
            Point size = sizes[i];
            Logger3.d(TAG, new Object[]{"size = " + size});
            double ratio = ((double) size.x) / ((double) size.y);
            Logger3.d(TAG, new Object[]{"ratio = " + ratio});
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                Logger3.d(TAG, new Object[]{"over ASPECT_TOLERANCE"});
            } else {
                Logger3.v(TAG, new Object[]{"under ASPECT_TOLERANCE"});
                if (((double) Math.abs(size.x - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    Logger3.d(TAG, new Object[]{"optimalSizeIndex = " + optimalSizeIndex});
                    minDiff = (double) Math.abs(size.x - targetHeight);
                    Logger3.d(TAG, new Object[]{"minDiff = " + minDiff});
                }
            }
        }
        if (optimalSizeIndex == -1) {
            Logger3.t(TAG, new Object[]{"No preview size match the aspect ratio"});
            minDiff = Double.MAX_VALUE;
            for (int i = 0; i < sizes.length; i++) {
                Point size = sizes[i];
                if (((double) Math.abs(size.x - targetHeight)) < minDiff) {
                    optimalSizeIndex = i;
                    minDiff = (double) Math.abs(size.x - targetHeight);
                }
            }
        }
        Logger3.d(TAG, new Object[]{"[getOptimalPictureSize] + END, optimalSizeIndex = " + optimalSizeIndex});
        return optimalSizeIndex;
    }
}
