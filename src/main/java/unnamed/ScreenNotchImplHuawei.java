/*
 * Asks a vendor notch utility class, loaded by name through the context's class loader, whether
 * the screen has a notch, using reflection. Any failure, including a missing class, is logged and
 * gives false.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class ScreenNotchImplHuawei implements NotchDetector {

    @Override
    public boolean hasNotch(Context context) {
        try {
            Class clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = clazz.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(clazz);
        } catch (Throwable e) {
            Logger.e("ScreenNotchImplEMUI", "hasNotch error, false");
            return false;
        }
    }
}
