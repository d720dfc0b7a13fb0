/*
 * An image message row, built on ImageMessageItem around the given message record.
 */
package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * An image message row.
 */
public class ChatItemTypeH extends ImageMessageItem {

    public ChatItemTypeH(Message message) {
        super(message);
    }
}
