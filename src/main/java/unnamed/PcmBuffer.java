/*
 * Pairs a byte array with the count of valid bytes in it.
 */
package unnamed;

public class PcmBuffer {

    public byte[] buf;
    public int bufLen = 0;

    public PcmBuffer(byte[] inBuf, int len) {
        buf = inBuf;
        bufLen = len;
    }

}
