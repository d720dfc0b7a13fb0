/*
 * Builds a command-370 packet carrying the given bytes as its body; a null argument yields an
 * empty body and a 4-byte packet.
 */
package oicq.wlogin_sdk.buffer;

/** Sends input data wrapped as command 0x172. */
public class EchoPayloadPacket extends BasePacket {

	int payloadLength = 0;

	public EchoPayloadPacket() {
		commandId = 370;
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
