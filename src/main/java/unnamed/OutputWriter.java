package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

/**
 * The protobuf writer of the BaseProtoBuf messages (ProtoWriter is another name of it), over
 * javanano's coded output, into a buffer of the message's computeSize.
 */
public class OutputWriter {
    /** Wire type of a length-delimited field. */
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    final CodedOutputByteBufferNano output;

    /**
     * The buffer must hold the whole message, since javanano throws once a write runs past its
     * end.
     */
    public OutputWriter(byte[] buffer) {
        this.output = CodedOutputByteBufferNano.newInstance(buffer);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        output.writeString(fieldNumber, value);
    }

    public void writeInteger(int fieldNumber, int value) throws IOException {
        // A negative value is sign-extended and takes ten bytes on the wire.
        output.writeInt32(fieldNumber, value);
    }

    public void writeByteString(int fieldNumber, ByteString value) throws IOException {
        output.writeBytes(fieldNumber, value.toByteArray());
    }

    /** The tag and length of a nested message, whose fields follow. */
    public void writeMessageHeader(int fieldNumber, int size) throws IOException {
        // Writes only the tag and length; the caller must then write exactly size bytes of nested
        // fields.
        output.writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        output.writeRawVarint32(size);
    }
}
