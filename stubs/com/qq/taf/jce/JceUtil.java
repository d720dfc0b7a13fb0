package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Stand-in for the JCE library's helpers. */
public final class JceUtil {

    private JceUtil() {
    }

    /** The bytes of the buffer before its position. */
    public static byte[] getJceBufArray(ByteBuffer buffer) {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
