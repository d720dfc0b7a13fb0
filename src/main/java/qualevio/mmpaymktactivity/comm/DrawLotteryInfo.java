/*
 * Encodes and decodes a lottery-drawing message through the same op dispatch as the other
 * messages. The message holds a nested MiniAppInfo, a URL, animation texts with their colors, and
 * an int op type. Writing and sizing both go through tags 1 to 7 in order, skipping null strings
 * and a null nested message but always including op_type, so a change to one branch has to be
 * mirrored in the other. Parsing hands each field number to the base class, and the single-field
 * branch decodes into the instance given as args[1].
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoReader;
import unnamed.ProtoSizes;
import unnamed.ProtoWriter;

public class DrawLotteryInfo extends BaseProtoBuf {

    /**
     * Tag 1; when set, its size from computeSize is written as the length header before its
     * fields, so the two must agree.
     */
    public MiniAppInfo mini_app_info;
    public String url;
    public String animation_wording;
    public String animation_wording_color;
    /**
     * Tag 5; written and counted even when 0, since it has no null check.
     */
    public int op_type;
    public String after_animation_wording;
    public String after_animation_wording_color;

    // opType: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    public final int op(int opType, Object... args) throws IOException {
        if (opType == 0) {
            // args[0] must be a ProtoWriter here; any other type throws ClassCastException at this
            // cast.
            ProtoWriter protoWriter = (ProtoWriter) args[0];
            if (this.mini_app_info != null) {
                protoWriter.writeMessageHeader(1, this.mini_app_info.computeSize());
                this.mini_app_info.writeFields(protoWriter);
            }
            if (this.url != null) {
                protoWriter.writeString(2, this.url);
            }
            if (this.animation_wording != null) {
                protoWriter.writeString(3, this.animation_wording);
            }
            if (this.animation_wording_color != null) {
                protoWriter.writeString(4, this.animation_wording_color);
            }
            protoWriter.writeInt(5, this.op_type);
            if (this.after_animation_wording != null) {
                protoWriter.writeString(6, this.after_animation_wording);
            }
            if (this.after_animation_wording_color != null) {
                protoWriter.writeString(7, this.after_animation_wording_color);
            }
            return 0;
        } else if (opType == 1) {
            int computeSize = 0;
            if (this.mini_app_info != null) {
                computeSize = 0 + ProtoSizes.computeMessageSize(1, this.mini_app_info.computeSize());
            }
            if (this.url != null) {
                computeSize += ProtoSizes.computeStringSize(2, this.url);
            }
            if (this.animation_wording != null) {
                computeSize += ProtoSizes.computeStringSize(3, this.animation_wording);
            }
            if (this.animation_wording_color != null) {
                computeSize += ProtoSizes.computeStringSize(4, this.animation_wording_color);
            }
            computeSize += ProtoSizes.computeIntSize(5, this.op_type);
            if (this.after_animation_wording != null) {
                computeSize += ProtoSizes.computeStringSize(6, this.after_animation_wording);
            }
            // The last term is folded into the return: with after_animation_wording_color null,
            // the total stops at the tag 6 sum.
            return this.after_animation_wording_color != null ? computeSize + ProtoSizes.computeStringSize(7, this.after_animation_wording_color) : computeSize;
        } else if (opType == 2) {
            // args[0] must be the encoded byte array; existing field values are not cleared first,
            // so tags missing from the input keep their old values.
            ProtoReader protoReader = new ProtoReader((byte[]) args[0], this.unknownTagHandler);
            // The loop ends when getNextFieldNumber returns 0 or less; a field the base class
            // rejects is skipped rather than ending the parse.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader)) {
                if (!super.populateBuilderWithField(protoReader, this, fieldNumber)) {
                    protoReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opType == 3) {
            ProtoReader reader = (ProtoReader) args[0];
            DrawLotteryInfo drawLotteryInfo = (DrawLotteryInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // readMessages may return several encoded copies of tag 1; each is parsed into
                    // a fresh MiniAppInfo and assigned in turn, so the last one wins. Its inner
                    // loop stops at the first populateBuilderWithField call that returns false.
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
                        drawLotteryInfo.mini_app_info = miniAppInfo;
                    }
                    return 0;
                }
                case 2:
                    drawLotteryInfo.url = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    drawLotteryInfo.animation_wording = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    drawLotteryInfo.animation_wording_color = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    drawLotteryInfo.op_type = reader.readInt(fieldNumber);
                    return 0;
                case 6:
                    drawLotteryInfo.after_animation_wording = reader.readString(fieldNumber);
                    return 0;
                case 7:
                    drawLotteryInfo.after_animation_wording_color = reader.readString(fieldNumber);
                    return 0;
                default:
                    // An unmapped field number yields -1, and an unknown opType does the same
                    // below; mapped fields return 0.
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
