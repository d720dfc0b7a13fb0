package unnamed;

/**
 * Hears the playing of a voice message (IVoip.startVoiceMsgPlay): its code, file id, the id's length and the index
 * of the message.
 */
public interface VoicePlayCallback2 {

    void onStart(int code, long fileId, long fileIdLength, int index);

    void onStop(int code, long fileId, long fileIdLength, int index);

    void onError(int code, long fileId, long fileIdLength, int index);

    /**
     * Comes right before onStop when a message plays to its end.
     */
    default void onComplete(int code, long fileId, long fileIdLength, int index) {
    }

    default void onPause(int code, long fileId, long fileIdLength, int index) {
    }

    /**
     * Comes first, before the file is fetched.
     */
    default void onPrepare() {
    }

    default void onFinish() {
    }
}
