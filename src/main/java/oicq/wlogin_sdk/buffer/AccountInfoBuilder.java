/*
 * Builds an account-info body of three one-byte flags, a four-byte uin and three length-prefixed
 * byte fields, then wraps it with the inherited command and header steps and returns the finished
 * packet bytes.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class AccountInfoBuilder extends BasePacket {
    int totalLen = 0;

    public AccountInfoBuilder() {
        this.commandId = 296;
    }

    public byte[] buildAccountInfo(int flag1, int flag2, int flag3, int uin, byte[] name, byte[] password, byte[] extra) {
        if (name == null) {
            name = new byte[0];
        }
        if (password == null) {
            password = new byte[0];
        }
        if (extra == null) {
            extra = new byte[0];
        }
        int len1 = clampLength(name, 32);
        int len2 = clampLength(password, 16);
        int len3 = clampLength(extra, 16);
        // Eleven bytes come before name (2 zero bytes, three flags, the 4-byte uin and name's
        // 2-byte length), and two more 2-byte prefixes follow, so all-empty fields give 15 bytes,
        // while a 4-byte name and a 6-byte password give 25.
        this.totalLen = len1 + 11 + 2 + len2 + 2 + len3;
        byte[] data = new byte[this.totalLen];
        util.int16_to_buf(data, 0, 0);
        util.int8_to_buf(data, 2, flag1);
        util.int8_to_buf(data, 3, flag2);
        util.int8_to_buf(data, 4, flag3);
        util.int32_to_buf(data, 5, uin);
        util.int16_to_buf(data, 9, len1);
        System.arraycopy(name, 0, data, 11, len1);
        int pos = 11 + len1;
        util.int16_to_buf(data, pos, len2);
        pos += 2;
        System.arraycopy(password, 0, data, pos, len2);
        int pos2 = pos + len2;
        util.int16_to_buf(data, pos2, len3);
        System.arraycopy(extra, 0, data, pos2 + 2, len3);
        writeCommand(this.commandId);
        appendBody(data, this.totalLen);
        finishHeader();
        return toBytes();
    }
}
