/*
 * Static helpers for copying streams and for converting between strings, bytes and input streams.
 * copy drains an input through a 4096-byte buffer into an output, copyToInt narrows that total to
 * an int, and toByteArray collects a whole stream into a ChunkedByteOutputStream through
 * copyToInt.
 */
package unnamed;

import com.tencent.wework.animutils.StringBuilderWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;

public class StreamUtils
{
    public static final char FILE_SEPARATOR;
    public static final String LINE_SEPARATOR;
    
    static {
        FILE_SEPARATOR = File.separatorChar;
        // Printing one empty line and capturing it makes LINE_SEPARATOR match exactly what println
        // writes on this platform.
        final StringBuilderWriter writer = new StringBuilderWriter(4);
        final PrintWriter out = new PrintWriter(writer);
        out.println();
        LINE_SEPARATOR = writer.toString();
        out.close();
    }
    
    /**
     * Reads until read returns -1, writing each chunk as it is read and summing the bytes; neither
     * stream is closed.
     */
    public static long copyWithBuffer(final InputStream inputStream, final OutputStream outputStream, final byte[] buffer) throws IOException {
        long total = 0L;
        while (true) {
            final int read = inputStream.read(buffer);
            if (-1 == read) {
                break;
            }
            outputStream.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
    
    public static InputStream stringToInputStream(final String s, final Charset charset) {
        return new ByteArrayInputStream(s.getBytes(CharsetUtil.toCharset(charset)));
    }
    
    public static long copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        return copyWithBuffer(inputStream, outputStream, new byte[4096]);
    }
    
    // Returns -1 when more than Integer.MAX_VALUE bytes were copied.
    public static int copyToInt(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final long copy = copy(inputStream, outputStream);
        if (copy > 2147483647L) {
            return -1;
        }
        return (int)copy;
    }
    
    public static String bytesToString(final byte[] array, final String charsetName) throws IOException {
        // Looks up the charset by its name.
        return new String(array, CharsetUtil.charsetForName(charsetName));
    }
    
    public static InputStream toInputStream(final String s) {
        // Uses the JVM default charset.
        return stringToInputStream(s, Charset.defaultCharset());
    }
    
    public static byte[] toByteArray(final InputStream inputStream) throws IOException {
        final ChunkedByteOutputStream chunkedByteOutputStream = new ChunkedByteOutputStream();
        // The returned count is ignored; the array is built from what the output stream holds.
        copyToInt(inputStream, chunkedByteOutputStream);
        return chunkedByteOutputStream.toByteArray();
    }
}
