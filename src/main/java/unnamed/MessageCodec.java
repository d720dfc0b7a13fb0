/*
 * Binary message format for calls between Java and native code, built on DataOutputStream and
 * DataInputStream and so big-endian. MessageWriter emits a marker byte and a four-byte length
 * placeholder, then one type tag plus payload per value. Its finish() appends the value count and
 * fills in the length. MessageReader takes the count from the last four bytes, skips the five-byte
 * header and decodes values in order. readerFrom rejects arrays whose first byte is not the
 * marker.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MessageCodec {

    private static byte[] header = new byte[]{
            (byte) 0xef,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    public static byte[] getHeader() {
        return header;
    }

    public interface ContentWriter {
        void writeTo(MessageCodec.MessageWriter writer) throws IOException;
    }

    public static MessageReader readerFrom(byte[] data) throws IOException {
        // A null array yields null instead of a reader.
        if (data == null || data[0] != (byte) 0xef) {
            return null;
        }
        return new MessageReader(data);
    }

    public interface Visitor {
        Visitor accept(MessageCodec.MessageReader reader);
    }

    /** Type tags written before each value. */
    private static final class Encoding {
        static final byte BOOL = 0;
        static final byte BYTE = 1;
        static final byte SHORT = 3;
        static final byte INT = 4;
        static final byte FLOAT = 5;
        static final byte LONG = 6;
        static final byte DOUBLE = 7;
        static final byte STRING = 8;
        static final byte LIST = 9;
        static final byte END = 10;
        static final byte NULL = -1;
    }

    public static class MessageWriter {
        private ByteArrayOutputStream buffer;
        private DataOutputStream dataOut;
        /**
         * Counts each put and each writeNested once. A nested list holding two ints counts three,
         * because the inner puts use this same writer.
         */
        private int count = 0;

        public MessageWriter() throws IOException {
            buffer = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(buffer);
            // patchLength overwrites this int placeholder once finish() knows the size.
            dataOut.writeByte((byte) 0xef);
            dataOut.writeInt(0);
        }

        private void patchLength(byte[] data) {
            // The length excludes the marker byte and the length int itself. One putInt gives 5
            // header bytes, 5 value bytes and 4 count bytes, 14 in all, so len is 9.
            int len = data.length - Integer.BYTES - 1;
            data[1] = (byte) ((len >> 24) & 0xff);
            data[2] = (byte) ((len >> 16) & 0xff);
            data[3] = (byte) ((len >> 8) & 0xff);
            data[4] = (byte) (len & 0xff);
        }

        public MessageWriter putDouble(double arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.DOUBLE);
            dataOut.writeDouble(arg);
            return this;
        }

        public MessageWriter writeNested(ContentWriter contentWriter) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.LIST);
            contentWriter.writeTo(this);
            return this;
        }

        /**
         * Call it once, after all puts, because it closes the streams. The trailing count it
         * writes is what MessageReader uses as its value budget.
         */
        public byte[] finish() throws IOException {
            dataOut.writeInt(count);
            dataOut.flush();
            byte[] bytes = buffer.toByteArray();
            patchLength(bytes);
            dataOut.close();
            buffer.close();
            return bytes;
        }

        public MessageWriter putFloat(float arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.FLOAT);
            dataOut.writeFloat(arg);
            return this;
        }

        public MessageWriter putLong(long arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.LONG);
            dataOut.writeLong(arg);
            return this;
        }

        public MessageWriter putBoolean(boolean arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.BOOL);
            // Booleans travel as ASCII '1' or '0', matching the comparison in decodeValue.
            dataOut.writeByte(arg ? '1' : '0');
            return this;
        }

        public MessageWriter putShort(short arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.SHORT);
            dataOut.writeShort((int) arg);
            return this;
        }

        public MessageWriter putString(String arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.STRING);
            // A string is an int byte length followed by UTF-8 bytes, so the length counts bytes,
            // not characters.
            byte[] data = arg.getBytes("UTF-8");
            dataOut.writeInt(data.length);
            dataOut.write(data);
            return this;
        }

        public MessageWriter putInt(int arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.INT);
            dataOut.writeInt(arg);
            return this;
        }

        public MessageWriter putByte(byte arg) throws IOException {
            ++count;
            dataOut.writeByte(Encoding.BYTE);
            dataOut.writeByte(arg);
            return this;
        }
    }

    public static class MessageReader {
        /**
         * Values left to decode, taken from the count the writer appended; decodeValue and accept
         * each use one.
         */
        private int remaining;
        private ByteArrayInputStream byteStream;
        private DataInputStream dataIn;

        public MessageReader(byte[] data) throws IOException {
            remaining = readIntAt(data, data.length - 4);
            byteStream = new ByteArrayInputStream(data);
            dataIn = new DataInputStream(byteStream);

            // skip header
            dataIn.readByte();
            dataIn.readInt();
        }

        private int readIntAt(byte[] data, int offset) {
            // Each shifted byte is masked to undo sign extension, so byte 0xff at offset+3
            // contributes 255, not -1.
            int result = (data[offset] << 24) & 0xff_00_00_00;
            result |= (data[offset + 1] << 16) & 0x00_ff_00_00;
            result |= (data[offset + 2] << 8) & 0x00_00_ff_00;
            result |= data[offset + 3] & 0x00_00_00_ff;
            return result;
        }

        public Object readValue() throws IOException {
            byte type = readType();
            return decodeValue(type);
        }

        public void accept(Visitor visitor) {
            // Visits at most once per call, and only while the budget lasts.
            if (remaining > 0) {
                --remaining;
                visitor.accept(this);
            }
        }

        public int readInt() throws IOException {
            return dataIn.readInt();
        }

        public byte readType() throws IOException {
            return dataIn.readByte();
        }

        public boolean isListTag(byte type) {
            return type == Encoding.LIST;
        }

        /** An object is written nested (writeNested), under the list tag. */
        public boolean isObjectTag(byte type) {
            return type == Encoding.LIST;
        }

        public boolean isNullTag(byte type) {
            return type == Encoding.NULL;
        }

        public boolean isEndTag(byte type) {
            return type == Encoding.END;
        }

        public Object decodeValue(byte type) throws IOException {
            // Once the budget is spent, or for a tag with no case here (list, end, null), returns
            // null without reading any payload.
            if (remaining > 0) {
                --remaining;
                switch (type) {
                    case Encoding.BOOL:
                        return dataIn.readByte() == '1';
                    case Encoding.BYTE:
                        return dataIn.readByte();
                    case Encoding.SHORT:
                        return dataIn.readShort();
                    case Encoding.INT:
                        return dataIn.readInt();
                    case Encoding.FLOAT:
                        return dataIn.readFloat();
                    case Encoding.LONG:
                        return dataIn.readLong();
                    case Encoding.DOUBLE:
                        return dataIn.readDouble();
                    case Encoding.STRING:
                        int length = dataIn.readInt();
                        // An empty string skips the array read.
                        if (length == 0) {
                            return "";
                        }
                        byte[] bytes = new byte[length];
                        dataIn.read(bytes, 0, bytes.length);
                        return new String(bytes);
                    default:
                        break;
                }
            }
            return null;
        }
    }

}
