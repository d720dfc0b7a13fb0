package unnamed;

import java.io.IOException;
import java.util.LinkedList;

/** Another name of InputReader, under which half of the messages read. */
public class ProtoReader extends InputReader {

    public ProtoReader(byte[] data, Object unknownTagHandler) {
        super(data, unknownTagHandler);
    }

    /**
     * Same as readInteger; the field number picks which field is read.
     */
    public int readInt(int fieldNumber) throws IOException {
        return readInteger(fieldNumber);
    }

    public LinkedList<byte[]> readMessages(int fieldNumber) throws IOException {
        return readMessageList(fieldNumber);
    }
}
