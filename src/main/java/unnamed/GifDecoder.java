/*
 * Decodes a GIF held in a byte array into a series of full-screen ARGB bitmaps. The constructor
 * parses the header and the global color table once. Each readFrame call then continues from the
 * shared cursor pos: it reads extension blocks until an image descriptor, LZW-decodes that image
 * and paints it onto the persistent canvas. A graphic control extension sets the delay,
 * transparency and disposal values that apply to the next image only. Any read past the end or
 * parse failure makes the stream count as finished.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Reads the frames of a GIF picture one by one ({@link #readFrame}): each frame is the whole picture as it shows
 * at that frame (drawn over the frames before it), with how long it shows.
 */
public class GifDecoder {

    /** One frame: its picture and how long it shows, in milliseconds. */
    public static class GifFrame {
        public Bitmap bm;
        public int duration;
    }

    /**
     * The capacity of the LZW code table: 12-bit codes allow 4096 entries, which sizes the prefix,
     * suffix and stack arrays.
     */
    private static final int MAX_STACK = 4096;

    private final byte[] data;
    /**
     * The read cursor, advanced by u8 and skipBlocks; it persists so that each readFrame resumes
     * where the last one stopped.
     */
    private int pos;
    private int width;
    private int height;
    private int[] globalTable;
    private int background;
    /**
     * The whole logical screen, width*height pixels in row-major order; it persists so that each
     * frame draws over the earlier ones.
     */
    private int[] canvas;
    private boolean ready;

    // the graphic control of the next image
    private int delay;
    /**
     * -1 means no transparent index; the value is reset after each image.
     */
    private int transparent = -1;
    /**
     * Disposal 2 clears the frame's rectangle after the bitmap is taken, and 3 restores the canvas
     * to its state before the frame.
     */
    private int dispose;

    public GifDecoder(byte[] data) {
        this.data = data;
        // A short array, a wrong signature or a zero size throws here and leaves ready false.
        try {
            readHeader();
            ready = true;
        } catch (RuntimeException e) {
            ready = false;
        }
    }

    /** Whether the data is a GIF picture whose frames can be read. */
    public boolean ready() {
        return ready;
    }

    /** Reads the next frame into the frame (no picture when there is none); true when it was the last. */
    public boolean readFrame(GifFrame frame) {
        if (!ready) {
            // The frame is left untouched.
            return true;
        }
        try {
            while (pos < data.length) {
                int code = u8();
                if (code == 0x21) {
                    readExtension();
                } else if (code == 0x2c) {
                    readImage(frame);
                    // The frame is the last one when the data ends or the next byte is the trailer
                    // 0x3b.
                    return pos >= data.length || (data[pos] & 0xff) == 0x3b;
                } else {
                    // Any other introducer, the trailer included, ends the stream.
                    return true;
                }
            }
        } catch (RuntimeException e) {
            // A failure partway through leaves the frame with whatever it already held.
            Logger3.w("GifDecoder", "readFrame", e);
        }
        return true;
    }

    /** Lets go of the decoder's pictures. */
    public void finish() {
        canvas = null;
    }

    private void readHeader() {
        if (data == null || data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IllegalArgumentException("not a GIF");
        }
        // Skips the six-byte signature and version.
        pos = 6;
        width = u16();
        height = u16();
        int packed = u8();
        background = u8();
        u8();
        if ((packed & 0x80) != 0) {
            // The table size is 2 << n, so low bits 0 give 2 entries and 7 give 256.
            globalTable = readColorTable(2 << (packed & 7));
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("no size");
        }
        canvas = new int[width * height];
    }

    private void readExtension() {
        int label = u8();
        if (label == 0xf9) {
            u8();
            int packed = u8();
            // The delay is stored in hundredths of a second, so 10 becomes 100 ms.
            delay = u16() * 10;
            int index = u8();
            transparent = (packed & 1) != 0 ? index : -1;
            dispose = (packed >> 2) & 7;
            u8();
        } else {
            skipBlocks();
        }
    }

    private void readImage(GifFrame frame) {
        int ix = u16();
        int iy = u16();
        int iw = u16();
        int ih = u16();
        int packed = u8();
        // A local table applies to this image only.
        int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
        boolean interlaced = (packed & 0x40) != 0;
        byte[] pixels = decodeLzw(iw * ih);
        // The snapshot must be taken before drawing so that disposal 3 can undo this frame.
        int[] before = dispose == 3 ? canvas.clone() : null;
        for (int row = 0; row < ih; row++) {
            int line = interlaced ? interlacedLine(row, ih) : row;
            int y = iy + line;
            if (y >= height) {
                continue;
            }
            for (int col = 0; col < iw; col++) {
                int x = ix + col;
                int index = pixels[row * iw + col] & 0xff;
                // Off-screen, transparent and out-of-table pixels are skipped, so earlier frames
                // show through them.
                if (x < width && index != transparent && table != null && index < table.length) {
                    canvas[y * width + x] = table[index];
                }
            }
        }
        // The bitmap is taken before disposal so that it shows this frame.
        frame.bm = Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
        frame.duration = delay;
        if (dispose == 2) {
            // The fill is 0 (transparent) when the frame uses transparency or the background index
            // has no global entry.
            int fill = transparent >= 0 || globalTable == null || background >= globalTable.length ? 0 : globalTable[background];
            for (int y = iy; y < Math.min(height, iy + ih); y++) {
                for (int x = ix; x < Math.min(width, ix + iw); x++) {
                    canvas[y * width + x] = fill;
                }
            }
        } else if (before != null) {
            canvas = before;
        }
        transparent = -1;
        delay = 0;
        dispose = 0;
    }

    private static int interlacedLine(int row, int height) {
        int[] starts = {0, 4, 2, 1};
        int[] steps = {8, 8, 4, 2};
        for (int pass = 0; pass < 4; pass++) {
            int count = (height - starts[pass] + steps[pass] - 1) / steps[pass];
            if (row < count) {
                return starts[pass] + row * steps[pass];
            }
            row -= count;
        }
        return row;
    }

    /** The image's color indexes, from its LZW-coded sub-blocks. */
    private byte[] decodeLzw(int count) {
        int minCodeSize = u8();
        byte[] out = new byte[count];
        short[] prefix = new short[MAX_STACK];
        byte[] suffix = new byte[MAX_STACK];
        byte[] stack = new byte[MAX_STACK + 1];
        // For a minimum size of 8, clear is 256, end is 257, the first free code is 258, and codes
        // start at 9 bits.
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        int available = clear + 2;
        int codeSize = minCodeSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int old = -1;
        int first = 0;
        for (int code = 0; code < clear; code++) {
            suffix[code] = (byte) code;
        }
        int bits = 0;
        int datum = 0;
        int blockLeft = 0;
        int written = 0;
        int top = 0;
        // stack holds the current string reversed, and each pass of the loop pops one index.
        while (written < count) {
            if (top == 0) {
                while (bits < codeSize) {
                    if (blockLeft == 0) {
                        blockLeft = u8();
                        if (blockLeft == 0) {
                            // A zero-length sub-block ends the data early; any indexes not yet
                            // written stay 0.
                            return out;
                        }
                    }
                    // Codes are packed least-significant bit first across bytes.
                    datum |= u8() << bits;
                    bits += 8;
                    blockLeft--;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                if (code == clear) {
                    codeSize = minCodeSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    old = -1;
                    continue;
                }
                if (code == end || code > available) {
                    break;
                }
                // The first code after a clear is a literal and seeds old.
                if (old == -1) {
                    stack[top++] = suffix[code];
                    old = code;
                    first = code;
                    continue;
                }
                int in = code;
                // When the code is not yet in the table, its string is old's string plus its own
                // first byte.
                if (code == available) {
                    stack[top++] = (byte) first;
                    code = old;
                }
                while (code > clear) {
                    stack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                stack[top++] = (byte) first;
                if (available < MAX_STACK) {
                    prefix[available] = (short) old;
                    suffix[available] = (byte) first;
                    available++;
                    // The code width grows when the next free code reaches a power of two, so at
                    // 512 it goes from 9 to 10 bits and the mask becomes 1023.
                    if ((available & codeMask) == 0 && available < MAX_STACK) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                old = in;
            }
            out[written++] = stack[--top];
        }
        // Skips the rest of the image data so that pos lands on the next block.
        while (blockLeft > 0) {
            u8();
            blockLeft--;
        }
        skipBlocks();
        return out;
    }

    private int[] readColorTable(int entries) {
        int[] table = new int[entries];
        for (int i = 0; i < entries; i++) {
            // Each entry is an RGB triple, made opaque.
            table[i] = 0xff000000 | (u8() << 16) | (u8() << 8) | u8();
        }
        return table;
    }

    private void skipBlocks() {
        int size;
        while ((size = u8()) > 0) {
            pos += size;
        }
    }

    /**
     * The throw past the end is caught by the constructor or readFrame.
     */
    private int u8() {
        if (pos >= data.length) {
            throw new IndexOutOfBoundsException("end of GIF");
        }
        return data[pos++] & 0xff;
    }

    private int u16() {
        // Little-endian.
        return u8() | (u8() << 8);
    }
}
