/*
 * Writes one value at a time into a packet whose two header bytes hold the command id and the body
 * length, one byte each, and grows the buffer when a value does not fit.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class ByteWriter extends BasePacket {
    int headerSize2 = 2;

    public ByteWriter(int capacity) {
        super(capacity);
    }

    public void writeByte(byte value) {
        byte[] buf = new byte[1];
        buf[0] = value;
        writeBytes(buf, buf.length);
    }

    public void writeInt(int value) {
        byte[] buf = new byte[4];
        util.int32_to_buf(buf, 0, value);
        writeBytes(buf, buf.length);
    }

    /**
     * Each call replaces the body rather than appending: data always lands at offset 2 and the
     * write position and bodyLength are reset to this call's length, so writeByte followed by
     * writeInt leaves only the int.
     */
    public void writeBytes(byte[] input, int length) {
        if (this.headerSize2 + length > this.m_bufCapacity) {
            // Growth copies only the two header bytes and adds 128 bytes of slack, so capacity 10
            // and a 20-byte write give capacity 150.
            this.m_bufCapacity = this.headerSize2 + length + 128;
            byte[] newBuf = new byte[this.m_bufCapacity];
            System.arraycopy(this.buffer, 0, newBuf, 0, this.headerSize2);
            this.buffer = newBuf;
        }
        this.m_writePos = this.headerSize2 + length;
        System.arraycopy(input, 0, this.buffer, this.headerSize2, length);
        this.bodyLength = length;
        util.int8_to_buf(this.buffer, 0, this.commandId);
        util.int8_to_buf(this.buffer, 1, this.bodyLength);
    }

    public byte[] toBytes2() {
        return toBytes();
    }
}
