/*
 * Decodes a command-329 response: a 2-byte code, then three blocks, each prefixed by a 2-byte
 * length. isComplete reads the prefixes in turn, and each offset depends on the earlier lengths.
 * It stores len1 to len3 for the getters, so it must succeed before any getBlock call.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

/**
 * Response decoder for command 0x149 (three-blob with leading code).
 *
 * Body layout: [code: 2B][len1: 2B][blob1][len2: 2B][blob2][len3: 2B][blob3]
 */
public class ThreeBlobHeaderResponse extends BasePacket {

	public int len1 = 0;
	public int len2 = 0;
	public int len3 = 0;

	public ThreeBlobHeaderResponse() {
		commandId = 329;
	}

	public int readCode() {
		return util.buf_to_int16(buffer, headerSize);
	}

	@Override
	public Boolean isComplete() {
		// 8 is the code plus three length prefixes; e.g. lengths 4, 2 and 1 need a body of at
		// least 15 bytes.
		if (bodyLength < 8) {
			return false;
		}
		int len1Size = util.buf_to_int16(buffer, headerSize + 2);
		if (bodyLength < len1Size + 8) {
			return false;
		}
		len1 = len1Size;
		int len2Size = util.buf_to_int16(buffer, headerSize + 2 + 2 + len1);
		if (bodyLength < len1 + 8 + len2Size) {
			return false;
		}
		len2 = len2Size;
		int len3Size = util.buf_to_int16(buffer, headerSize + 2 + 2 + len1 + 2 + len2);
		if (bodyLength < len1 + 8 + len2 + len3Size) {
			return false;
		}
		len3 = len3Size;
		return true;
	}

	public byte[] getBlock1() {
		byte[] result = new byte[len1];
		System.arraycopy(buffer, headerSize + 2 + 2, result, 0, len1);
		return result;
	}

	public byte[] getBlock2() {
		byte[] result = new byte[len2];
		System.arraycopy(buffer, headerSize + 2 + 2 + len1 + 2, result, 0, len2);
		return result;
	}

	public byte[] getBlock3() {
		byte[] result = new byte[len3];
		// Skips the code, the first prefix, block1, the second prefix, block2 and the third
		// prefix; with the lengths above, block3 starts at body byte 14.
		System.arraycopy(buffer, headerSize + 2 + 2 + len1 + 2 + len2 + 2, result, 0, len3);
		return result;
	}
}
