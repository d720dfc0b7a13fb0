package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.tencent.mm.protobuf.ByteString;

/** Sizes on the wire of the fields that OutputWriter writes (ProtoSizes is another name of it). */
public class ComputeSizeUtil {

    public static int computeStringSize(int fieldNumber, String value) {
        return CodedOutputByteBufferNano.computeStringSize(fieldNumber, value);
    }

    public static int computeIntegerSize(int fieldNumber, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(fieldNumber, value);
    }

    public static int computeByteStringSize(int fieldNumber, ByteString value) {
        // Copies the bytes only to measure them; a null value throws.
        return CodedOutputByteBufferNano.computeBytesSize(fieldNumber, value.toByteArray());
    }

    /** A nested message of the given size with its tag and length. */
    public static int computeMessageSize(int fieldNumber, int size) {
        // Example: field 1 with a 300-byte body takes 1 tag byte, 2 length bytes and 300, which is
        // 303.
        return CodedOutputByteBufferNano.computeTagSize(fieldNumber)
                + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }
}
