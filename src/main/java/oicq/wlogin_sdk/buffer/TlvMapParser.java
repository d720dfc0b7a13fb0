/*
 * Reads a body that starts with a 4-byte entry count followed by fixed-size entries, and returns
 * the 4-byte value stored under a given tag. isComplete stores the count in tlvCount, which each
 * getter loops over, so the getters see entries only after isComplete has run on the current
 * buffer. The getters differ only in the tag they match.
 */
package oicq.wlogin_sdk.buffer;

import oicq.wlogin_sdk.tools.util;

public class TlvMapParser extends BasePacket {
    public int tlvCount = 0;

    public TlvMapParser() {
        this.commandId = 312;
    }

    // each entry takes 10 bytes and starts with a 2-byte tag and a 4-byte value
    @Override // oicq.wlogin_sdk.buffer.BasePacket
    public Boolean isComplete() {
        if (this.bodyLength < 4) {
            return false;
        }
        this.tlvCount = util.buf_to_int32(this.buffer, this.headerSize);
        // For example, a count of 3 needs 4 + 30 = 34 body bytes.
        if (this.bodyLength < (this.tlvCount * 10) + 4) {
            return false;
        }
        return true;
    }

    /**
     * Scans the entries in order and returns the value of the first one tagged 258. The tag sits
     * at body offset 4 + 10*i and the value 2 bytes after it, so the last 4 bytes of each entry
     * are never read. It returns 0 when no entry matches, which cannot be told apart from a stored
     * 0.
     */
    public int getTlv258Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 258) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    /**
     * Same scan as above for tag 259; each getter below repeats it with its own tag and the same
     * first-match and 0-when-absent rules.
     */
    public int getTlv259Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 259) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    public int getTlv266Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 266) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    public int getTlv284Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 284) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    public int getTlv288Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 288) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    public int getTlv310Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 310) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    public int getTlv323Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 323) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }

    public int getTlv356Value() {
        for (int i = 0; i < this.tlvCount; i++) {
            if (util.buf_to_int16(this.buffer, this.headerSize + 4 + (i * 10)) == 356) {
                return util.buf_to_int32(this.buffer, this.headerSize + 4 + (i * 10) + 2);
            }
        }
        return 0;
    }
}
