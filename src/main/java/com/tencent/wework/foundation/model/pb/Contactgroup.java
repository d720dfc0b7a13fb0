package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.WireFormatNano;

/** Contact groups: named groups of members, such as the members of a check-in device. */
public final class Contactgroup {

    private Contactgroup() {
    }

    /**
     * The group name is held as raw bytes and starts as the shared empty array.
     */
    public static final class ContactGroupInfo extends WwAttendance.Message {
        public long contactGroupId;
        public byte[] contactGroupName = WireFormatNano.EMPTY_BYTES;
    }
}
