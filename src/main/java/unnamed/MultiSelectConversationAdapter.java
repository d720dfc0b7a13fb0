/*
 * Behaves as ConversationIdBase but always reports select mode, and builds a fresh ConversationID
 * from the inherited conversationId field on every call.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class MultiSelectConversationAdapter extends ConversationIdBase {
    public MultiSelectConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isSelectMode() {
        return true;
    }

    @Override
    protected ConversationID getConversationId() {
        return new ConversationID(conversationId);
    }
}
