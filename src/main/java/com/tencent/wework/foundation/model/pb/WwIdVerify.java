/*
 * Holds one nano protobuf message for a liveness compare reply, with its wire encoding and
 * decoding. clear resets the public fields to their defaults. writeTo and computeSerializedSize
 * emit only fields that differ from those defaults. mergeFrom reads tags until the input ends,
 * overwriting each field it meets and skipping unknown ones. parseFrom decodes a whole byte array
 * into a fresh instance.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwIdVerify {

    private WwIdVerify() {
    }

    /** The server's answer to a face liveness compare: its error code and message, and the code that proves the compare. */
    public static final class LivenessCompareResp extends MessageNano {

        private static volatile LivenessCompareResp[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on first use under the library's lazy-init
         * lock. The volatile field and the second null check let later callers skip the lock.
         */
        public static LivenessCompareResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivenessCompareResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int errcode;
        public String errmsg;
        public String authCode;

        public LivenessCompareResp() {
            clear();
        }

        public LivenessCompareResp clear() {
            errcode = 0;
            errmsg = "";
            authCode = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // for the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are not written, so a reader cannot tell an errcode of 0 from a
            // missing one. A negative code is sign-extended and takes ten bytes after the tag.
            if (this.errcode != 0) {
                output.writeInt32(1, this.errcode);
            }
            if (!this.errmsg.equals("")) {
                output.writeString(2, this.errmsg);
            }
            if (!this.authCode.equals("")) {
                output.writeString(3, this.authCode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions as writeTo. For example, errcode 5 and errmsg "ok"
            // give 2 bytes (tag 0x08 plus one varint byte) plus 4 bytes (tag, length 2, two
            // characters), 6 in all.
            int size = super.computeSerializedSize();
            if (this.errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.errcode);
            }
            if (!this.errmsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.errmsg);
            }
            if (!this.authCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.authCode);
            }
            return size;
        }

        @Override
        public LivenessCompareResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is used up. Each tag is the field number shifted left
                    // three bits plus the wire type: 8 is field 1 varint, 18 is field 2
                    // length-delimited, and 26 is field 3 length-delimited.
                    case 0:
                        return this;
                    case 8: {
                        this.errcode = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.errmsg = input.readString();
                        break;
                    }
                    case 26: {
                        this.authCode = input.readString();
                        break;
                    }
                    default:
                        // Unknown fields are skipped and not kept, so they are gone if the message
                        // is written again. A false result (an end-group tag) stops the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses the whole array into a new instance. Malformed input throws
         * InvalidProtocolBufferNanoException rather than returning a partial message.
         */
        public static LivenessCompareResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LivenessCompareResp(), data);
        }
    }
}
