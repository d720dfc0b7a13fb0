/*
 * Holds ItilHBInviteMember, a two-field nano protobuf message: an int32 member type in field 1 and
 * an opaque byte id in field 2. writeTo and computeSerializedSize apply the same rule, leaving out
 * any field still at its default, so the size one reports matches the bytes the other writes.
 * mergeFrom reads tags until the input ends, and parseFrom wraps it for a whole byte array.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The invite red envelopes' messages. */
public final class WwRedenvelopes {

    private WwRedenvelopes() {
    }

    public static final class ItilHBInviteMember extends MessageNano {

        private static volatile ItilHBInviteMember[] _emptyArray;

        /**
         * Double-checked lazy creation under the library's shared lock. The volatile field lets
         * other threads see the finished zero-length array, which is handed out as a shared
         * default.
         */
        public static ItilHBInviteMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ItilHBInviteMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int memberType;
        public byte[] unionid;

        public ItilHBInviteMember() {
            clear();
        }

        public ItilHBInviteMember clear() {
            memberType = 0;
            unionid = WireFormatNano.EMPTY_BYTES;
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.memberType != 0) {
                output.writeInt32(1, this.memberType);
            }
            if (!java.util.Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.unionid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.memberType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberType);
            }
            if (!java.util.Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.unionid);
            }
            return size;
        }

        @Override
        public ItilHBInviteMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags are field number * 8 + wire type: 8 is field 1 as a varint and 18 is
                    // field 2 length-delimited. A field that appears twice keeps the later value.
                    case 8: {
                        this.memberType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.unionid = input.readBytes();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ItilHBInviteMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Runs mergeFrom over the whole array on a fresh instance. Malformed bytes, or bytes
            // that end on an end-group tag, raise InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new ItilHBInviteMember(), data);
        }
    }
}
