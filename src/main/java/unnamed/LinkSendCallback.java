package unnamed;

import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

/**
 * Send callback that only checks its arguments; results and progress are otherwise ignored.
 */
@Keep
public final class LinkSendCallback implements ISendMessageCallback {
    LinkSendCallback() {
    }

    public void onResult(int errorCode, Conversation conversation, Message message) {
        Preconditions.checkParameterIsNotNull(conversation, "conversation");
        Preconditions.checkParameterIsNotNull(message, "message");
    }

    public void onProgress(Message message, long current, long total) {
        Preconditions.checkParameterIsNotNull(message, "message");
    }
}
