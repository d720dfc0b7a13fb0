/*
 * Waits until a received body holds two blocks, each behind a 2-byte length, then copies each
 * block out on request.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class DualBlockParser extends BasePacket {
    int firstLen = 0;
    int secondLen = 0;

    public DualBlockParser() {
        this.commandId = 293;
    }

    /**
     * Lengths are read in stages so that no length field is read before its bytes have arrived;
     * the getters use the firstLen and secondLen stored here, so call them only after this returns
     * true. For example, firstLen 3 and secondLen 5 need at least 12 body bytes.
     */
    @Override // oicq.wlogin_sdk.buffer.BasePacket
    public Boolean isComplete() {
        if (this.bodyLength < 2) {
            return false;
        }
        this.firstLen = util.buf_to_int16(this.buffer, this.headerSize);
        if (this.bodyLength < this.firstLen + 2 + 2) {
            return false;
        }
        this.secondLen = util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstLen);
        if (this.bodyLength < this.firstLen + 2 + 2 + this.secondLen) {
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
        System.arraycopy(this.buffer, this.headerSize + 2 + this.firstLen + 2, block, 0, block.length);
        return block;
    }
}
