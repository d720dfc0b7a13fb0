/*
 * Decodes a command-376 response holding two length-prefixed blocks followed by fixed trailing
 * fields. isComplete must succeed before any getter, because it stores len1 and len2, which every
 * offset after the first block depends on.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

/**
 * Decoder for command 0x178 (complex two-block response).
 * Body: [len1: 2B][blob1: len1 bytes][len2: 2B][blob2: len2 bytes][int32][int16][int16 tail]
 */
public class ComplexResponse extends BasePacket {

	public int len1 = 0;
	public int len2 = 0;

	public ComplexResponse() {
		commandId = 376;
	}

	/** Returns true when both length-prefixed blocks are fully received. */
	@Override
	public Boolean isComplete() {
		// 12 is the fixed part: two 2-byte prefixes, one 4-byte value and two 2-byte values.
		// Example: len1 5 and len2 3 need a body of at least 20 bytes.
		if (bodyLength < 12) {
			return false;
		}
		int len1Size = util.buf_to_int16(buffer, headerSize);
		if (bodyLength < len1Size + 12) {
			return false;
		}
		len1 = len1Size;
		int len2Size = util.buf_to_int16(buffer, headerSize + 2 + len1);
		if (bodyLength < len1 + 12 + len2Size) {
			return false;
		}
		len2 = len2Size;
		return true;
	}

	public byte[] getBlock1() {
		byte[] block1 = new byte[len1];
		System.arraycopy(buffer, headerSize + 2, block1, 0, len1);
		return block1;
	}

	public byte[] getBlock2() {
		byte[] block2 = new byte[len2];
		System.arraycopy(buffer, headerSize + 2 + len1 + 2, block2, 0, len2);
		return block2;
	}

	public int readInt32Tail() {
		// Skips the first prefix, block1, the second prefix and block2.
		return util.buf_to_int32(buffer, headerSize + 2 + len1 + 2 + len2);
	}

	public int readInt16Tail1() {
		return util.buf_to_int16(buffer, headerSize + 2 + len1 + 2 + len2 + 4);
	}

	public int readInt16Tail2() {
		return util.buf_to_int16(buffer, headerSize + 2 + len1 + 2 + len2 + 4 + 2);
	}
}
