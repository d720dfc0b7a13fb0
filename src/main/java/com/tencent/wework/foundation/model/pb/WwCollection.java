/*
 * Defines the favourites' protobuf nano messages: a stored item, a list of items, the item payload
 * with its nested search data, raw content blocks, brief user and conversation records, the
 * per-entry map and its list, an extra parameter record, and emotion groups with their entries.
 * Each class writes only fields that differ from their defaults. Each computeSerializedSize tests
 * the same conditions as its writeTo, because MessageNano.toByteArray allocates exactly that size.
 * mergeFrom overwrites scalars and byte fields, merges into a nested message already set, and
 * appends to repeated fields. Byte-array fields are copied in and out without being parsed here,
 * and parseFrom always starts from a fresh instance.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The favourites' (collection's) messages: stored items, their data and search data, the file map, sticker groups. */
public final class WwCollection {

    private WwCollection() {
    }

    /**
     * One stored favourite: local and server ids, two byte payloads, a favourite flag and a size.
     * Each is sent only when it differs from its default, so an all-default item adds no bytes
     * beyond the base.
     */
    public static final class WWCollectionItem extends MessageNano {

        /**
         * A zero-length array shared by every caller. It is created lazily, with the volatile read
         * outside the lock and the second null check inside InternalNano.LAZY_INIT_LOCK, so only
         * one instance is ever stored.
         */
        private static volatile WWCollectionItem[] _emptyArray;

        public static WWCollectionItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int localId;
        public long serverId;
        public byte[] data;
        public byte[] favMapList;
        public int isFaved;
        public long size;

        /**
         * Defaults are set by clear rather than by field initialisers, so a new object and a
         * cleared one are in the same state.
         */
        public WWCollectionItem() {
            clear();
        }

        /**
         * Resets each field to the value writeTo treats as absent and sets cachedSize to -1, which
         * makes the next getSerializedSize call recompute instead of returning a stale size.
         */
        public WWCollectionItem clear() {
            localId = 0;
            serverId = 0L;
            data = WireFormatNano.EMPTY_BYTES;
            favMapList = WireFormatNano.EMPTY_BYTES;
            isFaved = 0;
            size = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.localId != 0) {
                output.writeInt32(1, this.localId);
            }
            // serverId and size go out as uint64, which keeps the long's bit pattern: a negative
            // value round-trips unchanged but takes 10 varint bytes.
            if (this.serverId != 0L) {
                output.writeUInt64(2, this.serverId);
            }
            // Byte fields are compared by content, so any zero-length array counts as absent, not
            // only EMPTY_BYTES; the field itself must be non-null when written.
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.data);
            }
            if (!java.util.Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.favMapList);
            }
            if (this.isFaved != 0) {
                output.writeInt32(5, this.isFaved);
            }
            if (this.size != 0L) {
                output.writeUInt64(6, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local size shadows the size field, and the field is reached only as this.size;
            // renaming either one must keep that distinction.
            int size = super.computeSerializedSize();
            if (this.localId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.localId);
            }
            if (this.serverId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.serverId);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.data);
            }
            if (!java.util.Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.favMapList);
            }
            if (this.isFaved != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.isFaved);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.size);
            }
            return size;
        }

        @Override
        public WWCollectionItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8, 16, 40 and 48 are fields 1, 2, 5 and 6 as varints; tags 26 and 34 are
                // fields 3 and 4, length-delimited; tag 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.localId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.serverId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        // A later occurrence of field 3 replaces the earlier bytes rather than
                        // joining them; the same holds for every singular field here.
                        this.data = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.favMapList = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.isFaved = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.size = input.readUInt64();
                        break;
                    }
                    // Unknown fields are skipped. parseUnknownField returns false on an end-group
                    // tag, which ends the merge with whatever has been read so far.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole buffer into a new item; malformed or truncated data throws
         * InvalidProtocolBufferNanoException.
         */
        public static WWCollectionItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionItem(), data);
        }
    }

    /**
     * A list of stored items, each encoded as one length-delimited field 1.
     */
    public static final class WWCollectionItemList extends MessageNano {

        private static volatile WWCollectionItemList[] _emptyArray;

        public static WWCollectionItemList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionItem[] collectionItemList;

        public WWCollectionItemList() {
            clear();
        }

        public WWCollectionItemList clear() {
            // Defaults to the shared empty array, so an empty list and a cleared list both write
            // nothing.
            collectionItemList = WWCollectionItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped in both writing and sizing, so a round trip returns an
            // array without them and the count can shrink.
            if (this.collectionItemList != null && this.collectionItemList.length > 0) {
                for (int i = 0; i < this.collectionItemList.length; i++) {
                    WWCollectionItem element = this.collectionItemList[i];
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
            if (this.collectionItemList != null && this.collectionItemList.length > 0) {
                for (int i = 0; i < this.collectionItemList.length; i++) {
                    WWCollectionItem element = this.collectionItemList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWCollectionItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many field-1 records follow back
                        // to back, including the one whose tag was just read, and then rewinds.
                        // The new array holds the old entries plus the counted ones: with 2 items
                        // already present and a run of 3, newArray has 5 slots.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.collectionItemList == null ? 0 : this.collectionItemList.length;
                        WWCollectionItem[] newArray = new WWCollectionItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.collectionItemList, 0, newArray, 0, i);
                        }
                        // Each record except the last is followed by reading the next tag, which
                        // the count guarantees is another tag 10. In the example, slots 2 and 3
                        // are filled this way.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWCollectionItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last record, slot 4 in the example, is read without consuming a tag,
                        // so the outer loop reads whatever follows. A later run of tag 10 that is
                        // not adjacent enters this case again and appends further.
                        newArray[i] = new WWCollectionItem();
                        input.readMessage(newArray[i]);
                        this.collectionItemList = newArray;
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
         * Builds a new list each time, so only the records in data are present.
         */
        public static WWCollectionItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionItemList(), data);
        }
    }

    /**
     * The payload of one favourite: content bytes, type codes, conversation and sender ids, a
     * time, optional nested search data and a data version.
     */
    public static final class WWCollectionData extends MessageNano {

        private static volatile WWCollectionData[] _emptyArray;

        public static WWCollectionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] content;
        public int contentType;
        public long conversationId;
        public int conversationType;
        public long conversationFwId;
        public int fromType;
        public int filterType;
        public long origMsgIds;
        public long senderId;
        public long time;
        /**
         * Null until set or read; while null, writeTo omits field 11 entirely.
         */
        public WWCollectionExtraSearchData extraSearchData;
        public int dataVersion;

        public WWCollectionData() {
            clear();
        }

        public WWCollectionData clear() {
            content = WireFormatNano.EMPTY_BYTES;
            contentType = 0;
            conversationId = 0L;
            conversationType = 0;
            conversationFwId = 0L;
            fromType = 0;
            filterType = 0;
            origMsgIds = 0L;
            senderId = 0L;
            time = 0L;
            extraSearchData = null;
            dataVersion = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Scalars are written only when non-zero and content only when non-empty, so after a
            // round trip a zero value and an absent field cannot be told apart.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }
            if (this.contentType != 0) {
                output.writeInt32(2, this.contentType);
            }
            if (this.conversationId != 0L) {
                // The 64-bit ids and time use uint64, which keeps the long's bit pattern; the int
                // fields use int32, where a negative value costs 10 bytes.
                output.writeUInt64(3, this.conversationId);
            }
            if (this.conversationType != 0) {
                output.writeInt32(4, this.conversationType);
            }
            if (this.conversationFwId != 0L) {
                output.writeUInt64(5, this.conversationFwId);
            }
            if (this.fromType != 0) {
                output.writeInt32(6, this.fromType);
            }
            if (this.filterType != 0) {
                output.writeInt32(7, this.filterType);
            }
            if (this.origMsgIds != 0L) {
                output.writeUInt64(8, this.origMsgIds);
            }
            if (this.senderId != 0L) {
                output.writeUInt64(9, this.senderId);
            }
            if (this.time != 0L) {
                output.writeUInt64(10, this.time);
            }
            // A non-null extraSearchData is written even when all four of its lists are empty; it
            // then encodes as tag 90 plus a zero length, two bytes.
            if (this.extraSearchData != null) {
                output.writeMessage(11, this.extraSearchData);
            }
            if (this.dataVersion != 0) {
                output.writeInt32(12, this.dataVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Tests the same conditions as writeTo, field by field, because
            // MessageNano.toByteArray allocates exactly the size returned here and a mismatch
            // makes serialization fail.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.contentType);
            }
            if (this.conversationId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.conversationId);
            }
            if (this.conversationType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.conversationType);
            }
            if (this.conversationFwId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.conversationFwId);
            }
            if (this.fromType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.fromType);
            }
            if (this.filterType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.filterType);
            }
            if (this.origMsgIds != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.origMsgIds);
            }
            if (this.senderId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.senderId);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.time);
            }
            if (this.extraSearchData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.extraSearchData);
            }
            if (this.dataVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.dataVersion);
            }
            return size;
        }

        @Override
        public WWCollectionData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tags 16 through 80 step by 8 through fields 2 to 10, all varints; tags 10
                    // and 90 are the length-delimited fields 1 and 11, and tag 96 is field 12.
                    case 0:
                        return this;
                    case 10: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.contentType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.conversationId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.conversationType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.conversationFwId = input.readUInt64();
                        break;
                    }
                    case 48: {
                        this.fromType = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.filterType = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.origMsgIds = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.senderId = input.readUInt64();
                        break;
                    }
                    case 80: {
                        this.time = input.readUInt64();
                        break;
                    }
                    case 90: {
                        // An existing extraSearchData is kept and merged into, so its four lists
                        // grow with the incoming entries instead of being replaced. Parse into a
                        // cleared object to avoid doubled entries.
                        if (this.extraSearchData == null) {
                            this.extraSearchData = new WWCollectionExtraSearchData();
                        }
                        input.readMessage(this.extraSearchData);
                        break;
                    }
                    case 96: {
                        this.dataVersion = input.readInt32();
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
         * Starts from a fresh instance, so the nested search data holds only what the buffer
         * carries.
         */
        public static WWCollectionData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionData(), data);
        }
    }

    /**
     * An ordered list of raw byte blocks, each one field-1 entry.
     */
    public static final class WWCollectionContent extends MessageNano {

        private static volatile WWCollectionContent[] _emptyArray;

        public static WWCollectionContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[][] contentList;

        public WWCollectionContent() {
            clear();
        }

        public WWCollectionContent clear() {
            // Defaults to WireFormatNano.EMPTY_BYTES_ARRAY, a zero-length array shared across
            // messages.
            contentList = WireFormatNano.EMPTY_BYTES_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentList != null && this.contentList.length > 0) {
                for (int i = 0; i < this.contentList.length; i++) {
                    byte[] element = this.contentList[i];
                    // Unlike the singular byte fields, an empty block inside the list is still
                    // written, as tag 10 and length 0, so empty entries keep their place; only
                    // null entries are dropped.
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contentList != null && this.contentList.length > 0) {
                for (int i = 0; i < this.contentList.length; i++) {
                    byte[] element = this.contentList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWCollectionContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Reads a run of consecutive field-1 blocks at once and appends them after
                        // any already held; for example, 1 held plus a run of 2 gives 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.contentList == null ? 0 : this.contentList.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.contentList, 0, newArray, 0, i);
                        }
                        // readTag between blocks consumes the next tag 10 that the count found;
                        // the last block leaves the following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        this.contentList = newArray;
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

        public static WWCollectionContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionContent(), data);
        }
    }

    /**
     * Search data for one favourite: file names, full text, and brief user and conversation
     * records, each a repeated field numbered 1 to 4.
     */
    public static final class WWCollectionExtraSearchData extends MessageNano {

        private static volatile WWCollectionExtraSearchData[] _emptyArray;

        public static WWCollectionExtraSearchData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionExtraSearchData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] fileName;
        public String[] fullSearchText;
        public WWCollectionUserBriefInfo[] userBriefInfos;
        public WWCollectionConvBriefInfo[] convBriefInfos;

        public WWCollectionExtraSearchData() {
            clear();
        }

        public WWCollectionExtraSearchData clear() {
            // All four lists start empty and shared; the two string lists share
            // WireFormatNano.EMPTY_STRING_ARRAY.
            fileName = WireFormatNano.EMPTY_STRING_ARRAY;
            fullSearchText = WireFormatNano.EMPTY_STRING_ARRAY;
            userBriefInfos = WWCollectionUserBriefInfo.emptyArray();
            convBriefInfos = WWCollectionConvBriefInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The lists are written grouped in field order 1 to 4. Null entries are dropped, so a
            // round trip can return shorter arrays; empty strings are kept.
            if (this.fileName != null && this.fileName.length > 0) {
                for (int i = 0; i < this.fileName.length; i++) {
                    String element = this.fileName[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (this.fullSearchText != null && this.fullSearchText.length > 0) {
                for (int i = 0; i < this.fullSearchText.length; i++) {
                    String element = this.fullSearchText[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            if (this.userBriefInfos != null && this.userBriefInfos.length > 0) {
                for (int i = 0; i < this.userBriefInfos.length; i++) {
                    WWCollectionUserBriefInfo element = this.userBriefInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.convBriefInfos != null && this.convBriefInfos.length > 0) {
                for (int i = 0; i < this.convBriefInfos.length; i++) {
                    WWCollectionConvBriefInfo element = this.convBriefInfos[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fileName != null && this.fileName.length > 0) {
                for (int i = 0; i < this.fileName.length; i++) {
                    String element = this.fileName[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, element);
                    }
                }
            }
            if (this.fullSearchText != null && this.fullSearchText.length > 0) {
                for (int i = 0; i < this.fullSearchText.length; i++) {
                    String element = this.fullSearchText[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, element);
                    }
                }
            }
            if (this.userBriefInfos != null && this.userBriefInfos.length > 0) {
                for (int i = 0; i < this.userBriefInfos.length; i++) {
                    WWCollectionUserBriefInfo element = this.userBriefInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.convBriefInfos != null && this.convBriefInfos.length > 0) {
                for (int i = 0; i < this.convBriefInfos.length; i++) {
                    WWCollectionConvBriefInfo element = this.convBriefInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWCollectionExtraSearchData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Runs are counted per field, so interleaved input still lands in the
                        // right list in arrival order: two file names, then a text, then another
                        // file name give fileName a length of 3 and fullSearchText a length of 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.fileName == null ? 0 : this.fileName.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fileName, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            // Between strings the next tag is consumed; the count guarantees it is
                            // tag 10 again.
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.fileName = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.fullSearchText == null ? 0 : this.fullSearchText.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fullSearchText, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.fullSearchText = newArray;
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3. Its records are parsed into fresh
                        // WWCollectionUserBriefInfo objects and appended after any earlier ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.userBriefInfos == null ? 0 : this.userBriefInfos.length;
                        WWCollectionUserBriefInfo[] newArray = new WWCollectionUserBriefInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userBriefInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWCollectionUserBriefInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWCollectionUserBriefInfo();
                        input.readMessage(newArray[i]);
                        this.userBriefInfos = newArray;
                        break;
                    }
                    case 34: {
                        // Tag 34, field 4, works the same way for conversation records.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.convBriefInfos == null ? 0 : this.convBriefInfos.length;
                        WWCollectionConvBriefInfo[] newArray = new WWCollectionConvBriefInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.convBriefInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWCollectionConvBriefInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWCollectionConvBriefInfo();
                        input.readMessage(newArray[i]);
                        this.convBriefInfos = newArray;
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
         * Fresh instance, so the lists hold only entries from data.
         */
        public static WWCollectionExtraSearchData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionExtraSearchData(), data);
        }
    }

    /**
     * A user's id and two names, carried in the search data as field 3 entries.
     */
    public static final class WWCollectionUserBriefInfo extends MessageNano {

        private static volatile WWCollectionUserBriefInfo[] _emptyArray;

        public static WWCollectionUserBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionUserBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long userId;
        public String userName;
        public String userEngName;

        public WWCollectionUserBriefInfo() {
            clear();
        }

        public WWCollectionUserBriefInfo clear() {
            userId = 0L;
            // Names default to the empty string, which writeTo treats as absent. They must stay
            // non-null because writeTo and computeSerializedSize call equals on them.
            userName = "";
            userEngName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // userId uses uint64, so all 64 bits, including the sign, survive a round trip.
            if (this.userId != 0L) {
                output.writeUInt64(1, this.userId);
            }
            if (!this.userName.equals("")) {
                output.writeString(2, this.userName);
            }
            if (!this.userEngName.equals("")) {
                output.writeString(3, this.userEngName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if (!this.userName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
            }
            if (!this.userEngName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.userEngName);
            }
            return size;
        }

        @Override
        public WWCollectionUserBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 8 is field 1 as a varint; tags 18 and 26 are the two names, length-delimited
                // and decoded as UTF-8 by readString.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.userId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.userName = input.readString();
                        break;
                    }
                    case 26: {
                        this.userEngName = input.readString();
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

        public static WWCollectionUserBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionUserBriefInfo(), data);
        }
    }

    /**
     * A conversation's id and name, used as the search data's field 4 entries. A zero id or empty
     * name is not written, and the name must stay non-null.
     */
    public static final class WWCollectionConvBriefInfo extends MessageNano {

        private static volatile WWCollectionConvBriefInfo[] _emptyArray;

        public static WWCollectionConvBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionConvBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long convId;
        public String convName;

        public WWCollectionConvBriefInfo() {
            clear();
        }

        public WWCollectionConvBriefInfo clear() {
            convId = 0L;
            convName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.convId != 0L) {
                output.writeUInt64(1, this.convId);
            }
            if (!this.convName.equals("")) {
                output.writeString(2, this.convName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.convId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.convId);
            }
            if (!this.convName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.convName);
            }
            return size;
        }

        @Override
        public WWCollectionConvBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited.
                    case 8: {
                        this.convId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.convName = input.readString();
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

        public static WWCollectionConvBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionConvBriefInfo(), data);
        }
    }

    /**
     * One map entry of seventeen fields: ten strings, one byte array and six ints. Each is omitted
     * when it holds the empty or zero default.
     */
    public static final class WWFavMap extends MessageNano {

        private static volatile WWFavMap[] _emptyArray;

        public static WWFavMap[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWFavMap[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String orgMailId;
        public String orgPicUrl;
        public String newMailId;
        public String newPicUrl;
        public String coverPicUrl;
        public byte[] aeskey;
        public int msgContentType;
        public int collectionPicType;
        public int thirdEncrypy;
        public String wxauthkey;
        public String emotionpicmd5;
        public String newPicMailIdTHUMBIMAGE;
        public String newPicMailIdIMAGE;
        public String newPicMailIdFULLSIZEIMAGE;
        public int weight;
        public int height;
        public int saveRet;

        public WWFavMap() {
            clear();
        }

        /**
         * Every string resets to the empty string and every int to 0; writeTo depends on the
         * strings being non-null.
         */
        public WWFavMap clear() {
            orgMailId = "";
            orgPicUrl = "";
            newMailId = "";
            newPicUrl = "";
            coverPicUrl = "";
            aeskey = WireFormatNano.EMPTY_BYTES;
            msgContentType = 0;
            collectionPicType = 0;
            thirdEncrypy = 0;
            wxauthkey = "";
            emotionpicmd5 = "";
            newPicMailIdTHUMBIMAGE = "";
            newPicMailIdIMAGE = "";
            newPicMailIdFULLSIZEIMAGE = "";
            weight = 0;
            height = 0;
            saveRet = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.orgMailId.equals("")) {
                output.writeString(1, this.orgMailId);
            }
            if (!this.orgPicUrl.equals("")) {
                output.writeString(2, this.orgPicUrl);
            }
            if (!this.newMailId.equals("")) {
                output.writeString(3, this.newMailId);
            }
            if (!this.newPicUrl.equals("")) {
                output.writeString(4, this.newPicUrl);
            }
            if (!this.coverPicUrl.equals("")) {
                output.writeString(5, this.coverPicUrl);
            }
            if (!java.util.Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.aeskey);
            }
            if (this.msgContentType != 0) {
                output.writeInt32(7, this.msgContentType);
            }
            if (this.collectionPicType != 0) {
                output.writeInt32(8, this.collectionPicType);
            }
            if (this.thirdEncrypy != 0) {
                output.writeInt32(9, this.thirdEncrypy);
            }
            if (!this.wxauthkey.equals("")) {
                output.writeString(10, this.wxauthkey);
            }
            if (!this.emotionpicmd5.equals("")) {
                output.writeString(11, this.emotionpicmd5);
            }
            if (!this.newPicMailIdTHUMBIMAGE.equals("")) {
                output.writeString(12, this.newPicMailIdTHUMBIMAGE);
            }
            if (!this.newPicMailIdIMAGE.equals("")) {
                output.writeString(13, this.newPicMailIdIMAGE);
            }
            if (!this.newPicMailIdFULLSIZEIMAGE.equals("")) {
                output.writeString(14, this.newPicMailIdFULLSIZEIMAGE);
            }
            if (this.weight != 0) {
                output.writeInt32(15, this.weight);
            }
            // Fields up to 15 take one tag byte. From field 16 the tag, 16 × 8 = 128, no longer
            // fits in one varint byte, so fields 16 and 17 cost two tag bytes each, which
            // computeInt32Size counts.
            if (this.height != 0) {
                output.writeInt32(16, this.height);
            }
            if (this.saveRet != 0) {
                output.writeInt32(17, this.saveRet);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.orgMailId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.orgMailId);
            }
            if (!this.orgPicUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.orgPicUrl);
            }
            if (!this.newMailId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.newMailId);
            }
            if (!this.newPicUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.newPicUrl);
            }
            if (!this.coverPicUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.coverPicUrl);
            }
            if (!java.util.Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.aeskey);
            }
            if (this.msgContentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.msgContentType);
            }
            if (this.collectionPicType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.collectionPicType);
            }
            if (this.thirdEncrypy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.thirdEncrypy);
            }
            if (!this.wxauthkey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.wxauthkey);
            }
            if (!this.emotionpicmd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.emotionpicmd5);
            }
            if (!this.newPicMailIdTHUMBIMAGE.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.newPicMailIdTHUMBIMAGE);
            }
            if (!this.newPicMailIdIMAGE.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.newPicMailIdIMAGE);
            }
            if (!this.newPicMailIdFULLSIZEIMAGE.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.newPicMailIdFULLSIZEIMAGE);
            }
            if (this.weight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.weight);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.height);
            }
            if (this.saveRet != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.saveRet);
            }
            return size;
        }

        @Override
        public WWFavMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Length-delimited tags run 10 to 50 for fields 1 to 6, then 82 to 114 for
                    // fields 10 to 14; tags 56, 64 and 72 are fields 7 to 9, and tag 120 is field
                    // 15, all varints.
                    case 10: {
                        this.orgMailId = input.readString();
                        break;
                    }
                    case 18: {
                        this.orgPicUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.newMailId = input.readString();
                        break;
                    }
                    case 34: {
                        this.newPicUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.coverPicUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.aeskey = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.msgContentType = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.collectionPicType = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.thirdEncrypy = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.wxauthkey = input.readString();
                        break;
                    }
                    case 90: {
                        this.emotionpicmd5 = input.readString();
                        break;
                    }
                    case 98: {
                        this.newPicMailIdTHUMBIMAGE = input.readString();
                        break;
                    }
                    case 106: {
                        this.newPicMailIdIMAGE = input.readString();
                        break;
                    }
                    case 114: {
                        this.newPicMailIdFULLSIZEIMAGE = input.readString();
                        break;
                    }
                    case 120: {
                        this.weight = input.readInt32();
                        break;
                    }
                    // Tags 128 and 136 are fields 16 and 17 as varints; readTag returns the
                    // decoded tag value, so these two-byte tags match as plain ints.
                    case 128: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 136: {
                        this.saveRet = input.readInt32();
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
         * Fresh instance per call; malformed data throws InvalidProtocolBufferNanoException.
         */
        public static WWFavMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWFavMap(), data);
        }
    }

    /**
     * A list of WWFavMap entries, each a length-delimited field 1, built and parsed the same way
     * as the item list.
     */
    public static final class WWFavMapList extends MessageNano {

        private static volatile WWFavMapList[] _emptyArray;

        public static WWFavMapList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWFavMapList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWFavMap[] favMap;

        public WWFavMapList() {
            clear();
        }

        public WWFavMapList clear() {
            favMap = WWFavMap.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, and computeSerializedSize skips them too so the sizes stay
            // equal.
            if (this.favMap != null && this.favMap.length > 0) {
                for (int i = 0; i < this.favMap.length; i++) {
                    WWFavMap element = this.favMap[i];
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
            if (this.favMap != null && this.favMap.length > 0) {
                for (int i = 0; i < this.favMap.length; i++) {
                    WWFavMap element = this.favMap[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WWFavMapList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Appends the counted run of entries after those already held, reading a
                        // tag between entries and none after the last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.favMap == null ? 0 : this.favMap.length;
                        WWFavMap[] newArray = new WWFavMap[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.favMap, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WWFavMap();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WWFavMap();
                        input.readMessage(newArray[i]);
                        this.favMap = newArray;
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

        public static WWFavMapList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWFavMapList(), data);
        }
    }

    /**
     * Carries a byte payload and a size as fields 1 and 2. WWCollectionItem has fields of the same
     * names numbered 4 and 6, so the two encodings do not interchange.
     */
    public static final class WWCollectionItemExtraParam extends MessageNano {

        private static volatile WWCollectionItemExtraParam[] _emptyArray;

        public static WWCollectionItemExtraParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionItemExtraParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] favMapList;
        public long size;

        public WWCollectionItemExtraParam() {
            clear();
        }

        public WWCollectionItemExtraParam clear() {
            favMapList = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.favMapList);
            }
            if (this.size != 0L) {
                output.writeUInt64(2, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local size shadows the field; this.size is the field.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.favMapList);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.size);
            }
            return size;
        }

        @Override
        public WWCollectionItemExtraParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.favMapList = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 as a varint, read back as uint64 into the long.
                    case 16: {
                        this.size = input.readUInt64();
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

        public static WWCollectionItemExtraParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWCollectionItemExtraParam(), data);
        }
    }

    /**
     * A list of EmotionGroupInfo entries, each a length-delimited field 1.
     */
    public static final class EmotionGroupList extends MessageNano {

        private static volatile EmotionGroupList[] _emptyArray;

        public static EmotionGroupList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionGroupList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmotionGroupInfo[] emotionGroupList;

        public EmotionGroupList() {
            clear();
        }

        public EmotionGroupList clear() {
            emotionGroupList = EmotionGroupInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes groups in array order and drops null ones.
            if (this.emotionGroupList != null && this.emotionGroupList.length > 0) {
                for (int i = 0; i < this.emotionGroupList.length; i++) {
                    EmotionGroupInfo element = this.emotionGroupList[i];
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
            if (this.emotionGroupList != null && this.emotionGroupList.length > 0) {
                for (int i = 0; i < this.emotionGroupList.length; i++) {
                    EmotionGroupInfo element = this.emotionGroupList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public EmotionGroupList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of field-1 groups and appends them after any held; a
                        // separated later run appends again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.emotionGroupList == null ? 0 : this.emotionGroupList.length;
                        EmotionGroupInfo[] newArray = new EmotionGroupInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.emotionGroupList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EmotionGroupInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EmotionGroupInfo();
                        input.readMessage(newArray[i]);
                        this.emotionGroupList = newArray;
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

        public static EmotionGroupList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionGroupList(), data);
        }
    }

    /**
     * One group: groupId and groupiconUrl as raw bytes, plus its EmotionInfo entries in field 3.
     */
    public static final class EmotionGroupInfo extends MessageNano {

        private static volatile EmotionGroupInfo[] _emptyArray;

        public static EmotionGroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] groupId;
        public byte[] groupiconUrl;
        public EmotionInfo[] infoList;

        public EmotionGroupInfo() {
            clear();
        }

        public EmotionGroupInfo clear() {
            groupId = WireFormatNano.EMPTY_BYTES;
            groupiconUrl = WireFormatNano.EMPTY_BYTES;
            infoList = EmotionInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.groupId);
            }
            if (!java.util.Arrays.equals(this.groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.groupiconUrl);
            }
            if (this.infoList != null && this.infoList.length > 0) {
                for (int i = 0; i < this.infoList.length; i++) {
                    EmotionInfo element = this.infoList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.groupId);
            }
            if (!java.util.Arrays.equals(this.groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.groupiconUrl);
            }
            if (this.infoList != null && this.infoList.length > 0) {
                for (int i = 0; i < this.infoList.length; i++) {
                    EmotionInfo element = this.infoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public EmotionGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merging overwrites groupId and groupiconUrl but appends to infoList. Merging
                    // the same bytes twice therefore doubles the entries while the two byte fields
                    // stay the same.
                    case 10: {
                        this.groupId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.groupiconUrl = input.readBytes();
                        break;
                    }
                    case 26: {
                        // Counts the run of field-3 entries (tag 26 = 3 × 8 + 2) and appends them
                        // after those held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.infoList == null ? 0 : this.infoList.length;
                        EmotionInfo[] newArray = new EmotionInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.infoList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EmotionInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EmotionInfo();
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
         * Starts from a cleared group, so infoList holds only the parsed entries.
         */
        public static EmotionGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionGroupInfo(), data);
        }
    }

    /**
     * One entry with four byte fields and an int width and height, each omitted when empty or 0.
     */
    public static final class EmotionInfo extends MessageNano {

        private static volatile EmotionInfo[] _emptyArray;

        public static EmotionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] md5;
        public byte[] description;
        public byte[] coverUrl;
        public byte[] emoUrl;
        public int width;
        public int height;

        public EmotionInfo() {
            clear();
        }

        public EmotionInfo clear() {
            md5 = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            coverUrl = WireFormatNano.EMPTY_BYTES;
            emoUrl = WireFormatNano.EMPTY_BYTES;
            width = 0;
            height = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The four byte fields are kept raw; no text decoding happens in this class.
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.md5);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.description);
            }
            if (!java.util.Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.coverUrl);
            }
            if (!java.util.Arrays.equals(this.emoUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.emoUrl);
            }
            // width and height are int32, so a negative value would be written in 10 bytes.
            if (this.width != 0) {
                output.writeInt32(5, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(6, this.height);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.md5);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
            }
            if (!java.util.Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.coverUrl);
            }
            if (!java.util.Arrays.equals(this.emoUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.emoUrl);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.height);
            }
            return size;
        }

        @Override
        public EmotionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10 to 34 are the length-delimited fields 1 to 4; tags 40 and 48 are
                    // width and height as varints.
                    case 10: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.description = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.coverUrl = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.emoUrl = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.height = input.readInt32();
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
         * Parses into a new entry; malformed data throws InvalidProtocolBufferNanoException.
         */
        public static EmotionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionInfo(), data);
        }
    }
}
