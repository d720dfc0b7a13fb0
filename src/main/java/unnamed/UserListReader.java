/*
 * Decodes a length-prefixed list of users from a message reader and delegates each element to the
 * single-user reader.
 */
package unnamed;

import com.tencent.tcd.bean.TCDUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MessageCodec.MessageReader;

public class UserListReader {
    private List<TCDUser> users = new ArrayList();

    public static List<TCDUser> read(MessageReader messageReader) {
        UserListReader userListReader = new UserListReader();
        try {
            byte readType = messageReader.readType();
            // Any other tag logs whether it was a null tag and yields an empty list, never null.
            if (messageReader.isListTag(readType)) {
                int readInt = messageReader.readInt();
                for (int i = 0; i < readInt; i++) {
                    userListReader.users.add(UserReader.read(messageReader));
                }
            } else {
                LogUtil.withTag("TCDReadWrap").log("List<TCDUser> jni passed param is not object(null:%b)", Boolean.valueOf(messageReader.isNullTag(readType)));
            }
        } catch (IOException e) {
            // Per-user reads handle their own errors and may add null entries, so this catch
            // covers only the tag and count reads.
            e.printStackTrace();
        }
        return userListReader.users;
    }
}
