/*
 * Accepts a body once it has at least 14 bytes and copies out the four-byte slices at body offsets
 * 2 and 6; bytes 0-1 and 10-13 are not read here.
 */
package oicq.wlogin_sdk.buffer;

public class FourByteParser extends BasePacket {
    public FourByteParser() {
        this.commandId = 304;
    }

    @Override // oicq.wlogin_sdk.buffer.BasePacket
    public Boolean isComplete() {
        if (this.bodyLength < 14) {
            return false;
        }
        return true;
    }

    public byte[] getFirstFourBytes() {
        byte[] block = new byte[4];
        System.arraycopy(this.buffer, this.headerSize + 2, block, 0, block.length);
        return block;
    }

    public byte[] getSecondFourBytes() {
        byte[] block = new byte[4];
        System.arraycopy(this.buffer, this.headerSize + 2 + 4, block, 0, block.length);
        return block;
    }
}
