/*
 * Serializes and parses a button message as protobuf-style tagged fields, all through one op
 * method selected by an integer code. Writing and size computation both walk tags 1 to 6 in the
 * same order. Both skip null strings and a null nested message but always include the int op type,
 * so the two branches must change together. Parsing hands each incoming field number to the base
 * class, and the single-field branch stores the decoded value on the instance passed in, decoding
 * a nested MiniAppInfo from its raw bytes.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoReader;
import unnamed.ProtoSizes;
import unnamed.ProtoWriter;

public class BtnInfo extends BaseProtoBuf {

    /**
     * Tags are btn_words 1, btn_color 2, btn_op_type 3, url 4, mini_app_info 5 and
     * get_lottery_params 6; LayerBtnInfo numbers url, get_lottery_params and mini_app_info
     * differently, so the same bytes decode to different fields in the two classes.
     */
    public String btn_color;
    public int btn_op_type;
    public String btn_words;
    public String get_lottery_params;
    public MiniAppInfo mini_app_info;
    public String url;

    // opType: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    public final int op(int opType, Object... args) throws IOException {
        if (opType == 0) {
            ProtoWriter writer = (ProtoWriter) args[0];
            if (this.btn_words != null) {
                writer.writeString(1, this.btn_words);
            }
            if (this.btn_color != null) {
                writer.writeString(2, this.btn_color);
            }
            // Unlike the string fields, the int is written even when it is 0, and the size branch
            // counts it unconditionally to match.
            writer.writeInt(3, this.btn_op_type);
            if (this.url != null) {
                writer.writeString(4, this.url);
            }
            if (this.mini_app_info != null) {
                // The header carries the nested length from computeSize, so that length must equal
                // what writeFields then emits.
                writer.writeMessageHeader(5, this.mini_app_info.computeSize());
                this.mini_app_info.writeFields(writer);
            }
            if (this.get_lottery_params != null) {
                writer.writeString(6, this.get_lottery_params);
            }
            return 0;
        } else if (opType == 1) {
            int sizeOf = 0;
            if (this.btn_words != null) {
                sizeOf = 0 + ProtoSizes.computeStringSize(1, this.btn_words);
            }
            if (this.btn_color != null) {
                sizeOf += ProtoSizes.computeStringSize(2, this.btn_color);
            }
            sizeOf += ProtoSizes.computeIntSize(3, this.btn_op_type);
            if (this.url != null) {
                sizeOf += ProtoSizes.computeStringSize(4, this.url);
            }
            if (this.mini_app_info != null) {
                sizeOf += ProtoSizes.computeMessageSize(5, this.mini_app_info.computeSize());
            }
            if (this.get_lottery_params != null) {
                return sizeOf + ProtoSizes.computeStringSize(6, this.get_lottery_params);
            }
            return sizeOf;
        } else if (opType == 2) {
            ProtoReader protoReader = new ProtoReader((byte[]) args[0], this.unknownTagHandler);
            // Reading stops once getNextFieldNumber yields 0 or less; fields the base class does
            // not accept are skipped so later fields still parse.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader);
                 fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader)) {
                if (!super.populateBuilderWithField(protoReader, this, fieldNumber)) {
                    protoReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opType == 3) {
            ProtoReader reader = (ProtoReader) args[0];
            // Values go to args[1], not to this, while nested readers still use this instance's
            // unknown-tag handler.
            BtnInfo btnInfo = (BtnInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    btnInfo.btn_words = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    btnInfo.btn_color = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    btnInfo.btn_op_type = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    btnInfo.url = reader.readString(fieldNumber);
                    return 0;
                case 5: {
                    // Each list element is one encoded MiniAppInfo; the loop overwrites the field
                    // each time, so with two entries the second one is kept. The inner loop ends
                    // at the first populateBuilderWithField call that returns false.
                    LinkedList messages = reader.readMessages(fieldNumber);
                    int size = messages.size();
                    for (int i = 0; i < size; i++) {
                        byte[] messageBytes = (byte[]) messages.get(i);
                        MiniAppInfo miniAppInfo = new MiniAppInfo();
                        ProtoReader messageReader = new ProtoReader(messageBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = miniAppInfo.populateBuilderWithField(messageReader, miniAppInfo, BaseProtoBuf.getNextFieldNumber(messageReader));
                        }
                        btnInfo.mini_app_info = miniAppInfo;
                    }
                    return 0;
                }
                case 6:
                    btnInfo.get_lottery_params = reader.readString(fieldNumber);
                    return 0;
                default:
                    // -1 reports a field number this class does not map; 0 reports success.
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
