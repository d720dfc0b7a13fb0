/*
 * A text message row, built on RichTextMessageItem around the given message record.
 */
package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * A text message row.
 */
public class ChatItemTypeD extends RichTextMessageItem {

    public ChatItemTypeD(Message message) {
        super(message);
    }
}
