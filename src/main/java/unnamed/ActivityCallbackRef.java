package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有Activity，若其实现了ActivityCallbackRegistry，则转发回调的注册与解除注册。
 */
public class ActivityCallbackRef<T extends Activity> extends WeakReference<T> {
    /**
     * Stays null when the activity does not implement the registry, making add and remove no-ops.
     */
    private ActivityCallbackRegistry registry;

    public ActivityCallbackRef(T r) {
        super(r);
        if (r instanceof ActivityCallbackRegistry) {
            this.registry = (ActivityCallbackRegistry) r;
        }
    }

    public void addActivityCallbacks(ActivityResultCallback callback) {
        if (registry != null) {
            registry.addActivityCallbacks(callback);
        }

    }

    public void removeActivityCallbacks(ActivityResultCallback callback) {
        if (registry != null) {
            registry.removeActivityCallbacks(callback);
        }
    }

}
