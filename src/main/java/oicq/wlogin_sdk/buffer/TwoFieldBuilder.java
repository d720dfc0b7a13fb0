/*
 * Builds a body of a 2-byte command value, then data1 and data2, each behind a 2-byte length.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class TwoFieldBuilder extends BasePacket {
    int totalLen = 0;
    int command = 0;

    public TwoFieldBuilder() {
        this.commandId = 295;
    }

    public byte[] buildTwoFields(byte[] data1, byte[] data2) {
        // Both arrays are used directly, so neither may be null; the six fixed bytes make two
        // empty fields a 6-byte body.
        this.totalLen = data1.length + 4 + 2 + data2.length;
        byte[] data = new byte[this.totalLen];
        util.int16_to_buf(data, 0, this.command);
        util.int16_to_buf(data, 2, data1.length);
        System.arraycopy(data1, 0, data, 4, data1.length);
        int pos = 4 + data1.length;
        util.int16_to_buf(data, pos, data2.length);
        System.arraycopy(data2, 0, data, pos + 2, data2.length);
        writeCommand(this.commandId);
        appendBody(data, data.length);
        finishHeader();
        return toBytes();
    }
}
