/*
 * Defines one protobuf-nano message holding two repeated int64 lists, vid and partyid. Each
 * element goes out under its own tag, and mergeFrom grows the matching array by one element per
 * tag read.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The customer-timeline (moments) messages. */
public final class Wxtimeline {

    private Wxtimeline() {
    }

    /** Who may post to the timeline: the users (vid) and departments (partyid) of the permit. */
    public static final class GetSnsPermitRsp extends MessageNano {

        /**
         * Both start as the shared empty long array; mergeFrom replaces them with grown copies and
         * never writes into them.
         */
        public long[] vid;
        public long[] partyid;

        public GetSnsPermitRsp() {
            clear();
        }

        public GetSnsPermitRsp clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            partyid = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One tag per element, in array order; an empty array writes nothing.
            for (long id : vid) {
                output.writeInt64(1, id);
            }
            for (long id : partyid) {
                output.writeInt64(2, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (long id : vid) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            for (long id : partyid) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, id);
            }
            return size;
        }

        /**
         * Appends to whatever the arrays already hold, so merging into a used message without
         * clear() keeps the old ids.
         */
        @Override
        public GetSnsPermitRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 is field 1 and tag 16 is field 2, both varints; reading n ids makes n
                    // array copies.
                    vid = append(vid, input.readInt64());
                } else if (tag == 16) {
                    partyid = append(partyid, input.readInt64());
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Returns a new array one longer with id at the end, e.g. [5, 7] plus 9 gives [5, 7, 9];
         * the input array is left unchanged.
         */
        private static long[] append(long[] ids, long id) {
            long[] result = java.util.Arrays.copyOf(ids, ids.length + 1);
            result[ids.length] = id;
            return result;
        }

        public static GetSnsPermitRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSnsPermitRsp(), data);
        }
    }
}
