/*
 * Holds one call-member record, PVMergeMember, as a nano protobuf message whose public fields
 * clear() resets. Its mergeFrom walks the input one tag at a time through the library's
 * unknown-field routine. It stops at the end of the input or at an end-group tag.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.MessageNano;

/**
 * Members of a call that joins people of several corps and phone users.
 */
public final class WwPvmerge {

    private WwPvmerge() {
    }

    /** One member: who it is and how to reach it. */
    public static final class PVMergeMember extends MessageNano {
        public long vid;
        public int pvtype;
        public String corpname;
        public String headurl;
        public String areacode;
        public String phonenum;
        public String username;
        public String convid;
        public long corpid;

        public PVMergeMember() {
            // The constructor goes through clear(), so a new member starts with both ids at 0 and
            // every string empty rather than null.
            clear();
        }

        public PVMergeMember clear() {
            vid = 0L;
            pvtype = 0;
            corpname = "";
            headurl = "";
            areacode = "";
            phonenum = "";
            username = "";
            convid = "";
            corpid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public PVMergeMember mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
