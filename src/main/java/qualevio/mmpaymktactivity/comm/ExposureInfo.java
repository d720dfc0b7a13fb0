/*
 * Encodes and decodes an exposure message built from a repeated SingleExposureInfo list, several
 * int flags, and parameter and image strings. It also holds three nested messages: BtnInfo,
 * LayerInfo and DrawLotteryInfo. The write and size branches of op walk tags 1 to 11 in the same
 * order, always including the list and the four int fields and skipping null strings and null
 * nested messages, so both branches must be edited together. Parsing empties the list, then hands
 * each field number to the base class; the single-field branch decodes into the instance given as
 * args[1], building nested messages from their raw bytes.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoReader;
import unnamed.ProtoSizes;
import unnamed.ProtoWriter;

public class ExposureInfo extends BaseProtoBuf {

    public int is_query_others;
    public String draw_lottery_params;
    public int is_show_btn;
    public BtnInfo btn_info;

    public String exposure_info_modify_params;
    public int user_opertaion_type;
    public int is_show_layer;
    public LayerInfo layer_info;
    public String background_img_whole;
    public DrawLotteryInfo draw_lottery_info;

    /**
     * Initialized to an empty list so the write and size branches can pass it without a null
     * check; parsing appends to it.
     */
    public LinkedList<SingleExposureInfo> single_exposure_info_list = new LinkedList<>();

    // opType: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    public final int op(int opType, Object... args) throws IOException {
        if (opType == 0) {
            ProtoWriter protoWriter = (ProtoWriter) args[0];
            // The list goes under tag 1 with the element code 8; computeListSize below is called
            // with the same pair, and the two calls must keep matching.
            protoWriter.writeList(1, 8, this.single_exposure_info_list);
            protoWriter.writeInt(2, this.is_query_others);
            if (this.draw_lottery_params != null) {
                protoWriter.writeString(3, this.draw_lottery_params);
            }
            // is_show_btn, user_opertaion_type and is_show_layer are also written even when 0;
            // only strings and nested messages are optional.
            protoWriter.writeInt(4, this.is_show_btn);
            if (this.btn_info != null) {
                // Each nested message is a length header from its own computeSize followed by its
                // fields, so the header length must equal the bytes writeFields produces.
                protoWriter.writeMessageHeader(5, this.btn_info.computeSize());
                this.btn_info.writeFields(protoWriter);
            }
            if (this.exposure_info_modify_params != null) {
                protoWriter.writeString(6, this.exposure_info_modify_params);
            }
            protoWriter.writeInt(7, this.user_opertaion_type);
            protoWriter.writeInt(8, this.is_show_layer);
            if (this.layer_info != null) {
                protoWriter.writeMessageHeader(9, this.layer_info.computeSize());
                this.layer_info.writeFields(protoWriter);
            }
            if (this.background_img_whole != null) {
                protoWriter.writeString(10, this.background_img_whole);
            }
            if (this.draw_lottery_info != null) {
                protoWriter.writeMessageHeader(11, this.draw_lottery_info.computeSize());
                this.draw_lottery_info.writeFields(protoWriter);
            }
            return 0;
        } else if (opType == 1) {
            // Starts from the list and tag 2, which are always present; for example, with every
            // optional field null the result is just the sum of the sizes for tags 1, 2, 4, 7 and
            // 8.
            int sizeOf = (0 + ProtoSizes.computeListSize(1, 8, this.single_exposure_info_list)) + ProtoSizes.computeIntSize(2, this.is_query_others);
            if (this.draw_lottery_params != null) {
                sizeOf += ProtoSizes.computeStringSize(3, this.draw_lottery_params);
            }

            sizeOf += ProtoSizes.computeIntSize(4, this.is_show_btn);
            if (this.btn_info != null) {
                sizeOf += ProtoSizes.computeMessageSize(5, this.btn_info.computeSize());
            }
            if (this.exposure_info_modify_params != null) {
                sizeOf += ProtoSizes.computeStringSize(6, this.exposure_info_modify_params);
            }
            // Tags 7 and 8 are added together since neither has a null check.
            sizeOf = (sizeOf + ProtoSizes.computeIntSize(7, this.user_opertaion_type)) + ProtoSizes.computeIntSize(8, this.is_show_layer);
            if (this.layer_info != null) {
                sizeOf += ProtoSizes.computeMessageSize(9, this.layer_info.computeSize());
            }
            if (this.background_img_whole != null) {
                sizeOf += ProtoSizes.computeStringSize(10, this.background_img_whole);
            }
            if (this.draw_lottery_info != null) {
                // Tag 11 is added in the return itself, so a null draw_lottery_info returns the
                // running total unchanged.
                return sizeOf + ProtoSizes.computeMessageSize(11, this.draw_lottery_info.computeSize());
            }
            return sizeOf;
        } else if (opType == 2) {
            byte[] data = (byte[]) args[0];
            // Only the list is cleared; without this a second parse would append to the old
            // entries, while other fields absent from the input keep their earlier values.
            this.single_exposure_info_list.clear();
            ProtoReader protoReader = new ProtoReader(data, this.unknownTagHandler);
            // Stops when getNextFieldNumber yields 0 or less; fields the base class rejects are
            // skipped.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(protoReader)) {
                if (!super.populateBuilderWithField(protoReader, this, fieldNumber)) {
                    protoReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opType == 3) {
            ProtoReader reader = (ProtoReader) args[0];
            // Values land on args[1], which may differ from this; nested readers still take this
            // instance's unknown-tag handler.
            ExposureInfo exposureInfo = (ExposureInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // Every encoded element is parsed and appended, so three tag 1 entries add
                    // three list items, in the order readMessages returns them.
                    LinkedList messages = reader.readMessages(fieldNumber);
                    int size = messages.size();
                    for (int i = 0; i < size; i++) {
                        byte[] messageBytes = (byte[]) messages.get(i);
                        SingleExposureInfo singleExposureInfo = new SingleExposureInfo();
                        ProtoReader messageReader = new ProtoReader(messageBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Parsing of one element continues until populateBuilderWithField returns
                        // false.
                        while (hasMore) {
                            hasMore = singleExposureInfo.populateBuilderWithField(messageReader, singleExposureInfo, BaseProtoBuf.getNextFieldNumber(messageReader));
                        }
                        exposureInfo.single_exposure_info_list.add(singleExposureInfo);
                    }
                    return 0;
                }
                case 2:
                    exposureInfo.is_query_others = reader.readInt(fieldNumber);
                    return 0;
                case 3:
                    exposureInfo.draw_lottery_params = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    exposureInfo.is_show_btn = reader.readInt(fieldNumber);
                    return 0;
                case 5: {
                    // Tag 5 is singular: each entry replaces btn_info, so with two entries the
                    // second is kept. The same holds for tags 9 and 11 below.
                    LinkedList messages = reader.readMessages(fieldNumber);
                    int size = messages.size();
                    for (int i = 0; i < size; i++) {
                        byte[] messageBytes = (byte[]) messages.get(i);
                        BtnInfo btnInfo = new BtnInfo();
                        ProtoReader messageReader = new ProtoReader(messageBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = btnInfo.populateBuilderWithField(messageReader, btnInfo, BaseProtoBuf.getNextFieldNumber(messageReader));
                        }
                        exposureInfo.btn_info = btnInfo;
                    }
                    return 0;
                }
                case 6:
                    exposureInfo.exposure_info_modify_params = reader.readString(fieldNumber);
                    return 0;
                case 7:
                    exposureInfo.user_opertaion_type = reader.readInt(fieldNumber);
                    return 0;
                case 8:
                    exposureInfo.is_show_layer = reader.readInt(fieldNumber);
                    return 0;
                case 9: {
                    // LayerInfo is decoded the same way as BtnInfo, with the last entry kept.
                    LinkedList messages = reader.readMessages(fieldNumber);
                    int size = messages.size();
                    for (int i = 0; i < size; i++) {
                        byte[] messageBytes = (byte[]) messages.get(i);
                        LayerInfo layerInfo = new LayerInfo();
                        ProtoReader messageReader = new ProtoReader(messageBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = layerInfo.populateBuilderWithField(messageReader, layerInfo, BaseProtoBuf.getNextFieldNumber(messageReader));
                        }
                        exposureInfo.layer_info = layerInfo;
                    }
                    return 0;
                }
                case 10:
                    exposureInfo.background_img_whole = reader.readString(fieldNumber);
                    return 0;
                case 11: {
                    LinkedList messages = reader.readMessages(fieldNumber);
                    int size = messages.size();
                    for (int i = 0; i < size; i++) {
                        byte[] messageBytes = (byte[]) messages.get(i);
                        DrawLotteryInfo drawLotteryInfo = new DrawLotteryInfo();
                        ProtoReader messageReader = new ProtoReader(messageBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = drawLotteryInfo.populateBuilderWithField(messageReader, drawLotteryInfo, BaseProtoBuf.getNextFieldNumber(messageReader));
                        }
                        exposureInfo.draw_lottery_info = drawLotteryInfo;
                    }
                    return 0;
                }
                default:
                    // -1 for a field number outside 1 to 11; 0 for every mapped field.
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
