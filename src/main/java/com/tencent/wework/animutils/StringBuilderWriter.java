package com.tencent.wework.animutils;

import java.io.Writer;

/**
 * A writer into a {@link StringBuilder}; {@link #toString} gives what was written.
 */
public class StringBuilderWriter extends Writer {

    private final StringBuilder builder;

    public StringBuilderWriter(int capacity) {
        builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        builder.append(chars, offset, length);
    }

    /**
     * Nothing is buffered outside the builder, so flush and close do nothing, and writes after
     * close still append.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
