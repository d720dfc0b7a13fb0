/*
 * Encodes and decodes label identifiers as protobuf-nano messages: one message wraps a single
 * int64 id in field 1, and a list message holds those wrappers as repeated field 1. Values at
 * their default are not written, and mergeFrom reads tags until tag 0, appending runs of list
 * entries to any array already held. Because each id sits inside its own message, every list entry
 * costs an outer tag, a length byte, and the id's own tag and varint.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwUserLabelid {

    /**
     * Private so the outer class, which only groups the two message types, cannot be instantiated.
     */
    private WwUserLabelid() {
    }

    public static final class ContactCustomerLabelId extends MessageNano {

        /**
         * Volatile so the double-checked creation in emptyArray() is seen fully built by other
         * threads.
         */
        private static volatile ContactCustomerLabelId[] _emptyArray;

        public static ContactCustomerLabelId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactCustomerLabelId[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is the default and is not written, so an id of 0 reads back the same as a missing
         * id; a negative id takes ten varint bytes.
         */
        public long labelId;

        public ContactCustomerLabelId() {
            clear();
        }

        public ContactCustomerLabelId clear() {
            labelId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.labelId != 0L) {
                output.writeInt64(1, this.labelId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.labelId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.labelId);
            }
            return size;
        }

        @Override
        public ContactCustomerLabelId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.labelId = input.readInt64();
                        break;
                    }
                    default:
                        // Unrecognized fields are skipped and not kept, so rewriting this message
                        // drops them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ContactCustomerLabelId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactCustomerLabelId(), data);
        }
    }

    public static final class ContactCustomerLabelIdList extends MessageNano {

        private static volatile ContactCustomerLabelIdList[] _emptyArray;

        public static ContactCustomerLabelIdList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactCustomerLabelIdList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as the shared empty array after clear(); null elements are skipped on write.
         */
        public ContactCustomerLabelId[] labelIds;

        public ContactCustomerLabelIdList() {
            clear();
        }

        public ContactCustomerLabelIdList clear() {
            labelIds = ContactCustomerLabelId.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.labelIds != null) {
                for (ContactCustomerLabelId element : this.labelIds) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: one element with labelId = 1 has a body of 2 bytes (tag plus varint), so
            // computeMessageSize adds 1 tag byte, 1 length byte and those 2, giving 4; an element
            // with labelId 0 still costs 2 bytes for its tag and zero length.
            int size = super.computeSerializedSize();
            if (this.labelIds != null) {
                for (ContactCustomerLabelId element : this.labelIds) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ContactCustomerLabelIdList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive tag-10 entries and rewinds, so the array
                        // grows once per run; existing ids are kept and the new ones appended
                        // after them.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.labelIds == null ? 0 : this.labelIds.length;
                        ContactCustomerLabelId[] newArray = new ContactCustomerLabelId[i + length];
                        if (i != 0) {
                            System.arraycopy(this.labelIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ContactCustomerLabelId();
                            input.readMessage(newArray[i]);
                            // Consumes the tag between elements; the final element is read after
                            // the loop so the outer readTag sees what follows the run.
                            input.readTag();
                        }
                        newArray[i] = new ContactCustomerLabelId();
                        input.readMessage(newArray[i]);
                        this.labelIds = newArray;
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
         * Parses a whole buffer into a new list, or throws InvalidProtocolBufferNanoException on
         * malformed bytes; an empty buffer yields an empty list.
         */
        public static ContactCustomerLabelIdList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactCustomerLabelIdList(), data);
        }
    }
}
