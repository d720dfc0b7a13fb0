package oicq.wlogin_sdk.packet;

import oicq.wlogin_sdk.tools.cryptor;
import oicq.wlogin_sdk.tools.util;

/**
 * Base of the login requests that are sent as one field: encode puts the command type (2 bytes)
 * and the body's length (2 bytes) before the body that a subclass builds.
 */
public class PacketEncoder {
    /** The command of the request. */
    protected int commandType;
    /** The size of the packet's head, as a subclass sets it. */
    protected int headerSize = 4;
    /** Length of the body last built. */
    protected int packetLength;
    /** Version of the body's layout. */
    protected int packetVersion;

    protected byte[] encode(byte[] body) {
        // The packet is four head bytes plus the body, so a 10-byte body gives a 14-byte packet.
        byte[] packet = new byte[4 + body.length];
        util.int16_to_buf(packet, 0, commandType);
        // The length written is the body's, not the packet's. A 10-byte body writes 10.
        util.int16_to_buf(packet, 2, body.length);
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }

    /** The body's sealed part: the data encrypted with the key that goes ahead of it. */
    protected byte[] buildPayload(byte[] key, byte[] data) {
        return cryptor.encrypt(data, 0, data.length, key);
    }
}
