package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

/**
 * The protobuf reader of the BaseProtoBuf messages (ProtoReader is another name of it), over
 * javanano's coded input. The messages read a field's tag through BaseProtoBuf.getNextFieldNumber,
 * then its value with the read method of its type.
 */
public class InputReader {
    private final CodedInputByteBufferNano input;
    /**
     * Kept so that skipUnknownField can skip by the wire type in this tag.
     */
    private int lastTag;

    /** The handler is the message's; none is set in this program, so unknown fields are skipped. */
    public InputReader(byte[] data, Object unknownTagHandler) {
        // The handler is not stored.
        this.input = CodedInputByteBufferNano.newInstance(data);
    }

    /** The number of the next field, 0 at the end of the data. */
    public int nextFieldNumber() throws IOException {
        // readTag gives 0 at the end of the data, and the field number of tag 0 is 0.
        lastTag = input.readTag();
        return WireFormatNano.getTagFieldNumber(lastTag);
    }

    /** Skips the value of the field whose number was read last. */
    public void skipUnknownField() throws IOException {
        input.skipField(lastTag);
    }

    /**
     * fieldNumber is not read. The value is taken from the current position, so call this right
     * after nextFieldNumber.
     */
    public String readString(int fieldNumber) throws IOException {
        return input.readString();
    }

    public int readInteger(int fieldNumber) throws IOException {
        return input.readInt32();
    }

    public ByteString readByteString(int fieldNumber) throws IOException {
        return ByteString.copyFrom(input.readBytes());
    }

    /** The bytes of the nested message that this occurrence of the field holds. */
    public LinkedList<byte[]> readMessageList(int fieldNumber) throws IOException {
        LinkedList<byte[]> messages = new LinkedList<>();
        // One element per call: a repeated field arrives once per occurrence, so each call yields
        // a one-item list.
        messages.add(input.readBytes());
        return messages;
    }
}
