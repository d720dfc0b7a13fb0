/*
 * Builds a command-375 packet whose body is a 1-byte value of 1, a 4-byte field written from id,
 * and a 2-byte length followed by the string's bytes.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

/** Sends a 32-bit id and a string as command 0x177. */
public class StringPayloadPacket extends BasePacket {

	int payloadLength = 0;

	public StringPayloadPacket() {
		commandId = 375;
	}

	public byte[] buildWithString(long id, String str) {
		byte[] strBytes = new byte[0];
		if (str != null) {
			// Uses the platform default charset, so the byte count and its prefix can differ from
			// str.length(); null becomes an empty string field.
			strBytes = str.getBytes();
		}
		// Example: a 3-byte string gives 1 + 4 + 2 + 3 = 10 body bytes.
		payloadLength = 1 + 4 + 2 + strBytes.length;
		byte[] buffer = new byte[payloadLength];
		int offset = 0;
		util.int8_to_buf(buffer, offset, 1);
		offset += 1;
		util.int64_to_buf32(buffer, offset, id);
		offset += 4;
		util.int16_to_buf(buffer, offset, strBytes.length);
		offset += 2;
		System.arraycopy(strBytes, 0, buffer, offset, strBytes.length);
		int bodyLen = strBytes.length;
		writeCommand(commandId);
		appendBody(buffer, buffer.length);
		finishHeader();
		return toBytes();
	}
}
