package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a value to the handler registered for it: on(key).then(handler) registers, dispatch(key)
 * calls that handler with the key. A key with no handler is ignored.
 */
public class ResultDispatcher<T> {

    private final Map<T, Handler2> handlers = new HashMap<>();
    private T pendingKey;

    public ResultDispatcher<T> on(T key) {
        // Remembers the key for the next then. A then with no on before it registers under null,
        // which HashMap accepts.
        pendingKey = key;
        return this;
    }

    public ResultDispatcher<T> then(Handler2 handler) {
        // A second then for the same key replaces the earlier handler.
        handlers.put(pendingKey, handler);
        return this;
    }

    public void dispatch(T key) {
        Handler2 handler = handlers.get(key);
        if (handler != null) {
            handler.onValue(key);
        }
    }

    public abstract static class Handler2 {
        protected abstract void onValue(Object value);
    }
}
