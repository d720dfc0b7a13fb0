/*
 * Supplies the parent with a ConversationID, creating a new one on each call from the inherited
 * numeric conversationId.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class GroupConversationIdAdapter extends ConversationIdBase {
    public GroupConversationIdAdapter(Context context) {
        super(context);
    }

    @Override
    protected ConversationID getConversationId() {
        return new ConversationID(this.conversationId);
    }
}
