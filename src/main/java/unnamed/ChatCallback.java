package unnamed;

/**
 * The course of opening a chat for a JS API: the wait starts and ends on the screen, then the chat's conversation id
 * or an error code and reason.
 */
public interface ChatCallback {

    void onStartUI();

    void onCompleteUI();

    /**
     * A failure, reported with a code and a reason in place of a conversation id.
     */
    void onError(int errCode, String errMsg);

    void onDone(long conversationId);
}
