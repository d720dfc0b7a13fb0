/*
 * Encodes firstField and a payload that buildPayload makes from both fields as two blocks, each
 * behind a one-byte length, and passes the result to encode.
 */
package oicq.wlogin_sdk.packet;

import oicq.wlogin_sdk.tools.util;

public class SimplePacket extends PacketEncoder {
    public SimplePacket() {
        this.commandType = 5;
    }

    public byte[] buildSimplePacket(byte[] firstField, byte[] secondField) {
        byte[] payload = buildPayload(firstField, secondField);
        // Two length bytes plus both blocks, so a 4-byte first field and a 10-byte payload give
        // 16; firstField must not be null.
        this.packetLength = firstField.length + 1 + 1 + payload.length;
        byte[] encodedData = new byte[this.packetLength];
        util.int8_to_buf(encodedData, 0, firstField.length);
        System.arraycopy(firstField, 0, encodedData, 1, firstField.length);
        int pos = firstField.length + 1;
        util.int8_to_buf(encodedData, pos, payload.length);
        System.arraycopy(payload, 0, encodedData, pos + 1, payload.length);
        return encode(encodedData);
    }
}
