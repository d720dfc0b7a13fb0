/*
 * Defines a single nano-protobuf message, spambuff, holding two opaque byte fields. writeTo emits
 * each field only when it is non-empty, and computeSerializedSize sizes them under the same tests.
 * mergeFrom fills them from tags 10 and 18 (fields 1 and 2, length-delimited) and skips everything
 * else. Unlike its sibling message classes, it has no emptyArray or parseFrom helper of its own.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Wcsecurity {

    private Wcsecurity() {
    }

    /** A client-security report: the security SDK's data and the app's channel. */
    public static final class spambuff extends MessageNano {
        public byte[] sdkbuff;
        public byte[] channel;

        public spambuff() {
            clear();
        }

        public spambuff clear() {
            sdkbuff = WireFormatNano.EMPTY_BYTES;
            channel = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Emptiness is tested by length, so both fields must be non-null whenever the message
            // is written or sized; zero-length arrays are omitted.
            if (sdkbuff.length > 0) {
                output.writeBytes(1, sdkbuff);
            }
            if (channel.length > 0) {
                output.writeBytes(2, channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sdkbuff.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, sdkbuff);
            }
            if (channel.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, channel);
            }
            return size;
        }

        @Override
        public spambuff mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        sdkbuff = input.readBytes();
                        break;
                    case 18:
                        channel = input.readBytes();
                        break;
                    default:
                        // A false result, from an end-group tag, stops parsing; any other unknown
                        // field is skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
