/*
 * Encodes and decodes customer-label data as protobuf-nano messages that nest into one another: a
 * single label record with scalar fields, lists of labels, groups pairing a group label with its
 * member labels, lists of groups, and pairs of a label with its group label plus a list of those
 * pairs. Every class follows one cycle: the constructor calls clear() to set defaults, writeTo and
 * computeSerializedSize test the same conditions so the reported size matches the bytes written,
 * and mergeFrom reads wire tags until tag 0 marks the end of input. Decoding normally starts at a
 * static parseFrom(byte[]), which merges a whole buffer into a fresh instance. Nested messages
 * travel as length-delimited fields, so parsing an outer list descends into each element class's
 * own mergeFrom.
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
 * The customer tag (label) messages that the native core and its server exchange.
 */
public final class WwUserLabel {

    /**
     * Private so the outer class, which only groups the message types, cannot be instantiated.
     */
    private WwUserLabel() {
    }

    /**
     * One label record of ten scalar fields, each written only when it differs from its default
     * (0, or an empty byte array for name), so a field explicitly set to zero cannot be told apart
     * from one that was never sent.
     */
    public static final class WWContactCustomerLabel extends MessageNano {

        /**
         * Volatile so a thread that sees this reference as non-null also sees the fully built
         * array from emptyArray().
         */
        private static volatile WWContactCustomerLabel[] _emptyArray;

        /**
         * Returns one shared zero-length array, used by the holder classes as the default for
         * repeated fields so clear() allocates nothing; sharing is harmless because a zero-length
         * array has no slots to change.
         */
        public static WWContactCustomerLabel[] emptyArray() {
            if (_emptyArray == null) {
                // The outer null check skips the lock once the array exists; the inner check under
                // the lock stops two racing threads from each creating one.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWContactCustomerLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        /**
         * Held as raw bytes with no charset decoding here; an empty array counts as unset and is
         * not written.
         */
        public byte[] name;
        public int labelType;
        public int createTime;
        public long createCorpOrVid;
        public int bDeleted;
        public long labelGroupid;
        public int businessType;
        public int order;
        public int dataType;

        /**
         * Routes construction through clear() so a new instance and a reused, cleared one start
         * from identical defaults.
         */
        public WWContactCustomerLabel() {
            clear();
        }

        /**
         * Resets every field to its wire default and sets cachedSize to -1, which makes the next
         * size request recompute instead of returning a figure from before the reset; returns this
         * so an instance can be cleared and reused for another parse.
         */
        public WWContactCustomerLabel clear() {
            id = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            labelType = 0;
            createTime = 0;
            createCorpOrVid = 0L;
            bDeleted = 0;
            labelGroupid = 0L;
            businessType = 0;
            order = 0;
            dataType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            // A negative int32 is sign-extended on the wire and takes ten varint bytes, not four
            // or five.
            if (this.labelType != 0) {
                output.writeInt32(3, this.labelType);
            }
            if (this.createTime != 0) {
                output.writeInt32(4, this.createTime);
            }
            if (this.createCorpOrVid != 0L) {
                output.writeInt64(5, this.createCorpOrVid);
            }
            if (this.bDeleted != 0) {
                output.writeInt32(6, this.bDeleted);
            }
            if (this.labelGroupid != 0L) {
                output.writeInt64(7, this.labelGroupid);
            }
            if (this.businessType != 0) {
                output.writeInt32(8, this.businessType);
            }
            if (this.order != 0) {
                output.writeInt32(9, this.order);
            }
            if (this.dataType != 0) {
                output.writeInt32(10, this.dataType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (this.labelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.labelType);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.createTime);
            }
            if (this.createCorpOrVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.createCorpOrVid);
            }
            if (this.bDeleted != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.bDeleted);
            }
            if (this.labelGroupid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.labelGroupid);
            }
            if (this.businessType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.businessType);
            }
            if (this.order != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.order);
            }
            if (this.dataType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.dataType);
            }
            return size;
        }

        @Override
        public WWContactCustomerLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which ends the message.
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.labelType = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.createTime = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.createCorpOrVid = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.bDeleted = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.labelGroupid = input.readInt64();
                        break;
                    }
                    case 64: {
                        this.businessType = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.order = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.dataType = input.readInt32();
                        break;
                    }
                    // Unrecognized tags are skipped past rather than stored, so they are dropped
                    // if this message is written again; parseUnknownField returns false on an
                    // end-group tag, which also ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole buffer into a new instance; malformed bytes raise
         * InvalidProtocolBufferNanoException, and an empty buffer yields an instance with all
         * defaults.
         */
        public static WWContactCustomerLabel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWContactCustomerLabel(), data);
        }
    }

    /**
     * Holds labels as repeated field 1, each element written as its own tag, length prefix and
     * body.
     */
    public static final class WWContactCustomerLabelList extends MessageNano {

        private static volatile WWContactCustomerLabelList[] _emptyArray;

        public static WWContactCustomerLabelList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWContactCustomerLabelList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as the shared empty array after clear(); a null array or null elements are
         * tolerated on write and simply omitted.
         */
        public WWContactCustomerLabel[] labelList;

        public WWContactCustomerLabelList() {
            clear();
        }

        public WWContactCustomerLabelList clear() {
            labelList = WWContactCustomerLabel.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.labelList != null) {
                for (WWContactCustomerLabel element : this.labelList) {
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
            if (this.labelList != null) {
                for (WWContactCustomerLabel element : this.labelList) {
                    if (element != null) {
                        // computeMessageSize adds the tag, the length varint and the element's own
                        // serialized size, so size grows with every nested field of every element.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWContactCustomerLabelList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many consecutive tag-10 entries follow, including the one
                        // just read, then rewinds the input, so the array is resized once per run
                        // rather than once per element.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept and new ones appended, so merging twice
                        // accumulates; call clear() first to replace the list. Example: 2 held
                        // plus a run of 3 gives a 5-slot array, slots 0 and 1 copied, slots 2 to 4
                        // parsed.
                        int i = this.labelList == null ? 0 : this.labelList.length;
                        WWContactCustomerLabel[] newArray = new WWContactCustomerLabel[i + length];
                        if (i != 0) {
                            System.arraycopy(this.labelList, 0, newArray, 0, i);
                        }
                        // Between elements the loop consumes the next tag, which the counted run
                        // makes another 10; the last element is read after the loop without
                        // consuming a tag, so the outer readTag sees whatever follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWContactCustomerLabel();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWContactCustomerLabel();
                        input.readMessage(newArray[i]);
                        this.labelList = newArray;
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

        public static WWContactCustomerLabelList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWContactCustomerLabelList(), data);
        }
    }

    /**
     * Pairs an optional group label in field 1 with its member labels in repeated field 2, so the
     * repeated entries arrive under tag 18 here rather than 10.
     */
    public static final class WWContactCustomerLabelGroup extends MessageNano {

        private static volatile WWContactCustomerLabelGroup[] _emptyArray;

        public static WWContactCustomerLabelGroup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWContactCustomerLabelGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWContactCustomerLabel groupLabel;
        public WWContactCustomerLabel[] labelList;

        public WWContactCustomerLabelGroup() {
            clear();
        }

        public WWContactCustomerLabelGroup clear() {
            // Null means absent: nothing is written for field 1 and the size adds nothing.
            groupLabel = null;
            labelList = WWContactCustomerLabel.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupLabel != null) {
                output.writeMessage(1, this.groupLabel);
            }
            if (this.labelList != null) {
                for (WWContactCustomerLabel element : this.labelList) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupLabel != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.groupLabel);
            }
            if (this.labelList != null) {
                for (WWContactCustomerLabel element : this.labelList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWContactCustomerLabelGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing groupLabel is reused, so a second field-1 entry merges into
                        // it field by field instead of replacing it.
                        if (this.groupLabel == null) {
                            this.groupLabel = new WWContactCustomerLabel();
                        }
                        input.readMessage(this.groupLabel);
                        break;
                    }
                    case 18: {
                        // Same run-counting append as the list classes, but keyed to tag 18
                        // because labels sit in field 2 here.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.labelList == null ? 0 : this.labelList.length;
                        WWContactCustomerLabel[] newArray = new WWContactCustomerLabel[i + length];
                        if (i != 0) {
                            System.arraycopy(this.labelList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWContactCustomerLabel();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWContactCustomerLabel();
                        input.readMessage(newArray[i]);
                        this.labelList = newArray;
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

        public static WWContactCustomerLabelGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWContactCustomerLabelGroup(), data);
        }
    }

    /**
     * Holds groups as repeated field 1, so encoding nests three levels deep: list, group, label,
     * with each length prefix computed bottom-up from the inner sizes.
     */
    public static final class WWContactCustomerLabelGroupList extends MessageNano {

        private static volatile WWContactCustomerLabelGroupList[] _emptyArray;

        public static WWContactCustomerLabelGroupList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWContactCustomerLabelGroupList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWContactCustomerLabelGroup[] grpList;

        public WWContactCustomerLabelGroupList() {
            clear();
        }

        public WWContactCustomerLabelGroupList clear() {
            grpList = WWContactCustomerLabelGroup.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.grpList != null) {
                for (WWContactCustomerLabelGroup element : this.grpList) {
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
            if (this.grpList != null) {
                for (WWContactCustomerLabelGroup element : this.grpList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWContactCustomerLabelGroupList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Each appended element is a full group whose own mergeFrom reads its
                        // group label and member labels.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.grpList == null ? 0 : this.grpList.length;
                        WWContactCustomerLabelGroup[] newArray = new WWContactCustomerLabelGroup[i + length];
                        if (i != 0) {
                            System.arraycopy(this.grpList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWContactCustomerLabelGroup();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWContactCustomerLabelGroup();
                        input.readMessage(newArray[i]);
                        this.grpList = newArray;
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

        public static WWContactCustomerLabelGroupList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWContactCustomerLabelGroupList(), data);
        }
    }

    /**
     * Holds two optional labels of the same type, one in field 1 and one in field 2; only the
     * field number tells them apart on the wire.
     */
    public static final class WWContactCustomerLabelFullInfo extends MessageNano {

        private static volatile WWContactCustomerLabelFullInfo[] _emptyArray;

        public static WWContactCustomerLabelFullInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWContactCustomerLabelFullInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWContactCustomerLabel label;
        public WWContactCustomerLabel groupLabel;

        public WWContactCustomerLabelFullInfo() {
            clear();
        }

        public WWContactCustomerLabelFullInfo clear() {
            label = null;
            groupLabel = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.label != null) {
                output.writeMessage(1, this.label);
            }
            if (this.groupLabel != null) {
                output.writeMessage(2, this.groupLabel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.label != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.label);
            }
            if (this.groupLabel != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.groupLabel);
            }
            return size;
        }

        @Override
        public WWContactCustomerLabelFullInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Reused if already present, so repeated field-1 entries merge into one
                        // label rather than replacing it.
                        if (this.label == null) {
                            this.label = new WWContactCustomerLabel();
                        }
                        input.readMessage(this.label);
                        break;
                    }
                    case 18: {
                        if (this.groupLabel == null) {
                            this.groupLabel = new WWContactCustomerLabel();
                        }
                        input.readMessage(this.groupLabel);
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

        public static WWContactCustomerLabelFullInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWContactCustomerLabelFullInfo(), data);
        }
    }

    /**
     * Holds label-and-group pairs as repeated field 1, appended on merge like the other list
     * classes.
     */
    public static final class WWContactCustomerLabelFullInfoList extends MessageNano {

        private static volatile WWContactCustomerLabelFullInfoList[] _emptyArray;

        public static WWContactCustomerLabelFullInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWContactCustomerLabelFullInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWContactCustomerLabelFullInfo[] fullinfoList;

        public WWContactCustomerLabelFullInfoList() {
            clear();
        }

        public WWContactCustomerLabelFullInfoList clear() {
            fullinfoList = WWContactCustomerLabelFullInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fullinfoList != null) {
                for (WWContactCustomerLabelFullInfo element : this.fullinfoList) {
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
            if (this.fullinfoList != null) {
                for (WWContactCustomerLabelFullInfo element : this.fullinfoList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWContactCustomerLabelFullInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A run of tag-10 entries becomes one array growth; each element parses
                        // both of its optional labels through its own mergeFrom.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.fullinfoList == null ? 0 : this.fullinfoList.length;
                        WWContactCustomerLabelFullInfo[] newArray = new WWContactCustomerLabelFullInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.fullinfoList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWContactCustomerLabelFullInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWContactCustomerLabelFullInfo();
                        input.readMessage(newArray[i]);
                        this.fullinfoList = newArray;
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
         * Parses a whole buffer into a new instance, or throws InvalidProtocolBufferNanoException
         * on malformed bytes.
         */
        public static WWContactCustomerLabelFullInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWContactCustomerLabelFullInfoList(), data);
        }
    }
}
