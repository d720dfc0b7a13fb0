/*
 * Defines CorpBriefInfo, a protocol-buffer message with a string, an unsigned 64-bit number and a
 * byte array. It has no clear() or emptyArray(); its defaults come from the field initializers,
 * and the constructor only marks the cached size as unknown. writeTo and computeSerializedSize
 * test the same three fields, and mergeFrom reads them back.
 */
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

        /** The enterprise's id as other systems know it (a string). */
        public String scorpId = "";

        /**
         * Encoded as uint64, so a negative value is read as a large unsigned number and takes ten
         * bytes on the wire.
         */
        public long corpid;

        /** The corp's main number of its phone lines. */
        public byte[] pstnMainNumber = WireFormatNano.EMPTY_BYTES;

        public CorpBriefInfo() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!scorpId.equals("")) {
                output.writeString(1, scorpId);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(2, this.corpid);
            }
            // Only an array of length one or more is written; a zero-length array is the default
            // and is left out.
            if (this.pstnMainNumber.length > 0) {
                output.writeBytes(3, this.pstnMainNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!scorpId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, scorpId);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (this.pstnMainNumber.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.pstnMainNumber);
            }
            return size;
        }

        /**
         * Uses the same tag dispatch as a switch, written as checks that each continue the loop:
         * 10, 16 and 26 are fields 1, 2 and 3, and a repeated tag overwrites the earlier value.
         * The declared return type is MessageNano, so callers cast to CorpBriefInfo.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    scorpId = input.readString();
                    continue;
                }
                if (tag == 16) {
                    this.corpid = input.readUInt64();
                    continue;
                }
                if (tag == 26) {
                    this.pstnMainNumber = input.readBytes();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
