/*
 * Packs five byte fields and one bare 2-byte value into one body, each field behind a 2-byte
 * length, then wraps it with the inherited command and header steps. Null fields are sent as
 * empty, and each length comes from clampLength, called with 32 for data4 and 16 for the others.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class MultiFieldBuilder extends BasePacket {
    int dataLen = 0;

    public MultiFieldBuilder() {
        this.commandId = 292;
    }

    /**
     * Body order is data1, data2, value, data3, data4, data5, and value has no length prefix of
     * its own.
     */
    public byte[] buildMultiField(byte[] data1, byte[] data2, int value, byte[] data3, byte[] data4, byte[] data5) {
        if (data1 == null) {
            data1 = new byte[0];
        }
        if (data2 == null) {
            data2 = new byte[0];
        }
        if (data3 == null) {
            data3 = new byte[0];
        }
        if (data4 == null) {
            data4 = new byte[0];
        }
        if (data5 == null) {
            data5 = new byte[0];
        }
        int len1 = clampLength(data1, 16);
        int len2 = clampLength(data2, 16);
        int len3 = clampLength(data3, 16);
        int len4 = clampLength(data4, 32);
        int len5 = clampLength(data5, 16);
        // Twelve fixed bytes: five 2-byte length prefixes plus the 2-byte value. All-empty fields
        // give 12 bytes, and lengths 4, 4, 0, 8 and 0 give 28.
        this.dataLen = len1 + 2 + 2 + len2 + 2 + 2 + len3 + 2 + len4 + 2 + len5;
        byte[] data = new byte[this.dataLen];
        util.int16_to_buf(data, 0, len1);
        System.arraycopy(data1, 0, data, 2, len1);
        int pos = len1 + 2;
        util.int16_to_buf(data, pos, len2);
        pos += 2;
        System.arraycopy(data2, 0, data, pos, len2);
        int pos2 = pos + len2;
        util.int16_to_buf(data, pos2, value);
        int pos3 = pos2 + 2;
        util.int16_to_buf(data, pos3, len3);
        pos3 += 2;
        System.arraycopy(data3, 0, data, pos3, len3);
        int pos4 = pos3 + len3;
        util.int16_to_buf(data, pos4, len4);
        pos4 += 2;
        System.arraycopy(data4, 0, data, pos4, len4);
        int pos5 = pos4 + len4;
        util.int16_to_buf(data, pos5, len5);
        System.arraycopy(data5, 0, data, pos5 + 2, len5);
        writeCommand(this.commandId);
        appendBody(data, this.dataLen);
        finishHeader();
        return toBytes();
    }
}
