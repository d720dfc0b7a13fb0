/*
 * Reads a command-359 response: a 1-byte type, a 1-byte subtype, a 2-byte size and that many
 * bytes. isComplete requires the 4 fixed bytes plus the size and stores the size in bodyLength3
 * for getBody; e.g. size 6 needs a 10-byte body. The getters return fresh copies.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class TypedResponse extends BasePacket {

	public int bodyLength3 = 0;

	public TypedResponse() {
		commandId = 359;
	}

	public byte[] getType() {
		byte[] result = new byte[1];
		System.arraycopy(buffer, headerSize, result, 0, 1);
		return result;
	}

	public byte[] getSubType() {
		byte[] result = new byte[1];
		System.arraycopy(buffer, headerSize + 1, result, 0, 1);
		return result;
	}

	public byte[] getBody() {
		byte[] result = new byte[bodyLength3];
		System.arraycopy(buffer, headerSize + 1 + 1 + 2, result, 0, bodyLength3);
		return result;
	}

	@Override
	public Boolean isComplete() {
		if (bodyLength < 4) {
			return false;
		}
		int bodySize = util.buf_to_int16(buffer, headerSize + 1 + 1);
		if (bodyLength < bodySize + 4) {
			return false;
		}
		bodyLength3 = bodySize;
		return true;
	}
}
