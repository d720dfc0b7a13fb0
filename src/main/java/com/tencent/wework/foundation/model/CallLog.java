package com.tencent.wework.foundation.model;

/** One entry of the phone-call log as the PSTN service keeps it: its record's bytes and its store id. */
public class CallLog {

    private final long storeId;
    private final byte[] info;

    public CallLog(long storeId, byte[] info) {
        this.storeId = storeId;
        this.info = info;
    }

    /** The record: a CallProtos.CallEvent (or a bare CallDetail of older entries). */
    public byte[] nativeGetInfo() {
        // This returns the array itself, so writes into it change this entry.
        return info;
    }

    public long getStoreId() {
        return storeId;
    }
}
