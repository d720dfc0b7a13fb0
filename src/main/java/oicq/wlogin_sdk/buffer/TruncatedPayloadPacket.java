package oicq.wlogin_sdk.buffer;

/** Sends a truncated copy of the input (max 64 bytes) as command 0x16E. */
public class TruncatedPayloadPacket extends BasePacket {

	int copyLength = 0;

	public TruncatedPayloadPacket() {
		commandId = 366;
	}

	public byte[] buildTruncated(byte[] data) {
		if (data == null) {
			data = new byte[0];
		}
		// Input over 64 bytes is cut: 100 bytes sends the first 64, a 68-byte packet.
		copyLength = data.length < 64 ? data.length : 64;
		byte[] copy = new byte[copyLength];
		System.arraycopy(data, 0, copy, 0, copyLength);
		writeCommand(commandId);
		appendBody(copy, copyLength);
		finishHeader();
		return toBytes();
	}
}
