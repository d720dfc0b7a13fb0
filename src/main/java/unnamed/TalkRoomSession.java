package unnamed;

import com.tencent.mm.plugin.talkroom.component.v2engine;

/**
 * One session of a talk room on the engine: created by the listener when the room starts, attached to the engine
 * while the room is open and detached when it closes.
 */
public class TalkRoomSession {

    /** Makes a room's session and is told when one opens or closes. */
    public interface TalkRoomSessionListener {
        void onSessionOpened(TalkRoomSession session);

        TalkRoomSession createSession();

        void onSessionClosed(TalkRoomSession session);
    }

    /** The room's settings; a session without them is not attached. */
    public CsCmdProtos.RoomDetail config;
    public int roomid;
    private final TalkRoomSessionListener listener;
    private v2engine engine;

    public TalkRoomSession(TalkRoomSessionListener listener, CsCmdProtos.RoomDetail config) {
        this.listener = listener;
        this.config = config;
    }

    public void attach(v2engine engine) {
        // Attaching again replaces the engine without reporting a close for the old one.
        this.engine = engine;
        listener.onSessionOpened(this);
    }

    public void detach(v2engine engine) {
        // A detach for an engine other than the attached one is ignored.
        if (this.engine == engine) {
            this.engine = null;
            listener.onSessionClosed(this);
        }
    }
}
