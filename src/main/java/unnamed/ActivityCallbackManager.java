/*
 * Keeps weakly held ActivityResultCallback instances in registration order and offers each
 * activity result to them until one returns true. addActivityCallbacks skips a callback that is
 * already present, comparing by identity. removeActivityCallbacks drops the given callback and
 * also any entry whose referent has been collected. dispatchActivityResult skips cleared entries
 * but leaves them in the list, so they stay until the next remove call. Holding weak references
 * means registering a callback does not keep it alive.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityCallbackManager implements ActivityCallbackRegistry {
    /**
     * The list order sets priority: the callback registered first sees a result first and can stop
     * it from reaching the later ones.
     */
    private ArrayList<WeakReference<ActivityResultCallback>> callbacks = new ArrayList<>();

    @Override
    public void addActivityCallbacks(ActivityResultCallback callback) {
        // The check uses ==, not equals, so two distinct but equal callbacks are both added.
        // Cleared entries are not pruned here.
        for (WeakReference<ActivityResultCallback> callbackWeakReference : callbacks) {
            ActivityResultCallback activityResultCallback = callbackWeakReference.get();
            if (activityResultCallback == callback) {
                return;
            }
        }
        callbacks.add(new WeakReference<>(callback));
    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (WeakReference<ActivityResultCallback> callbackWeakReference : callbacks) {
            final ActivityResultCallback activityResultCallback = callbackWeakReference.get();
            // The first callback that returns true ends dispatch, and later callbacks never see
            // the result. With an empty list, or when every callback returns false, the method
            // returns false.
            if (activityResultCallback != null && activityResultCallback.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeActivityCallbacks(ActivityResultCallback callback) {
        // Matches are collected first and removed afterwards, because removing from an ArrayList
        // inside a for-each loop throws ConcurrentModificationException. WeakReference keeps
        // Object.equals, so removeAll drops exactly these reference objects.
        ArrayList<WeakReference<ActivityResultCallback>> needClear = new ArrayList<>();
        for (WeakReference<ActivityResultCallback> callbackWeakReference : callbacks) {
            ActivityResultCallback activityResultCallback = callbackWeakReference.get();
            if (activityResultCallback == null) {
                needClear.add(callbackWeakReference);
            } else if (callback == activityResultCallback) {
                needClear.add(callbackWeakReference);
            }
        }
        callbacks.removeAll(needClear);
    }
}
