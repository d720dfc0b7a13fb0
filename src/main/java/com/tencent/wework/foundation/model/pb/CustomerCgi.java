/*
 * Holds one protocol-buffer request message, GetCustmerRelationInfoReq, which carries a search
 * string, a relation type, a group id and an optional nested WwCustomer.KFMemInfo. writeTo and
 * computeSerializedSize walk the same four fields under the same default checks, so the byte count
 * one gives must match what the other writes. mergeFrom reads wire tags back into the fields, and
 * parseFrom runs it over a whole byte array. Fields still at their defaults are left out of the
 * output and come back as defaults when parsed.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The customer requests of the server's customer CGI.
 */
public final class CustomerCgi {

    private CustomerCgi() {
    }

    public static final class GetCustmerRelationInfoReq extends MessageNano {

        private static volatile GetCustmerRelationInfoReq[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on the first call under the library's
         * lazy-init lock; the volatile field and the second null check keep two threads from
         * publishing different arrays.
         */
        public static GetCustmerRelationInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCustmerRelationInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String keywords;
        public int custmerRelationType;
        public long groupId;
        public WwCustomer.KFMemInfo range;

        public GetCustmerRelationInfoReq() {
            clear();
        }

        /**
         * Sets every field to the value that writeTo leaves out, and sets cachedSize to -1 so the
         * next size query recomputes rather than reusing a stale count.
         */
        public GetCustmerRelationInfoReq clear() {
            keywords = "";
            custmerRelationType = 0;
            groupId = 0L;
            range = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.keywords.equals("")) {
                output.writeString(1, this.keywords);
            }
            if (this.custmerRelationType != 0) {
                output.writeInt32(2, this.custmerRelationType);
            }
            if (this.groupId != 0L) {
                output.writeInt64(3, this.groupId);
            }
            if (this.range != null) {
                output.writeMessage(4, this.range);
            }
            super.writeTo(output);
        }

        /**
         * Must test each field exactly as writeTo does; a field counted here but not written, or
         * the reverse, would give a wrong length prefix when this message is nested in another.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.keywords.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.keywords);
            }
            if (this.custmerRelationType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.custmerRelationType);
            }
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.groupId);
            }
            if (this.range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.range);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left three bits plus the wire type: 10 is field 1
         * length-delimited, 16 and 24 are fields 2 and 3 as varints, and 34 is field 4
         * length-delimited. A tag of 0 means the input is used up.
         */
        @Override
        public GetCustmerRelationInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.keywords = input.readString();
                        break;
                    }
                    case 16: {
                        this.custmerRelationType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.groupId = input.readInt64();
                        break;
                    }
                    case 34: {
                        // An existing range is kept and merged into, so a second field-4 entry in
                        // the input adds to the first instead of replacing it.
                        if (this.range == null) {
                            this.range = new WwCustomer.KFMemInfo();
                        }
                        input.readMessage(this.range);
                        break;
                    }
                    default:
                        // Unknown fields are skipped and dropped; parsing stops early only when
                        // the library reports an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetCustmerRelationInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCustmerRelationInfoReq(), data);
        }
    }
}
