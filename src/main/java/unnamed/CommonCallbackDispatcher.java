/*
 * Sends a five-argument event to listeners that are held only through weak references, so
 * registering a listener does not keep it alive. addCallback treats a listener as present when an
 * existing referent equals it, so duplicates by equals are not stored. Both addCallback and
 * removeCallback remove collected entries they pass during their scan. dispatchCommonCallback only
 * skips collected entries.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public class CommonCallbackDispatcher {
    /**
     * WeakReference does not override equals, so the HashSet itself never merges two references to
     * the same listener. Duplicates are prevented only by the scan in addCallback.
     */
    private HashSet<WeakReference<CommonCallback>> callbacks = null;

    public interface CommonCallback {
        void commonCallback(int what, int arg1, int arg2, String str, Object object);
    }

    public CommonCallbackDispatcher() {
        callbacks = new HashSet<>();
    }

    public void dispatchCommonCallback(int what, int arg1, int arg2,
                                       String str, Object object) {

        for (WeakReference<CommonCallback> item : new HashSet<>(callbacks)) {
            // Checking get() for null first avoids calling a collected listener. The referent is
            // read again on the next line, after this check.
            if (item == null || item.get() == null) {
                continue;
            }

            CommonCallback callback = item.get();
            // The loop runs over a copy of the set, so a callback may add or remove callbacks
            // while it runs.
            callback.commonCallback(what, arg1, arg2, str, object);
        }
    }

    public void addCallback(CommonCallback callback) {
        if (callback == null) {
            return;
        }

        // The scan stops at the first match, so collected entries after it stay in the set until a
        // later scan reaches them.
        boolean found = false;
        Iterator<WeakReference<CommonCallback>> iter = callbacks.iterator();
        while (iter.hasNext()) {
            WeakReference<CommonCallback> item = iter.next();
            if (item.get() == null) {
                iter.remove();
                continue;
            }
            if (item.get().equals(callback)) {
                found = true;
                break;
            }
        }

        if (!found) {
            callbacks.add(new WeakReference<CommonCallback>(callback));
        }
    }

    public void removeCallback(CommonCallback callback) {
        if (callback == null) {
            return;
        }

        Iterator<WeakReference<CommonCallback>> iter = callbacks.iterator();
        while (iter.hasNext()) {
            WeakReference<CommonCallback> item = iter.next();
            if (item.get() == null) {
                iter.remove();
                continue;
            }
            // Only the first equal listener is removed. addCallback never stores two equal ones,
            // so at most one exists.
            if (item.get().equals(callback)) {
                iter.remove();
                break;
            }
        }
    }
}
