package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the JCE serialization stream of the outside RPC library, with an encoding of its
 * own: each value is its tag, a type byte and the value (numbers big-endian, strings in the
 * server encoding and byte arrays behind a 4-byte length, maps and lists behind a 4-byte count,
 * each key written under tag 0 and each value under tag 1).
 */
public class JceOutputStream {
    static final int BYTE = 0, SHORT = 1, INT = 2, LONG = 3, BOOLEAN = 4, STRING = 5, BYTES = 6, MAP = 7, LIST = 8;

    private final ByteArrayOutputStream out;
    private String encoding = "UTF-8";

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        out = new ByteArrayOutputStream(Math.max(capacity, 32));
    }

    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** Writes a number, boolean, string, byte array, map or collection; any other value is refused. */
    public void write(Object value, int tag) {
        if (value instanceof Byte) {
            head(tag, BYTE);
            out.write((Byte) value);
        } else if (value instanceof Short) {
            head(tag, SHORT);
            number((Short) value, 2);
        } else if (value instanceof Integer) {
            head(tag, INT);
            number((Integer) value, 4);
        } else if (value instanceof Long) {
            head(tag, LONG);
            number((Long) value, 8);
        } else if (value instanceof Boolean) {
            head(tag, BOOLEAN);
            out.write((Boolean) value ? 1 : 0);
        } else if (value instanceof String) {
            head(tag, STRING);
            bytes(encode((String) value));
        } else if (value instanceof byte[]) {
            head(tag, BYTES);
            bytes((byte[]) value);
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            head(tag, MAP);
            number(map.size(), 4);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        } else if (value instanceof Collection) {
            Collection<?> list = (Collection<?>) value;
            head(tag, LIST);
            number(list.size(), 4);
            for (Object item : list) {
                write(item, 0);
            }
        } else {
            throw new IllegalArgumentException("cannot write " + (value == null ? null : value.getClass()));
        }
    }

    /** The bytes written so far, the buffer positioned after them. */
    public ByteBuffer getByteBuffer() {
        byte[] data = out.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);
        return buffer;
    }

    /**
     * Tag and type take one byte each here, whereas the library's JCE packs a tag below 15 and the
     * type into one head byte, so a real JCE reader cannot parse this output.
     */
    private void head(int tag, int type) {
        out.write(tag);
        out.write(type);
    }

    private void number(long value, int size) {
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            out.write((int) (value >> shift));
        }
    }

    private void bytes(byte[] data) {
        number(data.length, 4);
        out.write(data, 0, data.length);
    }

    private byte[] encode(String s) {
        try {
            return s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(encoding, e);
        }
    }
}
