/*
 * Reads a command-377 response whose body is a 2-byte size followed by that many bytes. isComplete
 * must pass before getBody, because it sets bodyLength4; a size of 5 needs a body of at least 7
 * bytes.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class SizedBodyResponse extends BasePacket {

	public int bodyLength4 = 0;

	public SizedBodyResponse() {
		commandId = 377;
	}

	public byte[] getBody() {
		byte[] result = new byte[bodyLength4];
		System.arraycopy(buffer, headerSize + 2, result, 0, bodyLength4);
		return result;
	}

	@Override
	public Boolean isComplete() {
		if (bodyLength < 2) {
			return false;
		}
		int bodySize = util.buf_to_int16(buffer, headerSize);
		if (bodyLength < bodySize + 2) {
			return false;
		}
		bodyLength4 = bodySize;
		return true;
	}
}
