/*
 * Checks that util writes numbers big-endian: int8 keeps only the low byte of 0x1ff, and
 * int64_to_buf32 writes just the low four bytes 0x55667788.
 */
package oicq.wlogin_sdk.tools;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class utilTest {

    @Test
    public void numbersAreWrittenMostSignificantByteFirst() {
        byte[] buf = new byte[11];
        util.int8_to_buf(buf, 0, 0x1ff);
        util.int16_to_buf(buf, 1, 0x1234);
        util.int32_to_buf(buf, 3, 0x89abcdefL);
        util.int64_to_buf32(buf, 7, 0x1122334455667788L);
        assertArrayEquals(new byte[]{(byte) 0xff, 0x12, 0x34, (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef,
                0x55, 0x66, 0x77, (byte) 0x88}, buf);
    }
}
