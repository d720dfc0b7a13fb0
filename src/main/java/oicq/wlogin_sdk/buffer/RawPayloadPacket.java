/*
 * Builds a command-325 packet whose body is a copy of the given payload, with null sent as an
 * empty body; payloadLength keeps the body size.
 */
package oicq.wlogin_sdk.buffer;

/** Sends a raw payload (command 0x145). */
public class RawPayloadPacket extends BasePacket {

	public int payloadLength = 0;

	public RawPayloadPacket() {
		commandId = 325;
	}

	public byte[] buildRawPayload(byte[] payload) {
		if (payload == null) {
			payload = new byte[0];
		}
		payloadLength = payload.length;
		// This local shadows the inherited buffer field; the packet's own storage is written only
		// through appendBody.
		byte[] buffer = new byte[payloadLength];
		System.arraycopy(payload, 0, buffer, 0, payload.length);
		int length = payload.length;
		writeCommand(commandId);
		appendBody(buffer, buffer.length);
		finishHeader();
		return toBytes();
	}
}
