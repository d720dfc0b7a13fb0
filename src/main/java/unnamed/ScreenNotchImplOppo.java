/*
 * Reads the vendor screen-shape property as a string through reflection on SystemProperties, with
 * default "0", and reports a notch when it parses to a positive integer.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class ScreenNotchImplOppo implements NotchDetector {
    @Override
    public boolean hasNotch(Context context) {
        try {
            Class clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // A non-numeric value makes parseInt throw, and the catch turns that into false.
            int result = Integer.parseInt((String) get.invoke(clazz, "ro.oppo.screen.heteromorphism", "0"));
            return result > 0;
        } catch (Throwable e) {
            Logger.e("ScreenNotchImplOppo", "hasNotch error, false");
            return false;
        }
    }
}
