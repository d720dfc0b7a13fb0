package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.ConversationID;

public class MultiSelectConversationAdapter extends ConversationSelectBaseAdapter {
    public MultiSelectConversationAdapter(Context context) {
        super(context);
    }

    /**
     * Always true: this adapter lets the user pick several conversations at once.
     */
    @Override
    protected boolean isMultiSelectAllowed() {
        return true;
    }

    @Override
    protected ConversationID createConversationId() {
        return new ConversationID(conversationId);
    }
}
