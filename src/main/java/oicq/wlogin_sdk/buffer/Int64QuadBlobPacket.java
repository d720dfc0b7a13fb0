/*
 * Builds a command-328 request: a blob, three values each written into 4 bytes, then two more
 * blobs. Each blob is preceded by its 2-byte length and cut to 32 bytes, and null blobs become
 * zero-length entries, so the body is at least 18 bytes.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

/**
 * Request builder for command 0x148 (three blobs + three 32-bit values).
 *
 * Layout: [len1: 2B][blob1][int32a][int32b][int32c][len2: 2B][blob2][len3: 2B][blob3]
 */
public class Int64QuadBlobPacket extends BasePacket {

	public Int64QuadBlobPacket() {
		commandId = 328;
	}

	public byte[] buildQuadBlobs(byte[] blob1, long long1, long long2, long long3,
			byte[] blob2, byte[] blob3) {
		byte[] b1 = blob1 != null ? blob1 : new byte[0];
		byte[] b2 = blob2 != null ? blob2 : new byte[0];
		byte[] b3 = blob3 != null ? blob3 : new byte[0];
		int len1 = clampLength(b1, 32);
		int len2 = clampLength(b2, 32);
		int len3 = clampLength(b3, 32);
		// The fixed part is 2 + 12 + 2 + 2 = 18 bytes; e.g. blobs of 3, 0 and 50 bytes give 18 + 3
		// + 0 + 32 = 53.
		byte[] payload = new byte[2 + len1 + 4 + 4 + 4 + 2 + len2 + 2 + len3];
		int offset = 0;
		util.int16_to_buf(payload, offset, len1);
		offset += 2;
		System.arraycopy(b1, 0, payload, offset, len1);
		offset += len1;
		// The three values sit between the first blob and the second length prefix, so reordering
		// these writes would shift every later offset.
		util.int64_to_buf32(payload, offset, long1);
		offset += 4;
		util.int64_to_buf32(payload, offset, long2);
		offset += 4;
		util.int64_to_buf32(payload, offset, long3);
		offset += 4;
		util.int16_to_buf(payload, offset, len2);
		offset += 2;
		System.arraycopy(b2, 0, payload, offset, len2);
		offset += len2;
		util.int16_to_buf(payload, offset, len3);
		offset += 2;
		System.arraycopy(b3, 0, payload, offset, len3);
		writeCommand(commandId);
		appendBody(payload, payload.length);
		finishHeader();
		return toBytes();
	}
}
