/*
 * Subclass of ConversationIdBase whose getConversationId wraps the inherited conversationId field
 * in a new ConversationID on every call.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class ConversationChooseAdapter extends ConversationIdBase {
    public ConversationChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected ConversationID getConversationId() {
        return new ConversationID(conversationId);
    }
}
