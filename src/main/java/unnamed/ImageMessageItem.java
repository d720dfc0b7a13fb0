/*
 * A message row for an image, built from its message by ChatMessageItem.
 */
package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * An image message row.
 */
public class ImageMessageItem extends ChatMessageItem {

    public ImageMessageItem(Message message) {
        super(message);
    }
}
