package unnamed;

import com.tencent.wecall.talkroom.model.TalkRoomService;

/**
 * The call that {@link VoipChecker} sees going on (in this app, the talk room's): what a refused microphone does to
 * it, and the members' video that a video thread polls from it.
 */
public final class VoipCallManager {

    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final VoipCallManager INSTANCE = new VoipCallManager();

    private VoipCallManager() {
    }

    public static VoipCallManager getInstance() {
        return INSTANCE;
    }

    /** The microphone was refused in the call's session: the call ends. */
    public void onAuthFailed(int sessionId) {
        Logger3.info("VoipCallManager", "onAuthFailed ", sessionId);
        TalkRoomService.onAuthFailed(sessionId);
    }

    /** Fills result with a member's next decoded video frame; ret 0: none (the engine stand-in decodes no video). */
    public void queryMemberInfo(TalkRoomContext.VideoFrameResult result) {
        // Only ret is written; the result's other fields keep what the caller left in them.
        result.ret = 0;
    }
}
