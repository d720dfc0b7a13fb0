/*
 * Declares one protobuf nano message for a card field, holding an int type and a string value;
 * each is written only when it differs from its default and is read back by tag.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The business card reader's messages: one field of a card. */
public final class WwBusinesscard {

    private WwBusinesscard() {
    }

    public static final class FieldInfo extends MessageNano {

        /**
         * Created on the first call to emptyArray. The volatile field plus the second check under
         * InternalNano.LAZY_INIT_LOCK give every caller the same zero-length array.
         */
        private static volatile FieldInfo[] _emptyArray;

        public static FieldInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FieldInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public String fieldValue;

        public FieldInfo() {
            clear();
        }

        /**
         * Resets both fields and sets cachedSize to -1 so getSerializedSize recomputes; the
         * constructor relies on this method for its defaults.
         */
        public FieldInfo clear() {
            type = 0;
            fieldValue = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // fieldValue must not be null, since equals is called on it; clear sets it to the
            // empty string.
            if (!this.fieldValue.equals("")) {
                output.writeString(2, this.fieldValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts exactly what writeTo writes, because MessageNano.toByteArray sizes its buffer
            // from this value.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.fieldValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.fieldValue);
            }
            return size;
        }

        @Override
        public FieldInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint and tag 18 is field 2, length-delimited; tag 0
                    // ends the input.
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.fieldValue = input.readString();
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

        /**
         * Starts from a cleared instance; bad bytes throw InvalidProtocolBufferNanoException.
         */
        public static FieldInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FieldInfo(), data);
        }
    }
}
