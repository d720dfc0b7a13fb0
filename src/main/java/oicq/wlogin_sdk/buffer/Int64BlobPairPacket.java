/*
 * Builds a command-327 request from a 4-byte field written from handle and two blobs. Each blob is
 * prefixed by its 2-byte length and cut to at most 32 bytes, and null blobs become empty ones.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

/**
 * Request builder for command 0x147 (int64 handle + two blobs).
 *
 * Body layout: [handle: 4B][blobLen1: 2B][blob1: blobLen1 bytes][blobLen2: 2B][blob2: blobLen2 bytes]
 */
public class Int64BlobPairPacket extends BasePacket {

	public Int64BlobPairPacket() {
		commandId = 327;
	}

	public byte[] buildInt64Blobs(long handle, byte[] blob1, byte[] blob2) {
		byte[] b1 = blob1 != null ? blob1 : new byte[0];
		byte[] b2 = blob2 != null ? blob2 : new byte[0];
		int len1 = clampLength(b1, 32);
		int len2 = clampLength(b2, 32);
		// Example: blobs of 40 and 5 bytes give 4 + 2 + 32 + 2 + 5 = 45 body bytes, and the first
		// blob's last 8 bytes are dropped.
		byte[] payload = new byte[4 + 2 + len1 + 2 + len2];
		int offset = 0;
		util.int64_to_buf32(payload, offset, handle);
		offset += 4;
		util.int16_to_buf(payload, offset, len1);
		offset += 2;
		System.arraycopy(b1, 0, payload, offset, len1);
		offset += len1;
		util.int16_to_buf(payload, offset, len2);
		offset += 2;
		System.arraycopy(b2, 0, payload, offset, len2);
		writeCommand(commandId);
		appendBody(payload, payload.length);
		finishHeader();
		return toBytes();
	}
}
