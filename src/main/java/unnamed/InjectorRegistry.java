/*
 * Holds a single static InjectorCallback and forwards fragment and activity creation events to it.
 * setCallback replaces any earlier callback, and both dispatch methods do nothing while no
 * callback is set.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;

public class InjectorRegistry {
    private static InjectorCallback callback;

    /**
     * Passing null turns dispatch off.
     */
    public static void setCallback(InjectorCallback callback) {
        InjectorRegistry.callback = callback;
    }

    public interface InjectorCallback {
        void onFragmentCreated(SuperFragment fragment);
        void onActivityCreated(SuperActivity activity);
    }

    public static void dispatchFragmentCreated(SuperFragment fragment) {
        if (callback != null) {
            callback.onFragmentCreated(fragment);
        }
    }

    public static void dispatchActivityCreated(SuperActivity activity) {
        if (callback != null) {
            callback.onActivityCreated(activity);
        }
    }
}
