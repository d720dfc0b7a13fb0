package oicq.wlogin_sdk.buffer;

/** Response 0x105: the picture that the user is asked to read a code from. */
public class PictureResponse extends BasePacket {

	public PictureResponse() {
		// 261 is the decimal form of 0x105, the TLV that readAnswer reads the picture from.
		commandId = 261;
	}

	public byte[] getPictureData() {
		return getBodyBytes();
	}
}
