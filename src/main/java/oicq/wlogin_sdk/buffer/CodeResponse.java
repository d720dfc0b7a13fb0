/*
 * Reads a command-379 response whose body starts with two 2-byte values; isComplete rejects bodies
 * shorter than 4 bytes, and the getters then return 0 instead of reading.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class CodeResponse extends BasePacket {

	public CodeResponse() {
		commandId = 379;
	}

	public int getRemainCount() {
		if (bodyLength < 4) {
			return 0;
		}
		return util.buf_to_int16(buffer, headerSize);
	}

	public int getTimeLimit() {
		if (bodyLength < 4) {
			return 0;
		}
		return util.buf_to_int16(buffer, headerSize + 2);
	}

	@Override
	public Boolean isComplete() {
		if (bodyLength < 4) {
			return false;
		}
		return true;
	}
}
