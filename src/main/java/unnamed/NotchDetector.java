/*
 * Detects a display notch. The nested factory picks a detector by device vendor and wraps the
 * vendor check in ScreenNotchImplAndroidP, so the platform cutout API answers first and the vendor
 * check answers only when that finds nothing.
 */
package unnamed;

import android.content.Context;

import com.tencent.pb.adaptation.phone.IssueSettings;

public interface NotchDetector {
    boolean hasNotch(Context context);


    class NotchDetectorFactory {
        public NotchDetector createDetector() {
            try {
                if (IssueSettings.isMiuiDevice()) {
                    return new ScreenNotchImplAndroidP(new ScreenNotchImplMiui());
                } else if (IssueSettings.isHuaweiDevice()) {
                    return new ScreenNotchImplAndroidP(new ScreenNotchImplHuawei());
                } else if (IssueSettings.isVivoDevice) {
                    return new ScreenNotchImplAndroidP(new ScreenNotchImplVivo());
                } else if (IssueSettings.isOppoDevice) {
                    return new ScreenNotchImplAndroidP(new ScreenNotchImplOppo());
                }

                return new ScreenNotchImplAndroidP();
            } catch (Throwable e) {
                try {
                    return new ScreenNotchImplAndroidP();
                } catch (Throwable e1) {
                    return new ScreenNotchImplFallback(e);
                }
            }
        }
    }
}
