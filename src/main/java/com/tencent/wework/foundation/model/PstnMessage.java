package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;

/**
 * A phone call's message as the call service passes it: a room's or a member's protocol message, serialized.
 */
public class PstnMessage {

    private final byte[] info;

    public PstnMessage(MessageNano message) {
        this(MessageNano.toByteArray(message));
    }

    public PstnMessage(byte[] info) {
        // A null array becomes an empty one, so nativeGetInfo never returns null; any other array
        // is kept as given, not copied.
        this.info = info == null ? new byte[0] : info;
    }

    /** The message's bytes, for the reader's parseFrom. */
    public byte[] nativeGetInfo() {
        return info;
    }
}
