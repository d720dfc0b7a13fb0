package unnamed;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.IConversation;

/**
 * Hears a conversation's creation: the error code (0 when created) and the new conversation's id.
 */
public abstract class ConversationCreateCallback implements ICommonConversationOperateCallback {

    public abstract void onCreated(int errCode, long convId);

    @Override
    public void onResult(int errorCode, Conversation conversation, String message) {
        // A null conversation gives id 0, and the message is not passed on to onCreated.
        onCreated(errorCode, conversation == null ? 0 : IConversation.get().getConvsationId(conversation));
    }
}
