package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the server's call events (codes 31, 32 and 43 of the event center) to the listeners of one-to-one calls.
 */
public final class VoipEventDispatcher {

    /** Told of a call event with its code. */
    public interface Listener {
        void onVoipEvent(int code, CsCmdProtos.TalkRoomEvent event);
    }

    private static final VoipEventDispatcher INSTANCE = new VoipEventDispatcher();

    /**
     * Copy-on-write, so a listener may add or remove listeners while being told, and the loop
     * keeps the list as it was when it began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static VoipEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // A listener added twice is told twice; remove takes out one copy.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are told in the order they were added; an exception from one stops the rest.
     */
    private void dispatch(int code, CsCmdProtos.TalkRoomEvent event) {
        for (Listener listener : listeners) {
            listener.onVoipEvent(code, event);
        }
    }

    public void onEvent31(CsCmdProtos.TalkRoomEvent event) {
        dispatch(31, event);
    }

    public void onEvent32(CsCmdProtos.TalkRoomEvent event) {
        dispatch(32, event);
    }

    public void onEvent43(CsCmdProtos.TalkRoomEvent event) {
        dispatch(43, event);
    }
}
