package unnamed;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

/**
 * A text (rich text) message row.
 */
public class RichTextMessageItem extends ChatMessageItem {

    public RichTextMessageItem(Message message) {
        super(message);
    }

    /** The message's text, or "" when its content does not read as text. */
    public CharSequence getContent() {
        // Any failure in parsing or in rendering gives "" instead of an exception, so a row with
        // unreadable content still binds.
        try {
            WwRichmessage.RichMessage richMessage = WwRichmessage.RichMessage.parseFrom(getMessage().getInfo().content);
            return IMsg.get().parseRichMessage(getMessage().getInfo().sender, richMessage, null);
        } catch (Exception e) {
            return "";
        }
    }
}
