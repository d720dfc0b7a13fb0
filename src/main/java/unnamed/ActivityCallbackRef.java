package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有Activity，若其实现了ActivityCallbackRegistry，则转发回调的注册与解除注册。
 */
public class ActivityCallbackRef<T extends Activity> extends WeakReference<T> {
    public ActivityCallbackRef(T r) {
        super(r);
    }

    /**
     * Add and remove are no-ops when the activity does not implement the registry or is gone.
     */
    public void addActivityCallbacks(ActivityResultCallback callback) {
        T registry = get();
        if (registry instanceof ActivityCallbackRegistry) {
            ((ActivityCallbackRegistry) registry).addActivityCallbacks(callback);
        }

    }

    public void removeActivityCallbacks(ActivityResultCallback callback) {
        T registry = get();
        if (registry instanceof ActivityCallbackRegistry) {
            ((ActivityCallbackRegistry) registry).removeActivityCallbacks(callback);
        }
    }

}
