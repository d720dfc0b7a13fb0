/*
 * Waits for a body whose bytes 2-3 give a block length and whose block has fully arrived, then
 * copies that block out; bytes 0-1 are not read.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class LengthPrefixedParser extends BasePacket {
    int blockLen = 0;

    public LengthPrefixedParser() {
        this.commandId = 294;
    }

    @Override // oicq.wlogin_sdk.buffer.BasePacket
    public Boolean isComplete() {
        if (this.bodyLength < 2) {
            return false;
        }
        if (this.bodyLength < 4) {
            return false;
        }
        // blockLen is kept for getBlock, so isComplete must return true before getBlock is called;
        // for example, blockLen 6 needs 10 body bytes.
        this.blockLen = util.buf_to_int16(this.buffer, this.headerSize + 2);
        if (this.blockLen + 2 + 2 > this.bodyLength) {
            return false;
        }
        return true;
    }

    public byte[] getBlock() {
        byte[] block = new byte[this.blockLen];
        System.arraycopy(this.buffer, this.headerSize + 2 + 2, block, 0, block.length);
        return block;
    }
}
