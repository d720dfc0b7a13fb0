/*
 * Builds a body of a 2-byte type (starting at 0), a 2-byte length and that many bytes of data1,
 * with a null input sent as an empty block.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class LengthPrefixedBuilder extends BasePacket {
    int type = 0;
    int totalLength = 0;

    public LengthPrefixedBuilder() {
        this.commandId = 322;
    }

    public byte[] buildLengthPrefixed(byte[] data1) {
        if (data1 == null) {
            data1 = new byte[0];
        }
        int length = clampLength(data1, 32);
        // Four fixed bytes precede the data, so a 10-byte block gives a 14-byte body.
        this.totalLength = length + 4;
        byte[] data = new byte[this.totalLength];
        util.int16_to_buf(data, 0, this.type);
        util.int16_to_buf(data, 2, length);
        System.arraycopy(data1, 0, data, 4, length);
        writeCommand(this.commandId);
        appendBody(data, data.length);
        finishHeader();
        return toBytes();
    }
}
