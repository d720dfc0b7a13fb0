/*
 * Subclass of ConversationIdBase whose getConversationId wraps the inherited conversationId field
 * in a new ConversationID on every call.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class ConversationPickAdapter extends ConversationIdBase {
    public ConversationPickAdapter(Context context) {
        super(context);
    }

    @Override
    protected ConversationID getConversationId() {
        return new ConversationID(conversationId);
    }
}
