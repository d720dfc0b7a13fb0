package unnamed;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.List;

/** Another name of ComputeSizeUtil, under which half of the messages size their fields. */
public class ProtoSizes extends ComputeSizeUtil {

    public static int computeIntSize(int fieldNumber, int value) {
        return computeIntegerSize(fieldNumber, value);
    }

    /** The size of what ProtoWriter.writeList writes. */
    public static int computeListSize(int fieldNumber, int type, List<? extends BaseProtoBuf> list) throws IOException {
        // Only message lists are sized, as ProtoWriter.writeList writes only those; any other type
        // throws.
        if (type != ProtoWriter.TYPE_MESSAGE) {
            throw new IllegalArgumentException("list type " + type);
        }
        int size = 0;
        for (BaseProtoBuf message : list) {
            // Each message counts with its own field header, as writeList writes one occurrence
            // per message. An empty list sizes to 0.
            size += computeMessageSize(fieldNumber, message.computeSize());
        }
        return size;
    }
}
