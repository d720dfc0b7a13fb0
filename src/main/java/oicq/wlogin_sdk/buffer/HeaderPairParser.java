/*
 * Parses a body laid out as a 2-byte length, the first block, 4 bytes that are skipped, a 2-byte
 * length and the second block.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class HeaderPairParser extends BasePacket {
    int firstLen = 0;
    int secondLen = 0;

    public HeaderPairParser() {
        this.commandId = 306;
    }

    /**
     * The first size check makes sure the second length field has arrived before it is read; the
     * getters rely on the lengths stored here, so they are valid only after this returns true. For
     * example, firstLen 3 and secondLen 5 need 16 body bytes.
     */
    @Override // oicq.wlogin_sdk.buffer.BasePacket
    public Boolean isComplete() {
        if (this.bodyLength < 2) {
            return false;
        }
        this.firstLen = util.buf_to_int16(this.buffer, this.headerSize);
        if (this.firstLen + 2 + 4 + 2 > this.bodyLength) {
            return false;
        }
        this.secondLen = util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstLen + 4);
        if (this.firstLen + 2 + 4 + 2 + this.secondLen > this.bodyLength) {
            return false;
        }
        return true;
    }

    public byte[] getFirstBlock() {
        byte[] block = new byte[this.firstLen];
        System.arraycopy(this.buffer, this.headerSize + 2, block, 0, block.length);
        return block;
    }

    public byte[] getSecondBlock() {
        byte[] block = new byte[this.secondLen];
        System.arraycopy(this.buffer, this.headerSize + 2 + this.firstLen + 4 + 2, block, 0, block.length);
        return block;
    }
}
