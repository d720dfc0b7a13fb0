/*
 * Holds protobuf nano message classes for customer, service-group, group-send, welcome-message and
 * quick-reply data. Callers fill and read their public fields directly. Every class follows one
 * cycle: the constructor calls clear() to set zero or empty defaults, computeSerializedSize() and
 * writeTo() emit only non-default fields in ascending field order, and mergeFrom() reads tags
 * until the input ends, appending repeated values and merging nested messages. Several classes
 * nest others: ServiceGroupData holds two ServiceMemberData, CustomerRelationInfo holds a
 * CustomerTagInfo, and GroupWelcomeMsgData wraps WelcomMsgDataInfo, which wraps a list of
 * WelcomeMsgDataV2. Each static parseFrom(byte[]) decodes a whole buffer into a fresh instance.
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
 * The customer-service messages that the native core and its server exchange.
 */
public final class WwCustomer {

    /**
     * Private, so the outer class only serves as a namespace for the nested message types and is
     * never instantiated.
     */
    private WwCustomer() {
    }

    /**
     * Message with four repeated fields: three int64 lists under field numbers 1 to 3 and a list
     * of raw byte strings under field 4. Each list is written with one tag per element, so an
     * empty array contributes no bytes at all.
     */
    public static final class KFMemInfo extends MessageNano {

        /**
         * Shared zero-length array, created lazily on the first emptyArray() call. It is volatile
         * so that a thread seeing it non-null also sees the fully constructed array.
         */
        private static volatile KFMemInfo[] _emptyArray;

        /**
         * Uses double-checked locking: the unsynchronized read covers the common case, and the
         * second null test inside the lock stops two racing callers from each creating an array.
         * The lock is the library-wide InternalNano.LAZY_INIT_LOCK, which every emptyArray() in
         * this file shares. Callers get the same instance each time, which is fine to share
         * because a zero-length array has no slots to modify.
         */
        public static KFMemInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KFMemInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Values for field 1. clear() resets this to the library's shared empty long array rather
         * than null, though writeTo, computeSerializedSize and mergeFrom all tolerate null as
         * well.
         */
        public long[] vids;
        public long[] tagid;
        public long[] partyids;
        /**
         * Each element goes out as a separate length-delimited record for field 4. Null elements
         * are skipped both when writing and when counting size.
         */
        public byte[][] itemlist;

        public KFMemInfo() {
            clear();
        }

        /**
         * Restores every field to its default and returns this so the call can be chained. After a
         * clear(), all four lists are empty and the message serializes to zero bytes.
         */
        public KFMemInfo clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            tagid = WireFormatNano.EMPTY_LONG_ARRAY;
            partyids = WireFormatNano.EMPTY_LONG_ARRAY;
            itemlist = WireFormatNano.EMPTY_BYTES_ARRAY;
            // A cachedSize of -1 marks the serialized size as unknown, so the next size query
            // recomputes it instead of reusing a size measured before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, one tag per repeated element. It must
         * skip exactly the values computeSerializedSize skips, because an enclosing message writes
         * this message's length prefix from the computed size before these bytes; any mismatch
         * corrupts the enclosing stream.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vids != null) {
                // Each element gets its own tag 8 (field 1 << 3, varint wire type 0) rather than
                // one packed block, and mergeFrom's case 8 reads this form back.
                for (long element : this.vids) {
                    output.writeInt64(1, element);
                }
            }
            if (this.tagid != null) {
                for (long element : this.tagid) {
                    output.writeInt64(2, element);
                }
            }
            if (this.partyids != null) {
                for (long element : this.partyids) {
                    output.writeInt64(3, element);
                }
            }
            if (this.itemlist != null) {
                for (byte[] element : this.itemlist) {
                    // Skipping null entries keeps writeTo in step with computeSerializedSize,
                    // which skips the same entries.
                    if (element != null) {
                        output.writeBytes(4, element);
                    }
                }
            }
            // Calls the base class last, matching the base-class share that computeSerializedSize
            // starts from.
            super.writeTo(output);
        }

        /**
         * Sums, per element, the tag byte plus the varint bytes of the value. For vids {5, 300},
         * each tag is 1 byte, 5 encodes in 1 byte and 300 in 2, so the total is 2 + 3 = 5 bytes. A
         * negative int64 always takes 10 bytes plus its tag. The base class stores the result as
         * cachedSize.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null) {
                for (long element : this.vids) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, element);
                }
            }
            if (this.tagid != null) {
                for (long element : this.tagid) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, element);
                }
            }
            if (this.partyids != null) {
                for (long element : this.partyids) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, element);
                }
            }
            if (this.itemlist != null) {
                for (byte[] element : this.itemlist) {
                    if (element != null) {
                        // A byte element costs its tag, a length varint and the data itself, so a
                        // 3-byte element adds 1 + 1 + 3 = 5.
                        size += CodedOutputByteBufferNano.computeBytesSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0, which marks the end of the input or of the enclosing
         * length-limited record. Repeated fields are appended to what the instance already holds,
         * so merging twice into one object concatenates the lists; call clear() first to replace
         * them.
         */
        @Override
        public KFMemInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // getRepeatedFieldArrayLength looks ahead, counts this record and every
                        // directly following record with the same tag, then rewinds, so the array
                        // is sized once. Example: vids already holds 2 values and three tag-8
                        // records arrive in a row, so length is 3 and newArray has 5 slots. Slots
                        // 0 and 1 are copied, and slots 2 to 4 are read below.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // After each element except the last, the next tag is consumed; the
                        // look-ahead guarantees it is another tag 8. The last value is read
                        // without consuming a tag, so the outer loop's readTag sees whatever
                        // follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        // Runs once the loop stops at the final slot. Length is at least 1 because
                        // the current record counts, so this slot always exists.
                        newArray[i] = input.readInt64();
                        // The field is assigned only after every value has been read, so an
                        // exception on truncated input leaves the previous array in place.
                        this.vids = newArray;
                        break;
                    }
                    case 16: {
                        // Same counted-append pattern as field 1, for tag 16 (field 2, varint).
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.tagid == null ? 0 : this.tagid.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.tagid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.tagid = newArray;
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3 with varint wire type 0, and consecutive records are
                        // gathered the same way.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.partyids == null ? 0 : this.partyids.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.partyids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.partyids = newArray;
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4 with wire type 2 (4 << 3 | 2). Each record is one
                        // whole byte string, so the slots hold arrays returned by readBytes rather
                        // than longs.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.itemlist == null ? 0 : this.itemlist.length;
                        byte[][] newArray = new byte[i + length][];
                        if (i != 0) {
                            System.arraycopy(this.itemlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        this.itemlist = newArray;
                        break;
                    }
                    // Tags not listed are skipped rather than kept, so re-serializing drops them.
                    // parseUnknownField returns false only for an end-group tag, which ends this
                    // message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes a complete serialized buffer into a new instance. Malformed or truncated input
         * raises InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static KFMemInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KFMemInfo(), data);
        }
    }

    /**
     * Two repeated int64 lists under fields 1 and 2. ServiceGroupData uses this type for both its
     * servicePeople and ownerData entries.
     */
    public static final class ServiceMemberData extends MessageNano {

        private static volatile ServiceMemberData[] _emptyArray;

        /**
         * Returns the one shared zero-length array for this type, creating it under the library
         * lock on the first call only.
         */
        public static ServiceMemberData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceMemberData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * vids is field 1 and partyIds is field 2. Both default to the shared empty array, and an
         * empty list writes nothing.
         */
        public long[] vids;
        public long[] partyIds;

        public ServiceMemberData() {
            clear();
        }

        /**
         * Resets both lists to the shared empty long array. Since writeTo writes nothing for empty
         * lists, a cleared instance serializes to zero bytes.
         */
        public ServiceMemberData clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            partyIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Uses the same element-per-tag form as KFMemInfo. An instance with both lists empty
         * produces no bytes, although an enclosing message still writes it as a tag plus a zero
         * length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vids != null) {
                for (long element : this.vids) {
                    output.writeInt64(1, element);
                }
            }
            if (this.partyIds != null) {
                for (long element : this.partyIds) {
                    output.writeInt64(2, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: vids {1, 2} and partyIds {7} cost 2 bytes per element, 6 bytes in total.
            int size = super.computeSerializedSize();
            if (this.vids != null) {
                for (long element : this.vids) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, element);
                }
            }
            if (this.partyIds != null) {
                for (long element : this.partyIds) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, element);
                }
            }
            return size;
        }

        @Override
        public ServiceMemberData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Appends consecutive tag-8 records to vids and tag-16 records to partyIds. Records
            // interleaved as 8, 16, 8 produce two separate appends to vids, and each append
            // reallocates the array.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.vids = newArray;
                        break;
                    }
                    case 16: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.partyIds == null ? 0 : this.partyIds.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.partyIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.partyIds = newArray;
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
         * Decodes a buffer that holds only this message. When the data sits inside another
         * message, the enclosing class's mergeFrom reads it through readMessage instead.
         */
        public static ServiceMemberData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceMemberData(), data);
        }
    }

    /**
     * Group record that mixes scalars with two nested ServiceMemberData messages. The nested
     * fields stay null until set or parsed, and null means the field is absent on the wire.
     */
    public static final class ServiceGroupData extends MessageNano {

        private static volatile ServiceGroupData[] _emptyArray;

        public static ServiceGroupData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long groupId;
        /**
         * Must stay non-null: writeTo and computeSerializedSize call equals on it, so null would
         * throw NullPointerException.
         */
        public String groupName;
        public ServiceMemberData servicePeople;
        public ServiceMemberData ownerData;
        public long ownerRight;

        public ServiceGroupData() {
            clear();
        }

        /**
         * Sets both nested messages to null rather than clearing them, so objects a caller still
         * holds are left unchanged and the next parse allocates new ones.
         */
        public ServiceGroupData clear() {
            groupId = 0L;
            groupName = "";
            servicePeople = null;
            ownerData = null;
            ownerRight = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, skipping zero numbers, an empty name and null nested
         * messages. The same conditions appear in computeSerializedSize and must stay identical.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != 0L) {
                output.writeInt64(1, this.groupId);
            }
            // An empty name is not written, so parsing brings it back as the default from clear().
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            // writeMessage writes tag 26, the nested message's size and then its bytes. That size
            // comes from the nested object's own computeSerializedSize, so that pair must agree as
            // well.
            if (this.servicePeople != null) {
                output.writeMessage(3, this.servicePeople);
            }
            if (this.ownerData != null) {
                output.writeMessage(4, this.ownerData);
            }
            // Zero is never written, so after a round trip an ownerRight of 0 cannot be told apart
            // from an unset one.
            if (this.ownerRight != 0L) {
                output.writeInt64(5, this.ownerRight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: groupId 1 and groupName "ab" with no nested data cost 2 bytes for field 1
            // and 1 + 1 + 2 = 4 for field 2, 6 bytes in total.
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            if (this.servicePeople != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.servicePeople);
            }
            if (this.ownerData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.ownerData);
            }
            if (this.ownerRight != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.ownerRight);
            }
            return size;
        }

        /**
         * Scalars keep the last value seen when a tag repeats. Nested messages are created on
         * first sight and merged into afterwards.
         */
        @Override
        public ServiceGroupData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.groupId = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.groupName = input.readString();
                        break;
                    }
                    // A repeated tag 26 merges into the existing ServiceMemberData instead of
                    // replacing it, so that object's lists grow by appending.
                    case 26: {
                        if (this.servicePeople == null) {
                            this.servicePeople = new ServiceMemberData();
                        }
                        input.readMessage(this.servicePeople);
                        break;
                    }
                    // The same merge-into-existing rule applies to ownerData under tag 34 (field
                    // 4, wire type 2).
                    case 34: {
                        if (this.ownerData == null) {
                            this.ownerData = new ServiceMemberData();
                        }
                        input.readMessage(this.ownerData);
                        break;
                    }
                    case 40: {
                        this.ownerRight = input.readInt64();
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

        public static ServiceGroupData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupData(), data);
        }
    }

    /**
     * Holds repeated label-id messages of the ContactCustomerLabelId type under field 1, plus two
     * byte-string fields 2 and 3 that are kept as raw bytes rather than decoded text.
     */
    public static final class CustomerTagInfo extends MessageNano {

        private static volatile CustomerTagInfo[] _emptyArray;

        public static CustomerTagInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomerTagInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwUserLabelid.ContactCustomerLabelId[] labelId;
        public byte[] companyRemark;
        public byte[] customerDesc;

        public CustomerTagInfo() {
            clear();
        }

        public CustomerTagInfo clear() {
            // Uses the label type's own shared empty array, so an empty list needs no allocation.
            labelId = WwUserLabelid.ContactCustomerLabelId.emptyArray();
            companyRemark = WireFormatNano.EMPTY_BYTES;
            customerDesc = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null label as its own field-1 record, then each of the two byte fields
         * when it is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.labelId != null) {
                for (WwUserLabelid.ContactCustomerLabelId element : this.labelId) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // skipped, not only the shared EMPTY_BYTES instance.
            if (!java.util.Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.companyRemark);
            }
            if (!java.util.Arrays.equals(this.customerDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.customerDesc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: no labels, a 5-byte companyRemark and an empty customerDesc cost 1 + 1 + 5
            // = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.labelId != null) {
                for (WwUserLabelid.ContactCustomerLabelId element : this.labelId) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.companyRemark);
            }
            if (!java.util.Arrays.equals(this.customerDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.customerDesc);
            }
            return size;
        }

        @Override
        public CustomerTagInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. Each record is a nested label message,
                    // so each slot gets a fresh ContactCustomerLabelId filled by readMessage,
                    // which confines reading to that record's declared length.
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.labelId == null ? 0 : this.labelId.length;
                        WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + length];
                        if (i != 0) {
                            System.arraycopy(this.labelId, 0, newArray, 0, i);
                        }
                        // The inner readTag consumes the next tag 10 that the look-ahead counted.
                        // The final element skips it so that the outer loop reads the tag that
                        // follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                        input.readMessage(newArray[i]);
                        this.labelId = newArray;
                        break;
                    }
                    case 18: {
                        // A repeated tag 18 replaces companyRemark with the later bytes; nothing
                        // is appended.
                        this.companyRemark = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.customerDesc = input.readBytes();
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

        public static CustomerTagInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerTagInfo(), data);
        }
    }

    /**
     * Relation record with int64 values in fields 1, 2, 4 and 5, an optional nested
     * CustomerTagInfo in field 3, and three booleans in fields 6 to 8. Zero and false values are
     * left off the wire.
     */
    public static final class CustomerRelationInfo extends MessageNano {

        private static volatile CustomerRelationInfo[] _emptyArray;

        public static CustomerRelationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomerRelationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long customerId;
        public long followVid;
        /**
         * Null means no tag data, and writeTo then omits field 3 entirely.
         */
        public CustomerTagInfo curTagInfo;
        public long addTime;
        public long updateTime;
        public boolean needConfirm;
        public boolean confirmed;
        public boolean isTop;

        public CustomerRelationInfo() {
            clear();
        }

        /**
         * Sets curTagInfo to null rather than clearing it, so a CustomerTagInfo the caller still
         * holds is left as it was.
         */
        public CustomerRelationInfo clear() {
            customerId = 0L;
            followVid = 0L;
            curTagInfo = null;
            addTime = 0L;
            updateTime = 0L;
            needConfirm = false;
            confirmed = false;
            isTop = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.customerId != 0L) {
                output.writeInt64(1, this.customerId);
            }
            if (this.followVid != 0L) {
                output.writeInt64(2, this.followVid);
            }
            if (this.curTagInfo != null) {
                output.writeMessage(3, this.curTagInfo);
            }
            if (this.addTime != 0L) {
                output.writeInt64(4, this.addTime);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(5, this.updateTime);
            }
            // Booleans are written only when true, so a false flag and a missing one decode the
            // same.
            if (this.needConfirm) {
                output.writeBool(6, this.needConfirm);
            }
            if (this.confirmed) {
                output.writeBool(7, this.confirmed);
            }
            if (this.isTop) {
                output.writeBool(8, this.isTop);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each true boolean adds 2 bytes, a tag plus one value byte. Example: customerId 1 and
            // isTop true give 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.customerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.customerId);
            }
            if (this.followVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.followVid);
            }
            if (this.curTagInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.curTagInfo);
            }
            if (this.addTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.addTime);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.updateTime);
            }
            if (this.needConfirm) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.needConfirm);
            }
            if (this.confirmed) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.confirmed);
            }
            if (this.isTop) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isTop);
            }
            return size;
        }

        /**
         * Fields 1, 2, 4 and 5 are int64 varints under tags 8, 16, 32 and 40. The three booleans
         * use tags 48, 56 and 64, which are fields 6 to 8 with wire type 0.
         */
        @Override
        public CustomerRelationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.customerId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.followVid = input.readInt64();
                        break;
                    }
                    // Tag 26 merges into an existing curTagInfo, so a second occurrence appends
                    // its labels to those already read and replaces its two byte fields.
                    case 26: {
                        if (this.curTagInfo == null) {
                            this.curTagInfo = new CustomerTagInfo();
                        }
                        input.readMessage(this.curTagInfo);
                        break;
                    }
                    case 32: {
                        this.addTime = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.updateTime = input.readInt64();
                        break;
                    }
                    // readBool treats any nonzero varint as true.
                    case 48: {
                        this.needConfirm = input.readBool();
                        break;
                    }
                    case 56: {
                        this.confirmed = input.readBool();
                        break;
                    }
                    case 64: {
                        this.isTop = input.readBool();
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

        public static CustomerRelationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerRelationInfo(), data);
        }
    }

    /**
     * Pairs one int64 vid under field 1 with a repeated int64 partylist under field 2.
     */
    public static final class DimissUserItem extends MessageNano {

        private static volatile DimissUserItem[] _emptyArray;

        public static DimissUserItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DimissUserItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;
        public long[] partylist;

        public DimissUserItem() {
            clear();
        }

        /**
         * Resets vid to 0 and partylist to the shared empty array, which together serialize to
         * nothing.
         */
        public DimissUserItem clear() {
            vid = 0L;
            partylist = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero vid is omitted, so an item with vid 0 and an empty partylist writes no bytes.
            if (this.vid != 0L) {
                output.writeInt64(1, this.vid);
            }
            if (this.partylist != null) {
                for (long element : this.partylist) {
                    output.writeInt64(2, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
            }
            if (this.partylist != null) {
                for (long element : this.partylist) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, element);
                }
            }
            return size;
        }

        /**
         * Tag 8 overwrites vid. Tag 16 starts a counted run that is appended to partylist, and a
         * non-consecutive tag 16 later in the stream starts another append.
         */
        @Override
        public DimissUserItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readInt64();
                        break;
                    }
                    case 16: {
                        // Example: partylist empty and two tag-16 records in a row gives length 2
                        // and a 2-slot array. Slot 0 is read and followed by consuming the second
                        // tag; slot 1 is read last.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.partylist == null ? 0 : this.partylist.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.partylist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.partylist = newArray;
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

        public static DimissUserItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DimissUserItem(), data);
        }
    }

    /**
     * Wraps a repeated DimissUserItem under field 1, with each element as its own length-delimited
     * record.
     */
    public static final class DimissUserItemList extends MessageNano {

        private static volatile DimissUserItemList[] _emptyArray;

        public static DimissUserItemList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DimissUserItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DimissUserItem[] infoList;

        public DimissUserItemList() {
            clear();
        }

        public DimissUserItemList clear() {
            // Defaults to DimissUserItem's shared empty array, created on its first use.
            infoList = DimissUserItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.infoList != null) {
                for (DimissUserItem element : this.infoList) {
                    // Null slots are skipped when writing and when counting size, so a list {a,
                    // null, b} encodes as two items and decodes to a two-element array.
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
            if (this.infoList != null) {
                for (DimissUserItem element : this.infoList) {
                    if (element != null) {
                        // Each element costs tag 10, a length varint and its own size. An item
                        // holding only vid 5 is 2 bytes, so it adds 1 + 1 + 2 = 4.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Only tag 10 is recognized. Each run of consecutive tag-10 records is appended after the
         * items already in infoList.
         */
        @Override
        public DimissUserItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.infoList == null ? 0 : this.infoList.length;
                        DimissUserItem[] newArray = new DimissUserItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.infoList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each slot gets a new DimissUserItem, and readMessage limits that
                            // item's parsing to its declared length before the next tag is read.
                            newArray[i] = new DimissUserItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new DimissUserItem();
                        input.readMessage(newArray[i]);
                        this.infoList = newArray;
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

        public static DimissUserItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DimissUserItemList(), data);
        }
    }

    /**
     * One content entry: an int32 contentType under field 1 and opaque content bytes under field
     * 2. contentType is stored as a plain int with no range check.
     */
    public static final class GroupSendData extends MessageNano {

        private static volatile GroupSendData[] _emptyArray;

        public static GroupSendData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSendData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int contentType;
        public byte[] content;

        public GroupSendData() {
            clear();
        }

        /**
         * content defaults to the library's shared zero-length byte array, which writeTo treats as
         * absent.
         */
        public GroupSendData clear() {
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentType != 0) {
                // A negative contentType is sign-extended on the wire, so it takes a 10-byte
                // varint like any negative int32 in protobuf.
                output.writeInt32(1, this.contentType);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contentType != 0) {
                // Example: contentType 1 and 4 content bytes give 2 + (1 + 1 + 4) = 8 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contentType);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        @Override
        public GroupSendData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // A later tag 8 overwrites contentType. readInt32 keeps the low 32 bits of
                        // the varint.
                        this.contentType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.content = input.readBytes();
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

        public static GroupSendData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSendData(), data);
        }
    }

    /**
     * Request combining an int64 id under field 1, repeated GroupSendData content under field 2, a
     * repeated int64 customerList under field 3 and the boolean isConfirmSend under field 4.
     */
    public static final class GroupSendMsgForCustomerReq extends MessageNano {

        private static volatile GroupSendMsgForCustomerReq[] _emptyArray;

        public static GroupSendMsgForCustomerReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSendMsgForCustomerReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public GroupSendData[] contentlist;
        public long[] customerList;
        public boolean isConfirmSend;

        public GroupSendMsgForCustomerReq() {
            clear();
        }

        /**
         * Both lists reset to shared empty arrays. The id is zeroed and the flag set to false, so
         * a cleared request writes no bytes.
         */
        public GroupSendMsgForCustomerReq clear() {
            id = 0L;
            contentlist = GroupSendData.emptyArray();
            customerList = WireFormatNano.EMPTY_LONG_ARRAY;
            isConfirmSend = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            // Content entries go out before customer ids because writeTo follows field-number
            // order. computeSerializedSize only sums, so order does not matter there, but its skip
            // rules must match these.
            if (this.contentlist != null) {
                for (GroupSendData element : this.contentlist) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.customerList != null) {
                for (long element : this.customerList) {
                    output.writeInt64(3, element);
                }
            }
            if (this.isConfirmSend) {
                output.writeBool(4, this.isConfirmSend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.contentlist != null) {
                for (GroupSendData element : this.contentlist) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.customerList != null) {
                for (long element : this.customerList) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, element);
                }
            }
            if (this.isConfirmSend) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isConfirmSend);
            }
            return size;
        }

        /**
         * Handles four tags: 8 sets id, 18 and 24 append counted runs to the two lists, and 32
         * sets isConfirmSend.
         */
        @Override
        public GroupSendMsgForCustomerReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Tag 18 carries one GroupSendData per record. Consecutive records are
                        // counted, read into fresh objects and appended after any entries already
                        // present.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.contentlist == null ? 0 : this.contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + length];
                        if (i != 0) {
                            System.arraycopy(this.contentlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        this.contentlist = newArray;
                        break;
                    }
                    case 24: {
                        // customerList grows by the counted run of tag-24 records. Interleaving
                        // with content records only causes separate appends.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.customerList == null ? 0 : this.customerList.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.customerList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.customerList = newArray;
                        break;
                    }
                    case 32: {
                        // Tag 32 is field 4 as a varint. false is never written, so absence means
                        // false.
                        this.isConfirmSend = input.readBool();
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

        public static GroupSendMsgForCustomerReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSendMsgForCustomerReq(), data);
        }
    }

    /**
     * Request with an int32 groupsendtype under field 1 and repeated GroupSendData under field 2.
     * It uses the same content layout and tag 18 as GroupSendMsgForCustomerReq's content list.
     */
    public static final class CreateGroupMsgReq extends MessageNano {

        private static volatile CreateGroupMsgReq[] _emptyArray;

        public static CreateGroupMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateGroupMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int groupsendtype;
        public GroupSendData[] contentlist;

        public CreateGroupMsgReq() {
            clear();
        }

        public CreateGroupMsgReq clear() {
            groupsendtype = 0;
            contentlist = GroupSendData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero groupsendtype is omitted and decodes back as 0.
            if (this.groupsendtype != 0) {
                output.writeInt32(1, this.groupsendtype);
            }
            if (this.contentlist != null) {
                for (GroupSendData element : this.contentlist) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: groupsendtype 2 and one GroupSendData holding only contentType 1 (2 bytes)
            // cost 2 + (1 + 1 + 2) = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.groupsendtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.groupsendtype);
            }
            if (this.contentlist != null) {
                for (GroupSendData element : this.contentlist) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CreateGroupMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.groupsendtype = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Consecutive tag-18 records are counted once, then each is parsed into a
                        // new GroupSendData and appended.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.contentlist == null ? 0 : this.contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + length];
                        if (i != 0) {
                            System.arraycopy(this.contentlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        this.contentlist = newArray;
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

        public static CreateGroupMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGroupMsgReq(), data);
        }
    }

    /**
     * Listing entry with int64 id (1), int32 status (2), int64 laterTimestamp (3), int64 senderVid
     * (4) and repeated GroupSendData content under field 5.
     */
    public static final class GroupMsgListData extends MessageNano {

        private static volatile GroupMsgListData[] _emptyArray;

        public static GroupMsgListData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgListData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public int status;
        public long laterTimestamp;
        public long senderVid;
        public GroupSendData[] contentlist;

        public GroupMsgListData() {
            clear();
        }

        /**
         * Zeroes the four scalars and points contentlist at GroupSendData's shared empty array.
         */
        public GroupMsgListData clear() {
            id = 0L;
            status = 0;
            laterTimestamp = 0L;
            senderVid = 0L;
            contentlist = GroupSendData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            // status is a signed int32. A zero status is omitted and reads back as 0.
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (this.laterTimestamp != 0L) {
                output.writeInt64(3, this.laterTimestamp);
            }
            if (this.senderVid != 0L) {
                output.writeInt64(4, this.senderVid);
            }
            // Content comes last here as field 5, so its tag is 42 rather than the 18 used by the
            // two request classes.
            if (this.contentlist != null) {
                for (GroupSendData element : this.contentlist) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.laterTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.laterTimestamp);
            }
            if (this.senderVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.senderVid);
            }
            if (this.contentlist != null) {
                for (GroupSendData element : this.contentlist) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 overwrite the scalars with the last value seen. Tag 42 appends a
         * counted run of content entries.
         */
        @Override
        public GroupMsgListData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.laterTimestamp = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.senderVid = input.readInt64();
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2 (5 << 3 | 2). Consecutive records are
                    // counted, read into new GroupSendData objects and appended.
                    case 42: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.contentlist == null ? 0 : this.contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + length];
                        if (i != 0) {
                            System.arraycopy(this.contentlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        this.contentlist = newArray;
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

        public static GroupMsgListData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgListData(), data);
        }
    }

    /**
     * Per-recipient record: customerId and vid as int64 under fields 1 and 2, an int32 status
     * under field 3 and opaque extendInfo bytes under field 4.
     */
    public static final class GroupMsgMessageSendData extends MessageNano {

        private static volatile GroupMsgMessageSendData[] _emptyArray;

        public static GroupMsgMessageSendData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgMessageSendData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long customerId;
        public long vid;
        public int status;
        /**
         * Kept as raw bytes; nothing in this class decodes them.
         */
        public byte[] extendInfo;

        public GroupMsgMessageSendData() {
            clear();
        }

        /**
         * Zeroes the numbers and resets extendInfo to the shared empty byte array, so a cleared
         * record serializes to nothing.
         */
        public GroupMsgMessageSendData clear() {
            customerId = 0L;
            vid = 0L;
            status = 0;
            extendInfo = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.customerId != 0L) {
                output.writeInt64(1, this.customerId);
            }
            if (this.vid != 0L) {
                output.writeInt64(2, this.vid);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (!java.util.Arrays.equals(this.extendInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.extendInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: customerId 10, vid 20, status 1 and no extendInfo cost 2 + 2 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.customerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.customerId);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (!java.util.Arrays.equals(this.extendInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.extendInfo);
            }
            return size;
        }

        /**
         * status under tag 24 is read with readInt32. Later occurrences of extendInfo under tag 34
         * replace it rather than append to it.
         */
        @Override
        public GroupMsgMessageSendData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.customerId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.vid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.extendInfo = input.readBytes();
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

        public static GroupMsgMessageSendData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgMessageSendData(), data);
        }
    }

    /**
     * Single-field message holding customerRemark as bytes under field 1, tag 10.
     */
    public static final class GroupMsgDetailExtendInfo extends MessageNano {

        private static volatile GroupMsgDetailExtendInfo[] _emptyArray;

        public static GroupMsgDetailExtendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgDetailExtendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] customerRemark;

        public GroupMsgDetailExtendInfo() {
            clear();
        }

        public GroupMsgDetailExtendInfo clear() {
            customerRemark = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero-length remarks are skipped, so an instance with no remark serializes to zero
            // bytes.
            if (!java.util.Arrays.equals(this.customerRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.customerRemark);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.customerRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.customerRemark);
            }
            return size;
        }

        @Override
        public GroupMsgDetailExtendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.customerRemark = input.readBytes();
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

        public static GroupMsgDetailExtendInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgDetailExtendInfo(), data);
        }
    }

    /**
     * Holds an int64 adminVid under field 1 and a repeated list of opaque byte strings under field
     * 2.
     */
    public static final class GroupSendNotifyMsg extends MessageNano {

        private static volatile GroupSendNotifyMsg[] _emptyArray;

        public static GroupSendNotifyMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSendNotifyMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long adminVid;
        public byte[][] datas;

        public GroupSendNotifyMsg() {
            clear();
        }

        /**
         * Resets datas to the library's shared empty array of byte arrays, so nothing is written
         * for it.
         */
        public GroupSendNotifyMsg clear() {
            adminVid = 0L;
            datas = WireFormatNano.EMPTY_BYTES_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.adminVid != 0L) {
                output.writeInt64(1, this.adminVid);
            }
            if (this.datas != null) {
                for (byte[] element : this.datas) {
                    // Each non-null entry becomes one tag-18 record. A zero-length entry is still
                    // written, unlike the singular byte fields elsewhere, because only null is
                    // tested here.
                    if (element != null) {
                        output.writeBytes(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: adminVid 1 and datas holding an empty entry and a two-byte entry cost 2 +
            // (1 + 1 + 0) + (1 + 1 + 2) = 8 bytes; the empty entry still counts.
            int size = super.computeSerializedSize();
            if (this.adminVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.adminVid);
            }
            if (this.datas != null) {
                for (byte[] element : this.datas) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupSendNotifyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.adminVid = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Counts the run of tag-18 records, then reads each into a separate byte
                        // array appended after the existing entries.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.datas == null ? 0 : this.datas.length;
                        byte[][] newArray = new byte[i + length][];
                        if (i != 0) {
                            System.arraycopy(this.datas, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        this.datas = newArray;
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

        public static GroupSendNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSendNotifyMsg(), data);
        }
    }

    /**
     * Message with no fields: it always serializes to nothing, and parsing skips every tag it
     * meets.
     */
    public static final class MsgListFilterCondition extends MessageNano {

        private static volatile MsgListFilterCondition[] _emptyArray;

        public static MsgListFilterCondition[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgListFilterCondition[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgListFilterCondition() {
            clear();
        }

        public MsgListFilterCondition clear() {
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

        @Override
        public MsgListFilterCondition mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every nonzero tag falls to the default branch and is skipped, so parsing just
            // consumes input until it ends.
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

        /**
         * Returns a fresh instance once the buffer is consumed. Any bytes in it are parsed only to
         * be skipped.
         */
        public static MsgListFilterCondition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgListFilterCondition(), data);
        }
    }

    /**
     * Another message with no fields: writeTo emits nothing and computeSerializedSize returns only
     * the base share.
     */
    public static final class QueryCustomerCanGroupSendRsp extends MessageNano {

        private static volatile QueryCustomerCanGroupSendRsp[] _emptyArray;

        public static QueryCustomerCanGroupSendRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryCustomerCanGroupSendRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryCustomerCanGroupSendRsp() {
            clear();
        }

        public QueryCustomerCanGroupSendRsp clear() {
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
         * Only the end-of-input and default branches exist, so any encoded data is read past and
         * dropped.
         */
        @Override
        public QueryCustomerCanGroupSendRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static QueryCustomerCanGroupSendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryCustomerCanGroupSendRsp(), data);
        }
    }

    /**
     * Three int64 fields, customerId (1), followVid (2) and addTime (3), each omitted when zero.
     */
    public static final class Newestcustomerinfo extends MessageNano {

        private static volatile Newestcustomerinfo[] _emptyArray;

        public static Newestcustomerinfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Newestcustomerinfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long customerId;
        public long followVid;
        public long addTime;

        public Newestcustomerinfo() {
            clear();
        }

        /**
         * Zeroes all three values, so a cleared instance writes no bytes.
         */
        public Newestcustomerinfo clear() {
            customerId = 0L;
            followVid = 0L;
            addTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.customerId != 0L) {
                output.writeInt64(1, this.customerId);
            }
            if (this.followVid != 0L) {
                output.writeInt64(2, this.followVid);
            }
            if (this.addTime != 0L) {
                output.writeInt64(3, this.addTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: customerId 1, followVid 2 and addTime 1,000,000 cost 2 + 2 + (1 + 3) = 8
            // bytes, since 1,000,000 needs three 7-bit varint groups.
            int size = super.computeSerializedSize();
            if (this.customerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.customerId);
            }
            if (this.followVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.followVid);
            }
            if (this.addTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.addTime);
            }
            return size;
        }

        @Override
        public Newestcustomerinfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.customerId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.followVid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.addTime = input.readInt64();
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

        public static Newestcustomerinfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Newestcustomerinfo(), data);
        }
    }

    /**
     * Same field layout as GroupSendData: int32 contentType under field 1 and content bytes under
     * field 2. Bytes written by either class therefore parse with the other.
     */
    public static final class WelcomeMsgDataV2 extends MessageNano {

        private static volatile WelcomeMsgDataV2[] _emptyArray;

        public static WelcomeMsgDataV2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataV2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int contentType;
        public byte[] content;

        public WelcomeMsgDataV2() {
            clear();
        }

        /**
         * contentType returns to 0 and content to the shared empty byte array; both are then
         * skipped on write.
         */
        public WelcomeMsgDataV2 clear() {
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentType != 0) {
                output.writeInt32(1, this.contentType);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contentType);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        /**
         * Tag 8 overwrites contentType and tag 18 replaces content. Neither field accumulates
         * across repeats.
         */
        @Override
        public WelcomeMsgDataV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.contentType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.content = input.readBytes();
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

        public static WelcomeMsgDataV2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WelcomeMsgDataV2(), data);
        }
    }

    /**
     * Wraps a repeated WelcomeMsgDataV2 under field 1, tag 10.
     */
    public static final class WelcomeMsgDataV2List extends MessageNano {

        private static volatile WelcomeMsgDataV2List[] _emptyArray;

        public static WelcomeMsgDataV2List[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataV2List[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomeMsgDataV2[] items;

        public WelcomeMsgDataV2List() {
            clear();
        }

        /**
         * Defaults to WelcomeMsgDataV2's shared empty array.
         */
        public WelcomeMsgDataV2List clear() {
            items = WelcomeMsgDataV2.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null) {
                for (WelcomeMsgDataV2 element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: two items, each holding only contentType 1 (2 bytes), cost 2 × (1 + 1 + 2)
            // = 8 bytes.
            int size = super.computeSerializedSize();
            if (this.items != null) {
                for (WelcomeMsgDataV2 element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WelcomeMsgDataV2List mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Each consecutive tag-10 record becomes a new WelcomeMsgDataV2 appended
                        // after the existing items. The last one is read without consuming a
                        // following tag.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        WelcomeMsgDataV2[] newArray = new WelcomeMsgDataV2[i + length];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WelcomeMsgDataV2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WelcomeMsgDataV2();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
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

        public static WelcomeMsgDataV2List parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WelcomeMsgDataV2List(), data);
        }
    }

    /**
     * Pairs an optional WelcomeMsgDataV2List under field 1 with an int64 updatets under field 2.
     */
    public static final class WelcomMsgDataInfo extends MessageNano {

        private static volatile WelcomMsgDataInfo[] _emptyArray;

        public static WelcomMsgDataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomMsgDataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent. An empty but non-null list is still written, as tag 10 and a zero
         * length.
         */
        public WelcomeMsgDataV2List data;
        public long updatets;

        public WelcomMsgDataInfo() {
            clear();
        }

        /**
         * Drops the list reference instead of clearing the list, leaving any list the caller holds
         * untouched.
         */
        public WelcomMsgDataInfo clear() {
            data = null;
            updatets = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.data != null) {
                output.writeMessage(1, this.data);
            }
            if (this.updatets != 0L) {
                output.writeInt64(2, this.updatets);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.data);
            }
            if (this.updatets != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.updatets);
            }
            return size;
        }

        @Override
        public WelcomMsgDataInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second tag 10 merges into the same list object, so the items of both
                        // records end up in one array.
                        if (this.data == null) {
                            this.data = new WelcomeMsgDataV2List();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                    case 16: {
                        this.updatets = input.readInt64();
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

        public static WelcomMsgDataInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WelcomMsgDataInfo(), data);
        }
    }

    /**
     * Outer welcome record: int64 groupId (1), title bytes (2) and an optional WelcomMsgDataInfo
     * (3). This gives three levels of nesting down to WelcomeMsgDataV2.
     */
    public static final class GroupWelcomeMsgData extends MessageNano {

        private static volatile GroupWelcomeMsgData[] _emptyArray;

        public static GroupWelcomeMsgData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupWelcomeMsgData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long groupId;
        public byte[] title;
        public WelcomMsgDataInfo data;

        public GroupWelcomeMsgData() {
            clear();
        }

        /**
         * Zeroes groupId, empties title and drops data, so a cleared record writes nothing.
         */
        public GroupWelcomeMsgData clear() {
            groupId = 0L;
            title = WireFormatNano.EMPTY_BYTES;
            data = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != 0L) {
                output.writeInt64(1, this.groupId);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (this.data != null) {
                output.writeMessage(3, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The nested size is computed recursively. Example: data holding only updatets 5 is 2
            // bytes, so field 3 adds 1 + 1 + 2 = 4, and with groupId 1 the total is 6.
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.groupId);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.data);
            }
            return size;
        }

        /**
         * Tag 8 overwrites groupId, tag 18 replaces title, and tag 26 merges into data, creating
         * it first if it is still null.
         */
        @Override
        public GroupWelcomeMsgData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.groupId = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 26: {
                        if (this.data == null) {
                            this.data = new WelcomMsgDataInfo();
                        }
                        input.readMessage(this.data);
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

        public static GroupWelcomeMsgData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupWelcomeMsgData(), data);
        }
    }

    /**
     * Single string field nameZh under field 1, tag 10.
     */
    public static final class CorpServiceEntryButtonStyle extends MessageNano {

        private static volatile CorpServiceEntryButtonStyle[] _emptyArray;

        public static CorpServiceEntryButtonStyle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpServiceEntryButtonStyle[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must stay non-null, since writeTo and computeSerializedSize call equals on it. An empty
         * string is not written.
         */
        public String nameZh;

        public CorpServiceEntryButtonStyle() {
            clear();
        }

        public CorpServiceEntryButtonStyle clear() {
            nameZh = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.nameZh.equals("")) {
                output.writeString(1, this.nameZh);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nameZh.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nameZh);
            }
            return size;
        }

        @Override
        public CorpServiceEntryButtonStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // readString decodes the record's bytes as UTF-8, and a later tag 10
                        // replaces the earlier value.
                        this.nameZh = input.readString();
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

        public static CorpServiceEntryButtonStyle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpServiceEntryButtonStyle(), data);
        }
    }

    /**
     * Boolean show under field 1 plus an optional nested CorpServiceEntryButtonStyle under field
     * 2.
     */
    public static final class CorpServiceEntryInfo extends MessageNano {

        private static volatile CorpServiceEntryInfo[] _emptyArray;

        public static CorpServiceEntryInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpServiceEntryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean show;
        public CorpServiceEntryButtonStyle button;

        public CorpServiceEntryInfo() {
            clear();
        }

        /**
         * Clears show and drops the button reference; a button object held elsewhere keeps its
         * name.
         */
        public CorpServiceEntryInfo clear() {
            show = false;
            button = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // false is omitted, so with no button either the message is empty on the wire.
            if (this.show) {
                output.writeBool(1, this.show);
            }
            if (this.button != null) {
                output.writeMessage(2, this.button);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.show) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.show);
            }
            if (this.button != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.button);
            }
            return size;
        }

        @Override
        public CorpServiceEntryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.show = input.readBool();
                        break;
                    }
                    // Tag 18 merges into an existing button, so a later nameZh replaces an earlier
                    // one.
                    case 18: {
                        if (this.button == null) {
                            this.button = new CorpServiceEntryButtonStyle();
                        }
                        input.readMessage(this.button);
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

        public static CorpServiceEntryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpServiceEntryInfo(), data);
        }
    }

    /**
     * Single int32 settingType under field 1.
     */
    public static final class GetWelComeSettingResp extends MessageNano {

        private static volatile GetWelComeSettingResp[] _emptyArray;

        public static GetWelComeSettingResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWelComeSettingResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int settingType;

        public GetWelComeSettingResp() {
            clear();
        }

        public GetWelComeSettingResp clear() {
            settingType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.settingType != 0) {
                output.writeInt32(1, this.settingType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: settingType 3 costs 2 bytes, while settingType -1 costs 11 because a
            // negative int32 is written as a 10-byte varint.
            if (this.settingType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.settingType);
            }
            return size;
        }

        @Override
        public GetWelComeSettingResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.settingType = input.readInt32();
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

        public static GetWelComeSettingResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetWelComeSettingResp(), data);
        }
    }

    /**
     * Message with no fields; mergeFrom consumes any input and keeps none of it.
     */
    public static final class BehaviorDataItem extends MessageNano {

        private static volatile BehaviorDataItem[] _emptyArray;

        public static BehaviorDataItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BehaviorDataItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BehaviorDataItem() {
            clear();
        }

        public BehaviorDataItem clear() {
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

        @Override
        public BehaviorDataItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static BehaviorDataItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BehaviorDataItem(), data);
        }
    }

    /**
     * Message with no fields; serializing it produces zero bytes.
     */
    public static final class BehaviorDataTimeItemList extends MessageNano {

        private static volatile BehaviorDataTimeItemList[] _emptyArray;

        public static BehaviorDataTimeItemList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BehaviorDataTimeItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BehaviorDataTimeItemList() {
            clear();
        }

        public BehaviorDataTimeItemList clear() {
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

        @Override
        public BehaviorDataTimeItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static BehaviorDataTimeItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BehaviorDataTimeItemList(), data);
        }
    }

    /**
     * Message with no fields; like the two before it, every incoming tag is skipped.
     */
    public static final class BehaviorDataVidItemList extends MessageNano {

        private static volatile BehaviorDataVidItemList[] _emptyArray;

        public static BehaviorDataVidItemList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BehaviorDataVidItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BehaviorDataVidItemList() {
            clear();
        }

        public BehaviorDataVidItemList clear() {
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

        @Override
        public BehaviorDataVidItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static BehaviorDataVidItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BehaviorDataVidItemList(), data);
        }
    }

    /**
     * Message with no fields. As an element of RapidReplyList, each instance costs exactly a tag
     * plus a zero length.
     */
    public static final class RapidReplyInfo extends MessageNano {

        private static volatile RapidReplyInfo[] _emptyArray;

        public static RapidReplyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RapidReplyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RapidReplyInfo() {
            clear();
        }

        public RapidReplyInfo clear() {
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

        @Override
        public RapidReplyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RapidReplyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RapidReplyInfo(), data);
        }
    }

    /**
     * Repeated RapidReplyInfo under field 1. Because RapidReplyInfo has no fields, n non-null
     * elements serialize to 2n bytes: tag 10 and length 0 for each.
     */
    public static final class RapidReplyList extends MessageNano {

        private static volatile RapidReplyList[] _emptyArray;

        public static RapidReplyList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RapidReplyList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RapidReplyInfo[] infoList;

        public RapidReplyList() {
            clear();
        }

        /**
         * Defaults to RapidReplyInfo's shared empty array, so an empty list writes nothing.
         */
        public RapidReplyList clear() {
            infoList = RapidReplyInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.infoList != null) {
                for (RapidReplyInfo element : this.infoList) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: three elements give 3 × (1 + 1 + 0) = 6 bytes, since each element's own
            // size is 0.
            int size = super.computeSerializedSize();
            if (this.infoList != null) {
                for (RapidReplyInfo element : this.infoList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RapidReplyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of tag-10 records. Each readMessage into a field-less
                        // RapidReplyInfo only skips that record's contents, so the element count
                        // is all that survives parsing.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.infoList == null ? 0 : this.infoList.length;
                        RapidReplyInfo[] newArray = new RapidReplyInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.infoList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RapidReplyInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RapidReplyInfo();
                        input.readMessage(newArray[i]);
                        this.infoList = newArray;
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
         * Decodes a whole buffer. Only the number of field-1 records ends up in infoList.
         */
        public static RapidReplyList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RapidReplyList(), data);
        }
    }
}
