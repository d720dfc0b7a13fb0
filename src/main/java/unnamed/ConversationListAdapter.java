/*
 * Subclass of ConversationIdBase whose getConversationId builds a fresh ConversationID from the
 * inherited conversationId field on each call.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class ConversationListAdapter extends ConversationIdBase {
    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ConversationID getConversationId() {
        return new ConversationID(conversationId);
    }
}
