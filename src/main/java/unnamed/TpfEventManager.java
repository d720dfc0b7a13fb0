/*
 * Keeps a per-topic registry of listeners in one shared map. The many register and unregister
 * aliases all funnel into add and remove. The send and post aliases funnel into sendEvent, and
 * post first hops to the main thread's queue through ThreadUtil. A topic's list is created on
 * first registration and stays in the map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event center: listeners register for topics; an event sent to a topic reaches each of its listeners.
 * post/postEvent/publish deliver later on the main thread; sendEvent delivers at once on the calling thread.
 */
public class TpfEventManager {

    /**
     * Created when the class loads; getInstance always hands out this one object.
     */
    private static final TpfEventManager INSTANCE = new TpfEventManager();

    /**
     * Maps each topic to its listeners and gains a topic only once something registers for it;
     * access to the map is guarded by synchronizing on the map itself.
     */
    private final Map<String, List<TpfEventListener>> listeners = new HashMap<>();

    public static TpfEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * With create false, an unknown topic yields null rather than an empty list, so callers check
     * for null. The returned list is used outside the lock, which works because it is a
     * CopyOnWriteArrayList.
     */
    private List<TpfEventListener> listenersOf(String topic, boolean create) {
        synchronized (listeners) {
            List<TpfEventListener> list = listeners.get(topic);
            if (list == null && create) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(topic, list);
            }
            return list;
        }
    }

    /**
     * Skips a listener already present for a topic, so registering twice for the same topic still
     * delivers each event once.
     */
    private void add(TpfEventListener listener, String[] topics) {
        if (listener == null || topics == null) {
            return;
        }
        for (String topic : topics) {
            List<TpfEventListener> list = listenersOf(topic, true);
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /**
     * Topics that were never registered are ignored, and a list emptied here stays in the map.
     */
    private void remove(TpfEventListener listener, String[] topics) {
        if (listener == null || topics == null) {
            return;
        }
        for (String topic : topics) {
            List<TpfEventListener> list = listenersOf(topic, false);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public void register(TpfEventListener listener, String... topics) {
        add(listener, topics);
    }

    public void addListener(TpfEventListener listener, String... topics) {
        add(listener, topics);
    }

    public void subscribe(TpfEventListener listener, String... topics) {
        add(listener, topics);
    }

    public void addEventListener(TpfEventListener listener, String... topics) {
        add(listener, topics);
    }

    public void removeEventListener(String[] topics, TpfEventListener listener) {
        remove(listener, topics);
    }

    public void addObserver(TpfEventListener listener, String... topics) {
        add(listener, topics);
    }

    public void removeObserver(TpfEventListener listener, String... topics) {
        remove(listener, topics);
    }

    public void unregister(String[] topics, TpfEventListener listener) {
        remove(listener, topics);
    }

    public void unregister(String topic, TpfEventListener listener) {
        remove(listener, new String[]{topic});
    }

    public void unregister(TpfEventListener listener, String... topics) {
        remove(listener, topics);
    }

    /**
     * The removal aliases take their arguments in differing orders, but all of them end in remove.
     */
    public void removeListener(TpfEventListener listener, String[] topics) {
        unsubscribe(topics, listener);
    }

    public void unsubscribe(String[] topics, TpfEventListener listener) {
        remove(listener, topics);
    }

    /** Delivers the event to the topic's listeners now, on this thread. */
    public void sendEvent(String topic, int arg1, int arg2, int arg3, Object data) {
        List<TpfEventListener> list = listenersOf(topic, false);
        if (list == null) {
            return;
        }
        // Iterates a snapshot, so a listener that a callback adds or removes takes effect from the
        // next event; an exception from one listener stops delivery to the rest.
        for (TpfEventListener l : new ArrayList<>(list)) {
            l.onTPFEvent(topic, arg1, arg2, arg3, data);
        }
    }

    public void send(String topic, int arg1, int arg2, int arg3, Object data) {
        sendEvent(topic, arg1, arg2, arg3, data);
    }

    /** As {@link #sendEvent}. */
    public void dispatch(String topic, int arg1, int arg2, int arg3, Object data) {
        sendEvent(topic, arg1, arg2, arg3, data);
    }

    public void registerListener(TpfEventListener listener, String... topics) {
        register(listener, topics);
    }

    public void unregisterListener(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    /** Delivers the event to the topic's listeners later, on the main thread. */
    public void post(final String topic, final int arg1, final int arg2, final int arg3, final Object data) {
        // The topic's listeners are looked up when the posted task runs, so a listener registered
        // before then still receives the event.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                sendEvent(topic, arg1, arg2, arg3, data);
            }
        });
    }

    public void postEvent(String topic, int arg1, int arg2, int arg3, Object data) {
        post(topic, arg1, arg2, arg3, data);
    }

    public void publish(String topic, int arg1, int arg2, int arg3, Object data) {
        post(topic, arg1, arg2, arg3, data);
    }
}
