package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * A contact card message row.
 */
public class ContactCardMessageItem extends ChatMessageItem {

    /**
     * All of the row's behaviour comes from ChatMessageItem.
     */
    public ContactCardMessageItem(Message message) {
        super(message);
    }
}
