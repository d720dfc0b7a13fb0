/*
 * Carries a mini-program's user name, path and version as a protobuf message, with op writing (0),
 * sizing (1), parsing from bytes (2) and setting one field by number (3). The field numbers are
 * username 1, path 2 and version 3, which is not the declaration order.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ComputeSizeUtil;
import unnamed.InputReader;
import unnamed.OutputWriter;

public class MiniAppInfo extends BaseProtoBuf {
    public int activity_tinyapp_version;
    public String activity_tinyapp_path;
    public String activity_tinyapp_username;

    /**
     * Returns 0 on success and -1 for an unknown op code or field number; code 1 returns the byte
     * size instead.
     */
    public final int op(int _off, Object... _ps) throws IOException {
        OutputWriter _input = null;
        if (_off == 0) {
            _input = (OutputWriter) _ps[0];
            if (this.activity_tinyapp_username != null) {
                _input.writeString(1, activity_tinyapp_username);
            }
            if (this.activity_tinyapp_path != null) {
                _input.writeString(2, activity_tinyapp_path);
            }
            // The version is written even when zero, while the strings are left out when null;
            // sizing follows both rules, so an empty instance still counts field 3.
            _input.writeInteger(3, activity_tinyapp_version);
            return 0;
        } else if (_off == 1) {
            int i = 0;
            if (this.activity_tinyapp_username != null) {
                i = 0 + ComputeSizeUtil.computeStringSize(1, activity_tinyapp_username);
            }
            if (this.activity_tinyapp_path != null) {
                i += ComputeSizeUtil.computeStringSize(2, activity_tinyapp_path);
            }
            return i + ComputeSizeUtil.computeIntegerSize(3, activity_tinyapp_version);
        } else if (_off == 2) {
            InputReader _iid = new InputReader((byte[]) _ps[0], unknownTagHandler);
            // Loops until getNextFieldNumber returns 0 or less, skipping fields the base class
            // rejects.
            for (int getNextFieldNumber = BaseProtoBuf.getNextFieldNumber(_iid); getNextFieldNumber > 0; getNextFieldNumber = BaseProtoBuf.getNextFieldNumber(_iid)) {
                if (!super.populateBuilderWithField(_iid, this, getNextFieldNumber)) {
                    _iid.skipUnknownField();
                }
            }
            return 0;
        } else if (_off != 3) {
            return -1;
        } else {
            InputReader _reader = (InputReader) _ps[0];
            MiniAppInfo _MiniAppInfo = (MiniAppInfo) _ps[1];
            // Uses the same numbers as the writer, so a round trip restores each field.
            switch (((Integer) _ps[2]).intValue()) {
                case 1:
                    _MiniAppInfo.activity_tinyapp_username = _reader.readString(1);
                    return 0;
                case 2:
                    _MiniAppInfo.activity_tinyapp_path = _reader.readString(2);
                    return 0;
                case 3:
                    _MiniAppInfo.activity_tinyapp_version = _reader.readInteger(3);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
