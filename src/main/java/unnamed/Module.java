package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of motion events that runs on a handler: it is started and stopped with an interval config, and hands
 * each event it makes to its listeners.
 */
abstract class Module {

    /** Hears the module's events. */
    interface Listener {
        void onEvent(MotionEventBase event);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    abstract void onInit(Context context);

    abstract void onRelease(Context context);

    abstract void onStart(Context context, Handler handler, IntervalConfig intervalConfig);

    abstract void onStop(Context context, Handler handler, IntervalConfig intervalConfig);

    void start(Handler handler, IntervalConfig intervalConfig) throws Exception {
        onStart(AppContext2.context, handler, intervalConfig);
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    void dispatch(MotionEventBase event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
