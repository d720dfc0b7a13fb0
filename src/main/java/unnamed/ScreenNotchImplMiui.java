/*
 * Reads the vendor notch integer property through reflection on the hidden SystemProperties class,
 * with default 0. It reports a notch only for the value 1, so 0 or 2 give false, and any
 * reflection failure is logged and gives false.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class ScreenNotchImplMiui implements NotchDetector {
    @Override
    public boolean hasNotch(Context context) {
        try {
            Class clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getValue = clazz.getMethod("getInt", String.class, int.class);
            return (int) getValue.invoke(clazz, "ro.miui.notch", 0) == 1;
        } catch (Throwable e) {
            Logger.e("ScreenNotchImplMIUI", "hasNotch error, false");
            return false;
        }
    }
}
