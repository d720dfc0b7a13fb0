package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * A picture (bitmap) message row.
 */
public class BitmapMessageItem extends ChatMessageItem {

    public BitmapMessageItem(Message message) {
        // Keeps nothing of its own; the message is held by ChatMessageItem.
        super(message);
    }
}
