/*
 * Encodes and decodes a layer-button message through the shared op dispatch. It carries the same
 * six kinds of data as BtnInfo, but under different tag numbers. The write and size branches go
 * through tags 1 to 6 in the same order, always including btn_op_type and skipping null strings
 * and a null nested MiniAppInfo, so edits must be made to both. Parsing passes each field number
 * to the base class, and the single-field branch stores values on the instance given as args[1].
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoReader;
import unnamed.ProtoSizes;
import unnamed.ProtoWriter;

public class LayerBtnInfo extends BaseProtoBuf {

    /**
     * Tags are btn_words 1, btn_color 2, btn_op_type 3, get_lottery_params 4, url 5 and
     * mini_app_info 6; BtnInfo puts url at 4, mini_app_info at 5 and get_lottery_params at 6, so
     * the same bytes decode to different fields in the two classes.
     */
    public String btn_color;
    public int btn_op_type;
    public String btn_words;
    public String get_lottery_params;
    public String url;
    public MiniAppInfo mini_app_info;

    // opType: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    public final int op(int opType, Object... args) throws IOException {
        if (opType == 0) {
            ProtoWriter protoWriter = (ProtoWriter) args[0];
            if (this.btn_words != null) {
                protoWriter.writeString(1, this.btn_words);
            }
            if (this.btn_color != null) {
                protoWriter.writeString(2, this.btn_color);
            }
            // Written even when 0, because an int has no null state here.
            protoWriter.writeInt(3, this.btn_op_type);
            if (this.get_lottery_params != null) {
                protoWriter.writeString(4, this.get_lottery_params);
            }
            if (this.url != null) {
                protoWriter.writeString(5, this.url);
            }

            if (this.mini_app_info != null) {
                // The length header comes from computeSize and must match what writeFields emits
                // next.
                protoWriter.writeMessageHeader(6, this.mini_app_info.computeSize());
                this.mini_app_info.writeFields(protoWriter);
            }

            return 0;
        } else if (opType == 1) {
            int computeSize = 0;
            if (this.btn_words != null) {
                computeSize = 0 + ProtoSizes.computeStringSize(1, this.btn_words);
            }
            if (this.btn_color != null) {
                computeSize += ProtoSizes.computeStringSize(2, this.btn_color);
            }
            computeSize += ProtoSizes.computeIntSize(3, this.btn_op_type);
            if (this.get_lottery_params != null) {
                computeSize += ProtoSizes.computeStringSize(4, this.get_lottery_params);
            }
            if (this.url != null) {
                computeSize += ProtoSizes.computeStringSize(5, this.url);
            }
            if (this.mini_app_info != null) {
                // Tag 6 is added in the return; with mini_app_info null, the total ends at the url
                // term.
                return computeSize + ProtoSizes.computeMessageSize(6, this.mini_app_info.computeSize());
            }
            return computeSize;
        } else if (opType == 2) {
            ProtoReader protoReader = new ProtoReader((byte[]) args[0], this.unknownTagHandler);
            // Runs until getNextFieldNumber yields 0 or less, skipping fields the base class does
            // not take; fields absent from the input are not reset.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader)) {
                if (!super.populateBuilderWithField(protoReader, this, fieldNumber)) {
                    protoReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opType == 3) {
            ProtoReader reader = (ProtoReader) args[0];
            LayerBtnInfo layerBtnInfo = (LayerBtnInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    layerBtnInfo.btn_words = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    layerBtnInfo.btn_color = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    layerBtnInfo.btn_op_type = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    layerBtnInfo.get_lottery_params = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    layerBtnInfo.url = reader.readString(fieldNumber);
                    return 0;
                case 6: {
                    // Several encoded tag 6 entries each become a new MiniAppInfo assigned in
                    // turn, so the last one is kept; each inner loop ends at the first
                    // populateBuilderWithField call that returns false.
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
                        layerBtnInfo.mini_app_info = miniAppInfo;
                    }
                    return 0;
                }
                default:
                    // -1 for unmapped field numbers and, below, for unknown opType values.
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
