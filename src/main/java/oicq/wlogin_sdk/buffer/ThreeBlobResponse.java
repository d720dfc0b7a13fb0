/*
 * Decodes a command-326 response: 4 leading bytes, two length-prefixed blocks, a 2-byte value,
 * then a third length-prefixed block. isComplete walks the prefixes and stores len1 to len3, which
 * every getter after block1 uses for its offset, so it must return true first.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

/**
 * Decoder for command 0x146 (three-blob response).
 * Body: [4B][len1: 2B][blob1: len1 bytes][len2: 2B][blob2: len2 bytes][int16][len3: 2B][blob3: len3 bytes]
 */
public class ThreeBlobResponse extends BasePacket {

	public int len1 = 0;
	public int len2 = 0;
	public int len3 = 0;

	public ThreeBlobResponse() {
		commandId = 326;
	}

	/** Returns true when all three blobs are fully received. */
	@Override
	public Boolean isComplete() {
		// 12 covers the 4 leading bytes, three 2-byte prefixes and the 2-byte middle value.
		if (bodyLength < 12) {
			return false;
		}
		int len1Size = util.buf_to_int16(buffer, headerSize + 4);
		if (bodyLength < len1Size + 12) {
			return false;
		}
		len1 = len1Size;
		int len2Size = util.buf_to_int16(buffer, headerSize + 4 + 2 + len1);
		if (bodyLength < len1 + 12 + len2Size) {
			return false;
		}
		len2 = len2Size;
		// The extra + 2 skips the middle value between block2 and the third prefix; e.g. len1 3
		// and len2 1 put that prefix at body byte 4 + 2 + 3 + 2 + 1 + 2 = 14.
		int len3Size = util.buf_to_int16(buffer, headerSize + 4 + 2 + len1 + 2 + len2 + 2);
		if (bodyLength < len1 + 12 + len2 + len3Size) {
			return false;
		}
		len3 = len3Size;
		return true;
	}

	public byte[] getBlock1() {
		byte[] block1 = new byte[len1];
		System.arraycopy(buffer, headerSize + 4 + 2, block1, 0, len1);
		return block1;
	}

	public byte[] getBlock2() {
		byte[] block2 = new byte[len2];
		System.arraycopy(buffer, headerSize + 4 + 2 + len1 + 2, block2, 0, len2);
		return block2;
	}

	/**
	 * Sits right after block2, so its offset is valid only once isComplete has set len1 and len2.
	 */
	public int readMiddleInt16() {
		return util.buf_to_int16(buffer, headerSize + 4 + 2 + len1 + 2 + len2);
	}

	public byte[] getBlock3() {
		byte[] block3 = new byte[len3];
		System.arraycopy(buffer, headerSize + 4 + 2 + len1 + 2 + len2 + 2 + 2, block3, 0, len3);
		return block3;
	}
}
