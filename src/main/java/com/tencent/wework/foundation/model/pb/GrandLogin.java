package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The device-level login's messages: the enterprises of the account. */
public final class GrandLogin {

    private GrandLogin() {
    }

    public static final class CorpBriefInfo extends MessageNano {

        public byte[] pstnMainNumber;

        public CorpBriefInfo() {
            pstnMainNumber = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pstnMainNumber.length > 0) {
                output.writeBytes(1, this.pstnMainNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pstnMainNumber.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.pstnMainNumber);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.pstnMainNumber = input.readBytes();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
