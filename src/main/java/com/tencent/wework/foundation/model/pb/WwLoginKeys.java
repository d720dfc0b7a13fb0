/*
 * Holds one nano protobuf message carrying four login values: a byte string st, a vid, a login
 * timestamp and a ttl. clear sets all of them to empty or zero. writeTo and computeSerializedSize
 * skip any field left at that default. mergeFrom overwrites each field it reads and skips unknown
 * tags until the input ends, and parseFrom decodes a whole array.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwLoginKeys {

    private WwLoginKeys() {
    }

    public static final class LoginKeys extends MessageNano {

        private static volatile LoginKeys[] _emptyArray;

        /**
         * Shared zero-length array, created once under the library's lazy-init lock.
         */
        public static LoginKeys[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginKeys[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] st;
        public long vid;
        public long loginTimestamp;
        public long ttl;

        public LoginKeys() {
            clear();
        }

        public LoginKeys clear() {
            // The shared EMPTY_BYTES array is the default. writeTo compares by content, so any
            // zero-length array also counts as empty and is not written.
            st = WireFormatNano.EMPTY_BYTES;
            vid = 0L;
            loginTimestamp = 0L;
            ttl = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses Arrays.equals rather than a reference check, so an empty array the caller
            // allocated is treated like the default.
            if (!java.util.Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.st);
            }
            if (this.vid != 0L) {
                // vid is written as unsigned: a negative long encodes as a ten-byte varint and
                // reads back with the same bits through readUInt64.
                output.writeUInt64(2, this.vid);
            }
            if (this.loginTimestamp != 0L) {
                // loginTimestamp and ttl are signed int64 varints. A 0 is not written, so 0 and
                // absent read back the same.
                output.writeInt64(3, this.loginTimestamp);
            }
            if (this.ttl != 0L) {
                output.writeInt64(4, this.ttl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions as writeTo, or the size will not match the bytes
            // written.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.st);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (this.loginTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.loginTimestamp);
            }
            if (this.ttl != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.ttl);
            }
            return size;
        }

        @Override
        public LoginKeys mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2 (length-delimited bytes); 16, 24 and 32 are
                    // fields 2 to 4 as varints.
                    case 10: {
                        this.st = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.loginTimestamp = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.ttl = input.readInt64();
                        break;
                    }
                    default:
                        // Unrecognised fields are skipped without being stored; an end-group tag
                        // ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes a complete array into a new instance; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static LoginKeys parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginKeys(), data);
        }
    }
}
