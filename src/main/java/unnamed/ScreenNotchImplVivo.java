/*
 * Asks the vendor FtFeature class, by reflection, whether feature flag 0x00000020 is supported,
 * and treats that as having a notch; any failure is logged and gives false.
 */
package unnamed;

import android.content.Context;

public class ScreenNotchImplVivo implements NotchDetector {
    @Override
    public boolean hasNotch(Context context) {
        try {
            Class clazz = context.getClassLoader().loadClass("android.util.FtFeature");
            return (boolean) clazz.getMethod("isFeatureSupport", int.class).invoke(clazz, 0x00000020);
        } catch (Throwable e) {
            Logger.e("ScreenNotchImplOV", "hasNotch error, false");
            return false;
        }
    }
}
