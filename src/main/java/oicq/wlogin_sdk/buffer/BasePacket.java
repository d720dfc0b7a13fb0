/*
 * Holds one command packet in a growable byte buffer: a 4-byte header (2-byte command id, then
 * 2-byte body length) followed by the body. Outgoing packets are built with writeCommand,
 * appendBody and finishHeader, then copied out by toBytes. Incoming data is located by
 * findCommand, loaded by decodeBody (with decryption) or by setRawBuffer via parsePacket, and
 * checked by isComplete, which subclasses override. buffer, m_writePos and bodyLength are shared
 * state that every step reads and updates.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.cryptor;
import oicq.wlogin_sdk.tools.util;

/** Base class for binary TLV packets. */
public class BasePacket {

	int m_bufCapacity = 128;
	/**
	 * Count of valid bytes in buffer and the position of the next append; toBytes returns exactly
	 * this many bytes.
	 */
	int m_writePos = 0;
	int m_extraCount = 0;
	int headerSize = 4;
	int bodyLength = 0;
	byte[] buffer = new byte[m_bufCapacity];
	int commandId = 0;

	public BasePacket() {
	}

	public BasePacket(int commandId) {
		this.commandId = commandId;
	}

	/**
	 * Walks blocks from offset: reads a 2-byte id, returns its position on a match, and otherwise
	 * skips the 2-byte length plus that many bytes. Example: a block with a different id and
	 * length 3 at 0 is skipped to 7. Returns -1 once a 2-byte field would run past the array.
	 */
	int findCommand(byte[] data, int offset, int totalLen, int targetCmd) {
		int end = data.length;
		int pos = offset;
		while (pos < end) {
			if (pos + 2 > end) {
				break;
			}
			int cmd = util.buf_to_int16(data, pos);
			if (cmd == targetCmd) {
				return pos;
			}
			pos += 2;
			if (pos + 2 > end) {
				break;
			}
			int blockLen = util.buf_to_int16(data, pos);
			pos += 2 + blockLen;
		}
		return -1;
	}

	/**
	 * Copies from the found command to the end of the caller's window, so decodeBody sees the
	 * header at offset 0.
	 */
	public int decodeFrom(byte[] data, int offset, int length, byte[] key) {
		int cmdPos = findCommand(data, offset, length, commandId);
		if (cmdPos < 0) {
			return -1;
		}
		int remaining = length - (cmdPos - offset);
		byte[] slice = new byte[remaining];
		System.arraycopy(data, cmdPos, slice, 0, remaining);
		return decodeBody(slice, remaining, key);
	}

	int decodeBody(byte[] data, int totalLen, byte[] key) {
		if (headerSize >= totalLen) {
			return -1;
		}
		// At this point bodyLength is the encrypted size taken from the header.
		bodyLength = util.buf_to_int16(data, 2);
		if (headerSize + bodyLength > totalLen) {
			return -1;
		}
		byte[] clear = cryptor.decrypt(data, headerSize, bodyLength, key);
		if (clear == null) {
			// Returned when decryption yields null; -1 means the input was too short, and -1005
			// means the subclass check failed.
			return -1015;
		}
		// The buffer only grows; a smaller result reuses the existing array.
		if (headerSize + clear.length > m_bufCapacity) {
			m_bufCapacity = headerSize + clear.length;
			buffer = new byte[m_bufCapacity];
		}
		m_writePos = 0;
		// Only the header is kept from the input, so its length field still holds the encrypted
		// size while bodyLength becomes the decrypted size.
		System.arraycopy(data, 0, buffer, 0, headerSize);
		m_writePos += headerSize;
		System.arraycopy(clear, 0, buffer, m_writePos, clear.length);
		m_writePos += clear.length;
		bodyLength = clear.length;
		if (!isComplete()) {
			return -1005;
		}
		return 0;
	}

	public void setPayload(byte[] payload, int offset, int plainLen) {
		if (headerSize + plainLen > m_bufCapacity) {
			m_bufCapacity = headerSize + plainLen + 128;
			byte[] newBuf = new byte[m_bufCapacity];
			System.arraycopy(buffer, 0, newBuf, 0, headerSize);
			buffer = newBuf;
		}
		m_writePos = headerSize + plainLen;
		System.arraycopy(payload, offset, buffer, headerSize, plainLen);
		bodyLength = plainLen;
		util.int16_to_buf(buffer, 0, commandId);
		util.int16_to_buf(buffer, 2, bodyLength);
	}

	/**
	 * Writes at m_writePos, so it is called on a fresh packet; the zero length is filled in later
	 * by finishHeader.
	 */
	public void writeCommand(int commandId) {
		util.int16_to_buf(buffer, m_writePos, commandId);
		m_writePos += 2;
		util.int16_to_buf(buffer, m_writePos, 0);
		m_writePos += 2;
	}

	public void setBodyWithHeader(byte[] data, int totalLen) {
		if (headerSize + totalLen > m_bufCapacity) {
			m_bufCapacity = headerSize + totalLen + 128;
			byte[] newBuf = new byte[m_bufCapacity];
			System.arraycopy(buffer, 0, newBuf, 0, headerSize);
			buffer = newBuf;
		}
		m_writePos = headerSize + totalLen;
		System.arraycopy(data, 0, buffer, headerSize, totalLen);
		bodyLength = totalLen;
		util.int16_to_buf(buffer, 0, commandId);
		util.int16_to_buf(buffer, 2, bodyLength);
	}

	/**
	 * Takes a whole packet, header included, and takes commandId from its first two bytes.
	 */
	public void setRawBuffer(byte[] data, int offset, int totalLen) {
		if (totalLen > m_bufCapacity) {
			m_bufCapacity = totalLen + 128;
			buffer = new byte[m_bufCapacity];
		}
		m_writePos = totalLen;
		System.arraycopy(data, offset, buffer, 0, totalLen);
		commandId = util.buf_to_int16(data, offset);
		bodyLength = totalLen - headerSize;
	}

	public byte[] toBytes() {
		byte[] result = new byte[m_writePos];
		System.arraycopy(buffer, 0, result, 0, m_writePos);
		return result;
	}

	public int parsePacket(byte[] data, int offset, int totalLen) {
		int cmdPos = findCommand(data, offset, totalLen, commandId);
		if (cmdPos < 0) {
			return -1;
		}
		int remaining = totalLen - (cmdPos - offset);
		if (headerSize >= remaining) {
			return -1;
		}
		bodyLength = util.buf_to_int16(data, cmdPos + 2);
		if (headerSize + bodyLength > remaining) {
			return -1;
		}
		setRawBuffer(data, cmdPos, headerSize + bodyLength);
		if (!isComplete()) {
			return -1005;
		}
		// Returns the offset just past this packet so the caller can go on; e.g. a command at 10
		// with body 6 gives 20.
		return cmdPos + headerSize + bodyLength;
	}

	public void appendBody(byte[] payload, int length) {
		if (m_writePos + length > m_bufCapacity) {
			m_bufCapacity = m_writePos + length + 64;
			byte[] newBuf = new byte[m_bufCapacity];
			System.arraycopy(buffer, 0, newBuf, 0, m_writePos);
			buffer = newBuf;
		}
		// Holds only this call's length, not a running total; builders here call it once after
		// writeCommand.
		bodyLength = length;
		System.arraycopy(payload, 0, buffer, m_writePos, length);
		m_writePos += length;
	}

	public byte[] getBodyBytes() {
		byte[] result = new byte[bodyLength];
		System.arraycopy(buffer, headerSize, result, 0, bodyLength);
		return result;
	}

	public int getBodyLength() {
		return bodyLength;
	}

	/**
	 * Null gives 0; otherwise the smaller of the length and maxLen, e.g. 40 bytes with max 32
	 * gives 32.
	 */
	public int clampLength(byte[] data, int maxLen) {
		if (data != null) {
			if (data.length > maxLen) {
				return maxLen;
			}
			return data.length;
		}
		return 0;
	}

	public void finishHeader() {
		// Counts everything written after the header, so it must run after the last appendBody.
		util.int16_to_buf(buffer, 2, m_writePos - headerSize);
	}

	public Boolean isComplete() {
		return true;
	}
}
