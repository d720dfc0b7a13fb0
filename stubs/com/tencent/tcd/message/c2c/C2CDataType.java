package com.tencent.tcd.message.c2c;

/**
 * Stand-in for the screen-cast SDK's peer-to-peer message types, with the numbers C2CMessageFactory reads.
 */
public enum C2CDataType {
    MSG_UNKNOWN(1), MSG_PAUSE_XCAST(2), MSG_PUSH_UPDATE(3), MSG_QUERY(4);

    private final int value;

    C2CDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
