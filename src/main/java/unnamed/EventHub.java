package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Events by name: a listener registered for an event id gets each event sent under that id.
 * Listeners are held weakly, so a screen that goes away stops getting them.
 */
public class EventHub {
    /**
     * Listeners for each event id, in registration order. Entries whose listener has been
     * collected are pruned during dispatch.
     */
    private static final HashMap<String, List<WeakReference<ChangeListener>>> listeners = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract static class ChangeListener {
        /**
         * dispatch ignores the value a listener returns.
         */
        public abstract Object onEvent(String eid, int type, Object data);
    }

    /**
     * Registering the same listener object again for an id does nothing, since listeners are
     * compared by identity. Only a weak reference is kept, so the caller must hold the listener
     * strongly or it may stop hearing events.
     */
    public static synchronized void register(ChangeListener listener, String eid) {
        List<WeakReference<ChangeListener>> list = listeners.get(eid);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eid, list);
        }
        for (WeakReference<ChangeListener> ref : list) {
            if (ref.get() == listener) {
                return;
            }
        }
        list.add(new WeakReference<>(listener));
    }

    /** Delivers the event to the listeners of eid at once, on the caller's thread. */
    public static void dispatch(String eid, int type, Object data) {
        List<ChangeListener> targets = new ArrayList<>();
        synchronized (EventHub.class) {
            List<WeakReference<ChangeListener>> list = listeners.get(eid);
            if (list == null) {
                return;
            }
            // Walks backwards so that removing a cleared reference does not shift indexes still to
            // be visited. Inserting each listener at the front keeps registration order.
            for (int i = list.size() - 1; i >= 0; i--) {
                ChangeListener listener = list.get(i).get();
                if (listener == null) {
                    list.remove(i);
                } else {
                    targets.add(0, listener);
                }
            }
        }
        // Listeners run outside the lock, so a slow listener does not block other threads from
        // registering. A listener registered during this loop is first called on the next
        // dispatch.
        for (ChangeListener listener : targets) {
            listener.onEvent(eid, type, data);
        }
    }

    /** Delivers the event on the main thread: at once when called there, else posted to it. */
    public static void notifyEvent(final String eid, final int type, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(eid, type, data);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(eid, type, data);
                }
            });
        }
    }
}
