/*
 * Decodes one user: read checks the next type tag and, for an object tag, passes itself to the
 * reader as a visitor, and that callback fills the user field by field.
 */
package unnamed;

import com.tencent.tcd.bean.TCDUser;

import java.io.IOException;

import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.Visitor;

public class UserReader implements Visitor {
    private TCDUser user = null;

    public static TCDUser read(MessageReader messageReader) {
        UserReader userReader = new UserReader();
        try {
            byte readType = messageReader.readType();
            if (messageReader.isObjectTag(readType)) {
                messageReader.accept(userReader);
            } else {
                LogUtil.withTag("TCDReadWrap").log("TCDUser jni passed param is not object(null:%b)", Boolean.valueOf(messageReader.isNullTag(readType)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the tag is not an object tag or when reading the tag fails.
        return userReader.user;
    }

    @Override
    public Visitor accept(MessageReader messageReader) {
        this.user = new TCDUser();
        // Six values are read by position (three strings, two integers, then a string), so the
        // order must match what the sender writes.
        try {
            this.user.corpId = (String) messageReader.readValue();
            this.user.nickName = (String) messageReader.readValue();
            this.user.tcdUId = (String) messageReader.readValue();
            this.user.role = ((Integer) messageReader.readValue()).intValue();
            this.user.platform = ((Integer) messageReader.readValue()).intValue();
            this.user.discoveryInfo = (String) messageReader.readValue();
        } catch (IOException e) {
            // On an I/O error the partly filled user is kept, and the unread fields keep their
            // defaults.
            e.printStackTrace();
        }
        return this;
    }
}
