package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * A link (or mini program) message row.
 */
public class ChatItemTypeE extends ChatMessageItem {

    /**
     * Adds nothing; the class alone marks the row as a link.
     */
    public ChatItemTypeE(Message message) {
        super(message);
    }
}
