package unnamed;

/**
 * Receives the events of the topics it is registered for with {@link TpfEventManager}.
 */
public interface TpfEventListener {

    /**
     * Called on the sending thread for sendEvent, and on the main thread for posted events.
     */
    void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object data);
}
