/*
 * Builds a command-324 request whose body is an encrypted bundle: a 2-byte count of the non-empty
 * blobs followed by their bytes run together. Two overloads take four or seven blobs. Null and
 * empty blobs are skipped, so the bundle records neither their positions nor any per-blob length.
 * The plain bundle is encrypted with the caller's key before it is appended.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.cryptor;
import oicq.wlogin_sdk.tools.util;

/**
 * Request for a blob bundle packet.
 *
 * Request body format (plain, before encryption):
 *   [blobCount: 2B big-endian]
 *   For each non-null, non-empty blob in order: blob bytes concatenated.
 */
public class MultiBlobPacket extends BasePacket {

	/**
	 * Size of the encrypted body from the last build call, not of the plain bundle.
	 */
	public int payloadLength = 0;

	public MultiBlobPacket() {
		commandId = 324;
	}

	// ---- overload: 4 blobs ----

	public byte[] buildMultiBlob(byte[] blob1, byte[] blob2, byte[] blob3, byte[] blob4,
			byte[] key) {
		// A first pass counts the usable blobs and sums their sizes to size the array exactly. Its
		// test must match the copy pass below, or the copies would overrun. Example: blobs of 3,
		// null, 0 and 5 bytes give blobCount 2 and plainLen 8.
		int blobCount = 0;
		int plainLen = 0;
		if (blob1 != null && blob1.length > 0) { blobCount++; plainLen += blob1.length; }
		if (blob2 != null && blob2.length > 0) { blobCount++; plainLen += blob2.length; }
		if (blob3 != null && blob3.length > 0) { blobCount++; plainLen += blob3.length; }
		if (blob4 != null && blob4.length > 0) { blobCount++; plainLen += blob4.length; }

		// The two extra bytes hold the count at the front; the example above gives 10 bytes: count
		// 2, then 3 bytes, then 5 bytes.
		byte[] plain = new byte[plainLen + 2];
		util.int16_to_buf(plain, 0, blobCount);
		int pos = 2;
		if (blob1 != null && blob1.length > 0) { System.arraycopy(blob1, 0, plain, pos, blob1.length); pos += blob1.length; }
		if (blob2 != null && blob2.length > 0) { System.arraycopy(blob2, 0, plain, pos, blob2.length); pos += blob2.length; }
		if (blob3 != null && blob3.length > 0) { System.arraycopy(blob3, 0, plain, pos, blob3.length); pos += blob3.length; }
		if (blob4 != null && blob4.length > 0) { System.arraycopy(blob4, 0, plain, pos, blob4.length); pos += blob4.length; }

		// The count is encrypted together with the blobs, so the header length written by
		// finishHeader is the encrypted size.
		byte[] encrypted = cryptor.encrypt(plain, 0, plain.length, key);
		payloadLength = encrypted.length;
		writeCommand(commandId);
		appendBody(encrypted, encrypted.length);
		finishHeader();
		return toBytes();
	}

	// ---- overload: 7 blobs ----

	public byte[] buildMultiBlob(byte[] blob1, byte[] blob2, byte[] blob3, byte[] blob4,
			byte[] blob5, byte[] blob6, byte[] blob7, byte[] key) {
		// Same two-pass build as the four-blob overload, with blobs five to seven placed after
		// blob four in argument order.
		int blobCount = 0;
		int plainLen = 0;
		if (blob1 != null && blob1.length > 0) { blobCount++; plainLen += blob1.length; }
		if (blob2 != null && blob2.length > 0) { blobCount++; plainLen += blob2.length; }
		if (blob3 != null && blob3.length > 0) { blobCount++; plainLen += blob3.length; }
		if (blob4 != null && blob4.length > 0) { blobCount++; plainLen += blob4.length; }
		if (blob5 != null && blob5.length > 0) { blobCount++; plainLen += blob5.length; }
		if (blob6 != null && blob6.length > 0) { blobCount++; plainLen += blob6.length; }
		if (blob7 != null && blob7.length > 0) { blobCount++; plainLen += blob7.length; }

		byte[] plain = new byte[plainLen + 2];
		util.int16_to_buf(plain, 0, blobCount);
		int pos = 2;
		if (blob1 != null && blob1.length > 0) { System.arraycopy(blob1, 0, plain, pos, blob1.length); pos += blob1.length; }
		if (blob2 != null && blob2.length > 0) { System.arraycopy(blob2, 0, plain, pos, blob2.length); pos += blob2.length; }
		if (blob3 != null && blob3.length > 0) { System.arraycopy(blob3, 0, plain, pos, blob3.length); pos += blob3.length; }
		if (blob4 != null && blob4.length > 0) { System.arraycopy(blob4, 0, plain, pos, blob4.length); pos += blob4.length; }
		if (blob5 != null && blob5.length > 0) { System.arraycopy(blob5, 0, plain, pos, blob5.length); pos += blob5.length; }
		if (blob6 != null && blob6.length > 0) { System.arraycopy(blob6, 0, plain, pos, blob6.length); pos += blob6.length; }
		if (blob7 != null && blob7.length > 0) { System.arraycopy(blob7, 0, plain, pos, blob7.length); pos += blob7.length; }

		byte[] encrypted = cryptor.encrypt(plain, 0, plain.length, key);
		payloadLength = encrypted.length;
		writeCommand(commandId);
		appendBody(encrypted, encrypted.length);
		finishHeader();
		return toBytes();
	}
}
