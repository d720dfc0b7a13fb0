package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * One kind of chat message row; the customer tools tell the kinds apart to decide which a group send may forward.
 */
public class ChatItemTypeA extends ChatMessageItem {

    /**
     * Adds nothing; only the class marks the row's kind.
     */
    public ChatItemTypeA(Message message) {
        super(message);
    }
}
