/*
 * Checks tag-length-value parsing and encrypted bundles. ReturnCodeParser scans a run of records
 * for the tag it wants and reads a return code from its body. A BasePacket opens a bundle built by
 * MultiBlobPacket only with the key that built it.
 */
package oicq.wlogin_sdk.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class BasePacketTest {

    @Test
    public void parsingFindsTheTagAmongOthersAndRefusesShortBodies() {
        // Two records: tag 0x0130 with a one-byte body, then tag 0x011f with an eight-byte body
        // ending in 42. Each header is two tag bytes and a two-byte length, so the total is 5 + 12
        // = 17 bytes.
        byte[] answer = {0x01, 0x30, 0x00, 0x01, 0x7f, 0x01, 0x1f, 0x00, 0x08, 0, 0, 0, 0, 0, 0, 0, 42};
        ReturnCodeParser code = new ReturnCodeParser();
        // A successful parse returns the bytes consumed, here all 17, after skipping the first
        // record to reach the second.
        assertEquals(answer.length, code.parsePacket(answer, 0, answer.length));
        assertEquals(42, code.getReturnCode());
        assertEquals(-1, new TlvMapParser().parsePacket(answer, 0, answer.length));
        byte[] shortBody = {0x01, 0x1f, 0x00, 0x04, 0, 0, 0, 0};
        // The wanted tag with a four-byte body instead of eight is refused with -1005.
        assertEquals(-1005, code.parsePacket(shortBody, 0, shortBody.length));
        byte[] cut = {0x01, 0x1f, 0x00, 0x08, 0, 0};
        // A declared eight-byte body that runs past the buffer's end gives -1 instead.
        assertEquals(-1, code.parsePacket(cut, 0, cut.length));
    }

    @Test
    public void anEncryptedBundleOpensOnlyWithItsKey() {
        byte[] key = "0123456789abcdef".getBytes();
        // The blobs are {1, 2}, null, empty and {3}, sealed with a 16-byte key.
        byte[] tlv = new MultiBlobPacket().buildMultiBlob(new byte[]{1, 2}, null, new byte[0], new byte[]{3}, key);
        BasePacket bundle = new BasePacket(324);
        // Decoding with the same key returns 0 and leaves the opened body on the packet.
        assertEquals(0, bundle.decodeFrom(tlv, 0, tlv.length, key));
        assertArrayEquals(new byte[]{0, 2, 1, 2, 3}, bundle.getBodyBytes());
        // With a wrong key the CBC padding still passes about once in 256 random IVs; the body never comes out.
        BasePacket wrong = new BasePacket(324);
        int code = wrong.decodeFrom(tlv, 0, tlv.length, "fedcba9876543210".getBytes());
        assertTrue(code == -1015 || !Arrays.equals(new byte[]{0, 2, 1, 2, 3}, wrong.getBodyBytes()));
    }
}
