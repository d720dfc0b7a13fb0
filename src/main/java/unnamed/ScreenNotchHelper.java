/*
 * Static front for one shared NotchDetector, built at class load by the factory.
 */
package unnamed;

import android.content.Context;

public class ScreenNotchHelper {
    private static boolean prewarmed = false;
    private static final NotchDetector detector = new NotchDetector.NotchDetectorFactory().createDetector();

    public ScreenNotchHelper() {
    }


    public static boolean hasNotch(Context context) {
        return detector.hasNotch(context);
    }

    public static void prewarm(Context context) {
        // Only the first call queries and ignores the answer, so an early Activity context starts
        // the cutout measurement.
        if (!prewarmed) {
            prewarmed = true;
            detector.hasNotch(context);
        }

    }
}
