/*
 * Reads a command-336 response: a 4-byte code, a 1-byte flag, then a 2-byte length at body offset
 * 5. isComplete requires the 7 fixed bytes plus that length and records it in bodyLength2; e.g.
 * length 10 needs a 17-byte body.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class FlagCodeResponse extends BasePacket {

	public int bodyLength2 = 0;

	public FlagCodeResponse() {
		commandId = 336;
	}

	public int getCode() {
		return util.buf_to_int32(buffer, headerSize);
	}

	public byte getFlag() {
		return (byte) (util.buf_to_int8(buffer, headerSize + 4) & 255);
	}

	@Override
	public Boolean isComplete() {
		if (bodyLength < 7) {
			return false;
		}
		int payloadLen = util.buf_to_int16(buffer, headerSize + 4 + 1);
		if (bodyLength < payloadLen + 7) {
			return false;
		}
		bodyLength2 = payloadLen;
		return true;
	}
}
