/*
 * Holds a layer's display texts, button settings and voice payload as a protobuf message, and
 * writes, sizes and parses it through the single op method, chosen by a numeric code. Writing (0)
 * and sizing (1) visit fields 1–9 in the same order with the same null checks, so the size
 * reported before writing matches the bytes written. Parsing (2) reads field numbers from a byte
 * array and hands each one to the base class's populateBuilderWithField. Code 3 sets one field
 * from a reader, given its number.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ComputeSizeUtil;
import unnamed.InputReader;
import unnamed.OutputWriter;
import unnamed.ProtoReader;

public class LayerInfo extends BaseProtoBuf {
    public String layer_title;
    public String layer_logo;
    public String layer_type;
    public String layer_name;
    public String layer_description;
    public int is_show_layer_btn;
    /**
     * Nested message, field 7; when reading, the last of several encoded entries wins.
     */
    public LayerBtnInfo layer_btn_info;
    public ByteString voice_url;
    public ByteString voice_data;

    /**
     * Returns 0 on success and -1 for an unknown op code or field number; code 1 returns the
     * encoded byte size instead.
     */
    public final int op(int _off, Object... _ps) throws IOException {
        OutputWriter _input = null;
        if (_off == 0) {
            _input = (OutputWriter) _ps[0];
            if (this.layer_title != null) {
                _input.writeString(1, layer_title);
            }
            if (this.layer_logo != null) {
                _input.writeString(2, layer_logo);
            }
            if (this.layer_type != null) {
                _input.writeString(3, layer_type);
            }
            if (this.layer_name != null) {
                _input.writeString(4, layer_name);
            }
            if (this.layer_description != null) {
                _input.writeString(5, layer_description);
            }
            // Written even when zero, unlike the reference fields, which are left out when null.
            _input.writeInteger(6, is_show_layer_btn);
            if (this.layer_btn_info != null) {
                OutputWriter writer = _input;
                // The length prefix is computed before the nested fields are written, so
                // computeSize must agree with what writeFields emits.
                writer.writeMessageHeader(7, layer_btn_info.computeSize());
                layer_btn_info.writeFields(writer);
            }
            if (this.voice_url != null) {
                _input.writeByteString(8, voice_url);
            }
            if (this.voice_data != null) {
                _input.writeByteString(9, voice_data);
            }
            return 0;
        } else if (_off == 1) {
            int size = 0;
            if (this.layer_title != null) {
                size = 0 + ComputeSizeUtil.computeStringSize(1, layer_title);
            }
            if (this.layer_logo != null) {
                size += ComputeSizeUtil.computeStringSize(2, layer_logo);
            }
            if (this.layer_type != null) {
                size += ComputeSizeUtil.computeStringSize(3, layer_type);
            }
            if (this.layer_name != null) {
                size += ComputeSizeUtil.computeStringSize(4, layer_name);
            }
            if (this.layer_description != null) {
                size += ComputeSizeUtil.computeStringSize(5, layer_description);
            }
            // Counted unconditionally, matching the unconditional write above.
            size += ComputeSizeUtil.computeIntegerSize(6, is_show_layer_btn);
            if (this.layer_btn_info != null) {
                size += ComputeSizeUtil.computeMessageSize(7, layer_btn_info.computeSize());
            }
            if (this.voice_url != null) {
                size += ComputeSizeUtil.computeByteStringSize(8, voice_url);
            }
            if (this.voice_data != null) {
                return size + ComputeSizeUtil.computeByteStringSize(9, voice_data);
            }
            return size;
        } else if (_off == 2) {
            InputReader _iid = new InputReader((byte[]) _ps[0], unknownTagHandler);
            // Fields the base class does not accept are skipped, so the fields after them are
            // still read.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(_iid); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(_iid)) {
                if (!super.populateBuilderWithField(_iid, this, fieldNumber)) {
                    _iid.skipUnknownField();
                }
            }
            return 0;
        } else if (_off != 3) {
            return -1;
        } else {
            LayerBtnInfo _lbi;
            InputReader reader = (InputReader) _ps[0];
            LayerInfo layerInfo = (LayerInfo) _ps[1];
            // _ps[0] is the reader, _ps[1] the message to fill and _ps[2] the field number; each
            // case reads with the same number the writer used.
            switch (((Integer) _ps[2]).intValue()) {
                case 1:
                    layerInfo.layer_title = reader.readString(1);
                    return 0;
                case 2:
                    layerInfo.layer_logo = reader.readString(2);
                    return 0;
                case 3:
                    layerInfo.layer_type = reader.readString(3);
                    return 0;
                case 4:
                    layerInfo.layer_name = reader.readString(4);
                    return 0;
                case 5:
                    layerInfo.layer_description = reader.readString(5);
                    return 0;
                case 6:
                    layerInfo.is_show_layer_btn = reader.readInteger(6);
                    return 0;
                case 7:
                    // Every encoded entry is parsed into a fresh LayerBtnInfo and assigned in
                    // turn, so with two entries the field ends up holding the second.
                    LinkedList<byte[]> _LayerBtnInfo_tmp = reader.readMessageList(7);
                    int _size = _LayerBtnInfo_tmp.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _lbi = new LayerBtnInfo();
                        InputReader _ldIid = new ProtoReader(_LayerBtnInfo_tmp.get(_i), unknownTagHandler);
                        boolean _r = true;
                        // Unlike the top-level parse, no unknown field is skipped here: the first
                        // false from populateBuilderWithField ends this entry's parse.
                        while (_r) {
                            boolean _ret = _lbi.populateBuilderWithField(_ldIid, _lbi, BaseProtoBuf.getNextFieldNumber(_ldIid));
                            _r = _ret;
                            if (!_ret) {
                                break;
                            }
                        }
                        layerInfo.layer_btn_info = _lbi;
                    }
                    return 0;
                case 8:
                    layerInfo.voice_url = reader.readByteString(8);
                    return 0;
                case 9:
                    layerInfo.voice_data = reader.readByteString(9);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
