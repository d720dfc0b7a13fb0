/*
 * Builds a command-362 packet whose body is a copy of the given bytes, treating null as empty; no
 * encryption or length limit is applied.
 */
package oicq.wlogin_sdk.buffer;

/** Sends a copy of the input as command 0x16A. */
public class CopyPayloadPacket extends BasePacket {

	int payloadLength = 0;

	public CopyPayloadPacket() {
		commandId = 362;
	}

	public byte[] buildPacket(byte[] sessionKey) {
		if (sessionKey == null) {
			sessionKey = new byte[0];
		}
		payloadLength = sessionKey.length;
		byte[] copy = new byte[payloadLength];
		System.arraycopy(sessionKey, 0, copy, 0, sessionKey.length);
		writeCommand(commandId);
		appendBody(copy, payloadLength);
		finishHeader();
		return toBytes();
	}
}
