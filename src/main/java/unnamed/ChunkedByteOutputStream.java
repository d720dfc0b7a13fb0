/*
 * Collects written bytes in memory across a list of byte arrays, adding a larger array when the
 * current one fills, so earlier bytes are never moved during writes. count holds the total written
 * and bufferStartOffset the bytes stored before currentBuffer; together they give the write
 * position. toByteArray copies the first count bytes of the buffers into one array. Writes and
 * reads lock on the stream itself.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChunkedByteOutputStream extends OutputStream
{
    private static final byte[] EMPTY_BYTE_ARRAY;
    private final List<byte[]> buffers;
    private byte[] currentBuffer;
    private int bufferIndex;
    /**
     * Sum of the lengths of all buffers before currentBuffer.
     */
    private int bufferStartOffset;
    private int count;
    
    static {
        EMPTY_BYTE_ARRAY = new byte[0];
    }
    
    public ChunkedByteOutputStream() {
        this(1024);
    }
    
    public ChunkedByteOutputStream(final int initialSize) {
        this.buffers = new ArrayList<byte[]>();
        if (initialSize < 0) {
            throw new IllegalArgumentException("Negative initial size: " + initialSize);
        }
        synchronized (this) {
            this.nextBuffer(initialSize);
        }
    }
    
    // Switches to the next buffer, reusing an allocated one or adding one at least twice the last size.
    private void nextBuffer(final int newCount) {
        try {
            if (this.bufferIndex < this.buffers.size() - 1) {
                this.bufferStartOffset += this.currentBuffer.length;
                this.currentBuffer = this.buffers.get(++this.bufferIndex);
            }
            else {
                int size = 0;
                if (this.currentBuffer == null) {
                    size = newCount;
                    this.bufferStartOffset = 0;
                }
                else {
                    // The new size is twice the last buffer or newCount minus the bytes before
                    // that buffer, whichever is larger. Example: with a 1024-byte first buffer,
                    // writing 3000 bytes fills it and then asks for max(2048, 3000) = 3000 bytes.
                    size = Math.max(this.currentBuffer.length << 1, newCount - this.bufferStartOffset);
                }
                final byte[] buffer = new byte[size];
                this.buffers.add(buffer);
                if (this.currentBuffer != null) {
                    // Advanced only after sizing, so the size above was measured from the previous
                    // buffer's start.
                    this.bufferStartOffset += this.currentBuffer.length;
                }
                ++this.bufferIndex;
                this.currentBuffer = buffer;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }
    
    @Override
    public void close() throws IOException {
    }
    
    public byte[] toByteArray() {
        synchronized (this) {
            final int count = this.count;
            if (count == 0) {
                return ChunkedByteOutputStream.EMPTY_BYTE_ARRAY;
            }
            final byte[] array = new byte[count];
            int remaining = count;
            for (final byte[] buffer : this.buffers) {
                // Copies whole buffers until the remainder is smaller than a buffer, which covers
                // the partly filled last one.
                final int length = Math.min(buffer.length, remaining);
                System.arraycopy(buffer, 0, array, count - remaining, length);
                remaining -= length;
                if (remaining != 0) {
                    continue;
                }
                return array;
            }
            return array;
        }
    }
    
    @Override
    public String toString() {
        // Decodes with the platform default charset.
        return new String(this.toByteArray());
    }
    
    @Override
    public void write(final int byteValue) {
        synchronized (this) {
            int position = this.count - this.bufferStartOffset;
            // A full buffer triggers a switch to a buffer sized to hold at least this one byte.
            if (position == this.currentBuffer.length) {
                this.nextBuffer(this.count + 1);
                position = 0;
            }
            this.currentBuffer[position] = (byte)byteValue;
            ++this.count;
        }
    }
    
    @Override
    public void write(final byte[] array, int offset, int length) {
        // The check for a sum below zero catches offset + length overflowing int.
        if (offset < 0 || offset > array.length || length < 0 || offset + length > array.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return;
        }
        synchronized (this) {
            // count is advanced only once, after all chunks are copied; the loop tracks its
            // position in a local.
            final int newCount = this.count + length;
            int position = this.count - this.bufferStartOffset;
            int remaining = length;
            while (remaining > 0) {
                final int min = Math.min(remaining, this.currentBuffer.length - position);
                System.arraycopy(array, offset + length - remaining, this.currentBuffer, position, min);
                remaining -= min;
                if (remaining > 0) {
                    this.nextBuffer(newCount);
                    position = 0;
                }
            }
            this.count = newCount;
        }
    }
}
