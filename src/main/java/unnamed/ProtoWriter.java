package unnamed;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.List;

/** Another name of OutputWriter, under which half of the messages write. */
public class ProtoWriter extends OutputWriter {
    /** The list type of nested messages, the one kind of list the messages write. */
    public static final int TYPE_MESSAGE = 8;

    public ProtoWriter(byte[] buffer) {
        super(buffer);
    }

    public void writeInt(int fieldNumber, int value) throws IOException {
        writeInteger(fieldNumber, value);
    }

    /** Each message of the list as one occurrence of the field. */
    public void writeList(int fieldNumber, int type, List<? extends BaseProtoBuf> list) throws IOException {
        // Only message lists are written; any other type throws before anything is written.
        if (type != TYPE_MESSAGE) {
            throw new IllegalArgumentException("list type " + type);
        }
        for (BaseProtoBuf message : list) {
            // The header carries the size from computeSize, so writeFields must write exactly that
            // many bytes. An empty list writes nothing.
            writeMessageHeader(fieldNumber, message.computeSize());
            message.writeFields(this);
        }
    }
}
