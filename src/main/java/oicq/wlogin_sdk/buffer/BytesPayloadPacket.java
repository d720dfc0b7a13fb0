/*
 * Builds a command-372 packet whose body is the given bytes unchanged; null is sent as an empty
 * body, giving a 4-byte packet with length zero.
 */
package oicq.wlogin_sdk.buffer;

/** Sends the input bytes as command 0x174. */
public class BytesPayloadPacket extends BasePacket {

	int payloadLength = 0;

	public BytesPayloadPacket() {
		commandId = 372;
	}

	public byte[] buildPacket(byte[] data) {
		if (data == null) {
			data = new byte[0];
		}
		payloadLength = data.length;
		byte[] copy = new byte[payloadLength];
		System.arraycopy(data, 0, copy, 0, data.length);
		writeCommand(commandId);
		appendBody(copy, payloadLength);
		finishHeader();
		return toBytes();
	}
}
