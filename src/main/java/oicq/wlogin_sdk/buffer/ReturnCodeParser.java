/*
 * Treats a body of at least 8 bytes as complete and returns the 4-byte integer at body offset 4 as
 * the return code; the first 4 bytes are not read.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class ReturnCodeParser extends BasePacket {
    public ReturnCodeParser() {
        this.commandId = 287;
    }

    @Override // oicq.wlogin_sdk.buffer.BasePacket
    public Boolean isComplete() {
        if (this.bodyLength < 8) {
            return false;
        }
        return true;
    }

    public int getReturnCode() {
        return util.buf_to_int32(this.buffer, this.headerSize + 4);
    }
}
