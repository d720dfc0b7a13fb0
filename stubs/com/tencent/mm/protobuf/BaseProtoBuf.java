package com.tencent.mm.protobuf;

import java.io.IOException;

import unnamed.InputReader;
import unnamed.OutputWriter;

/**
 * Stand-in for the messenger SDK's protobuf message base: a message does its work in op (0 write,
 * 1 size, 2 parse, 3 one field), and these members call it; the wire format is the app's
 * InputReader/OutputWriter codec.
 */
public abstract class BaseProtoBuf {
    /** Handler of unknown tags; none is set, so readers skip unknown fields. */
    public Object unknownTagHandler;

    public abstract int op(int opType, Object... args) throws IOException;

    public int computeSize() throws IOException {
        return op(1);
    }

    public void writeFields(OutputWriter writer) throws IOException {
        op(0, writer);
    }

    /** Reads one field into the message; false when the message has no such field. */
    public boolean populateBuilderWithField(InputReader reader, BaseProtoBuf message, int fieldNumber) throws IOException {
        return message.op(3, reader, message, fieldNumber) == 0;
    }

    public static int getNextFieldNumber(InputReader reader) throws IOException {
        return reader.nextFieldNumber();
    }
}
