/*
 * Declares a single read of audio bytes into a caller's buffer.
 */
package unnamed;

public interface AudioReader {
    public int read(byte[] buf, int size);
}
