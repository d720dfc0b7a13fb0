/*
 * Coalesces events by topic and code, so only the latest arguments for each pair are delivered,
 * and batches them into flushes on the main looper. enqueue writes into the shared map under its
 * lock and then either flushes at once or schedules a delayed flush. A flush reposts each entry as
 * its own message five milliseconds later and empties the map. Each of those messages hands its
 * entry to the thread pool, which calls the event dispatcher.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class EventBatcher implements Handler.Callback {

    /**
     * The instance is created the first time getInstance touches this holder class.
     */
    static class Holder {
        private static final EventBatcher INSTANCE = new EventBatcher();
    }

    /**
     * Bound to the main looper, so both message kinds are handled on the main thread whichever
     * thread calls enqueue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    private EventBatcher() {
        pendingEvents = new ConcurrentHashMap<>();
    }

    public static EventBatcher getInstance() {
        return Holder.INSTANCE;
    }

    private boolean dispatchMessage(Message msg) {
        if (msg != null) switch (msg.what) {
            case 100: // flush pending events
                synchronized (pendingEvents) {
                for (String topic : pendingEvents.keySet()) {
                    SparseArray<Entry> events = pendingEvents.get(topic);
                    for (int j = 0; j < events.size(); j++) {
                        Entry entry = events.valueAt(j);
                        Message message = mHandler.obtainMessage();
                        message.what = 101;
                        message.obj = entry;
                        // Posted entries are not touched by later enqueues, because the map is
                        // cleared and a later call builds a fresh array and Entry.
                        mHandler.sendMessageDelayed(message, 5);
                    }
                }
                // Clearing after the loop is safe: enqueue holds the same lock, so no event can be
                // added while the loop is running.
                pendingEvents.clear();
                }
                break;
            case 101: // dispatch a single event
                if (msg.obj instanceof Entry) {
                    final Entry entry = (Entry) AppContext2.cast(msg.obj);
                    // Dispatch runs through the thread pool, not on the main thread that handled the
                    // message.
                    ThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            AppContext2.getEventDispatcher().dispatch(entry.topic, entry.code, entry.arg1, entry.arg2, entry.extra);
                        }
                    });
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private ConcurrentMap<String, SparseArray<Entry>> pendingEvents;
    private long lastFlushTime;

    public void enqueue(String topic, int code, int arg1, int arg2, String extra) {
        synchronized (pendingEvents) {
        SparseArray<Entry> events = pendingEvents.get(topic);
        if (events == null) {
            events = new SparseArray<>();
        }

        // Reusing the entry for a known code collapses repeated enqueues between flushes into one
        // event with the last arguments; codes 5, 5, 7 on one topic give two dispatches.
        Entry entry = events.get(code);
        if (entry == null) {
            entry = new Entry();
        }
        entry.topic = topic;
        entry.code = code;
        entry.arg1 = arg1;
        entry.arg2 = arg2;
        entry.extra = extra;

        events.put(code, entry);

        // Needed when a new array was just made, since it is not in the map yet.
        pendingEvents.put(topic, events);
        }

        // flush at most once per 1200 ms, otherwise schedule a delayed flush
        if (Math.abs(System.currentTimeMillis() - lastFlushTime) > 1200) {
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessage(100);
            lastFlushTime = System.currentTimeMillis();
        } else if (!mHandler.hasMessages(100) && pendingEvents.size() > 0) {
            mHandler.sendEmptyMessageDelayed(100, 1200);
            lastFlushTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return dispatchMessage(msg);
    }

    public static class Entry {
        public String topic;
        public int code;
        public int arg1;
        public int arg2;
        public String extra;
    }
}
