/*
 * Holds four protocol-buffer messages. SearchUserOptions and CustomerSearchHint declare no fields,
 * so writing them adds nothing of their own and parsing skips every field it finds.
 * ConversationKey carries two int64 ids and an int32 type, and ConversationKeyList holds an array
 * of these, each written as its own field-1 entry. Every class follows one pattern: clear() sets
 * defaults and invalidates the cached size, writeTo and computeSerializedSize test the same
 * fields, mergeFrom maps tags to fields, and parseFrom runs mergeFrom over a fresh instance.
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
 * Messages that the app hands its native core: conversation keys and the customer search hint.
 */
public final class LocalJNI {

    private LocalJNI() {
    }

    /** What a directory search is asked to include beyond the defaults; the store's search takes none. */
    public static final class SearchUserOptions extends MessageNano {

        private static volatile SearchUserOptions[] _emptyArray;

        /**
         * Returns one zero-length array shared by all callers; the double null check under the
         * library lock builds it once, and the volatile field makes it visible to other threads.
         */
        public static SearchUserOptions[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchUserOptions[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SearchUserOptions() {
            clear();
        }

        /**
         * There are no fields to reset, so this only marks the cached size as unknown.
         */
        public SearchUserOptions clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag other than 0 goes to parseUnknownField, which skips it, so any content in the
         * input is read past and discarded and this message never stores data.
         */
        @Override
        public SearchUserOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SearchUserOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchUserOptions(), data);
        }
    }

    public static final class CustomerSearchHint extends MessageNano {

        private static volatile CustomerSearchHint[] _emptyArray;

        public static CustomerSearchHint[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomerSearchHint[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CustomerSearchHint() {
            clear();
        }

        public CustomerSearchHint clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Like SearchUserOptions.mergeFrom, this reads tags until 0 or an end-group tag and keeps
         * nothing from them.
         */
        @Override
        public CustomerSearchHint mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CustomerSearchHint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerSearchHint(), data);
        }
    }

    public static final class ConversationKey extends MessageNano {

        private static volatile ConversationKey[] _emptyArray;

        public static ConversationKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * remoteId and fwId are written as int64 and type as int32; each is left out of the output
         * when zero.
         */
        public long remoteId;
        public int type;
        public long fwId;

        public ConversationKey() {
            clear();
        }

        public ConversationKey clear() {
            remoteId = 0L;
            type = 0;
            fwId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.remoteId != 0L) {
                output.writeInt64(1, this.remoteId);
            }
            // A negative type is sign-extended by writeInt32 and takes ten bytes, the same as a
            // negative int64.
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.fwId != 0L) {
                output.writeInt64(3, this.fwId);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same three fields under the same zero tests; for remoteId 300, type 1 and fwId
         * 0, that is 1+2 bytes for field 1 and 1+1 for field 2, 5 bytes in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.remoteId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.fwId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.fwId);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint, 16 is field 2 and 24 is field 3; a field seen twice keeps
         * the last value.
         */
        @Override
        public ConversationKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.remoteId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.fwId = input.readInt64();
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

        public static ConversationKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationKey(), data);
        }
    }

    public static final class ConversationKeyList extends MessageNano {

        private static volatile ConversationKeyList[] _emptyArray;

        public static ConversationKeyList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationKeyList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * An array of keys; clear() sets it to the shared empty array rather than null, and
         * writeTo and computeSerializedSize both accept null and skip null elements.
         */
        public ConversationKey[] converationKeyList;

        public ConversationKeyList() {
            clear();
        }

        /**
         * Reuses ConversationKey.emptyArray(), so every cleared list points at the same
         * zero-length array; mergeFrom builds a new array instead of writing into the old one, and
         * a zero-length array has no slots to change.
         */
        public ConversationKeyList clear() {
            converationKeyList = ConversationKey.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element becomes a separate length-delimited field-1 entry; null slots are
         * skipped, so a parsed list can be shorter than the array that was written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.converationKeyList != null) {
                for (ConversationKey element : this.converationKeyList) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.converationKeyList != null) {
                for (ConversationKey element : this.converationKeyList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConversationKeyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many field-1 entries follow back
                        // to back, starting with the one just read, and rewinds the input, so the
                        // array can be grown once for the whole run.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after any keys already held, so merging adds to
                        // the list rather than replacing it.
                        int i = this.converationKeyList == null ? 0 : this.converationKeyList.length;
                        ConversationKey[] newArray = new ConversationKey[i + length];
                        if (i != 0) {
                            System.arraycopy(this.converationKeyList, 0, newArray, 0, i);
                        }
                        // Each pass reads one message and then the tag of the next, which the
                        // count guarantees is another field-1 tag. The last message is read after
                        // the loop without consuming a tag, so the outer loop reads the following
                        // one. With 2 keys held and 3 incoming, the array has 5 slots, the loop
                        // fills slots 2 and 3, and slot 4 is filled after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConversationKey();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ConversationKey();
                        input.readMessage(newArray[i]);
                        this.converationKeyList = newArray;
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
         * Throws InvalidProtocolBufferNanoException on malformed input; an empty byte array gives
         * an empty list.
         */
        public static ConversationKeyList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationKeyList(), data);
        }
    }
}
