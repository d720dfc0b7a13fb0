/*
 * Subclass of ConversationIdBase whose getConversationId builds a fresh ConversationID from the
 * inherited conversationId field on each call.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class ConversationSelectAdapter extends ConversationIdBase {
    public ConversationSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected ConversationID getConversationId() {
        return new ConversationID(conversationId);
    }
}
