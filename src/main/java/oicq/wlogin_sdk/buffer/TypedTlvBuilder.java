/*
 * Builds a body of a 2-byte command value (starting at 1), data1 behind a 2-byte length, a bare
 * 2-byte value, then data2 behind a 2-byte length; null arrays are sent as empty.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class TypedTlvBuilder extends BasePacket {
    int command = 1;

    public TypedTlvBuilder() {
        this.commandId = 321;
    }

    public byte[] buildTypedTlv(byte[] data1, int value, byte[] data2) {
        if (data1 == null) {
            data1 = new byte[0];
        }
        if (data2 == null) {
            data2 = new byte[0];
        }
        // Eight fixed bytes, so a 3-byte data1 and a 5-byte data2 give a 16-byte body.
        int totalLen = data1.length + 4 + 2 + 2 + data2.length;
        byte[] data = new byte[totalLen];
        util.int16_to_buf(data, 0, this.command);
        util.int16_to_buf(data, 2, data1.length);
        System.arraycopy(data1, 0, data, 4, data1.length);
        int pos = 4 + data1.length;
        util.int16_to_buf(data, pos, value);
        int pos2 = pos + 2;
        util.int16_to_buf(data, pos2, data2.length);
        System.arraycopy(data2, 0, data, pos2 + 2, data2.length);
        writeCommand(this.commandId);
        appendBody(data, totalLen);
        finishHeader();
        return toBytes();
    }
}
