/*
 * Defines protobuf-nano message classes for department records: Department, with an optional
 * DepartmentExtras that holds a PartyLanguages list of LanguageInfo names, plus a DepartmentKey of
 * three ids and a DepartmentPathInfos list of PathInfo name pairs. Most classes follow one
 * pattern: clear resets fields to defaults and invalidates cachedSize, writeTo emits only
 * non-default fields in field-number order, and computeSerializedSize counts exactly the same
 * fields. mergeFrom reads tags until input ends. Where present, parseFrom runs mergeFrom over a
 * whole byte array. Nested messages are created lazily while parsing, so one Department parse can
 * descend through extras and languageList down to each LanguageInfo.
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
 * Holder that only namespaces the message types; the private constructor keeps it from being
 * instantiated.
 */
public final class WwDepartment {

    private WwDepartment() {
    }

    /**
     * Field numbers 1 to 8 map to the members below in declaration order. Each wire tag in
     * mergeFrom is fieldNumber << 3 | wireType; for example, name is field 3 with length-delimited
     * type 2, giving 26.
     */
    public static final class Department extends MessageNano {

        /**
         * Created once on first demand; volatile so the unlocked first check in emptyArray sees a
         * fully published array.
         */
        private static volatile Department[] _emptyArray;

        /**
         * Returns the same zero-length array on every call. The shared library lock is taken only
         * while the array is still null, and the second null check stops two racing threads from
         * each creating one.
         */
        public static Department[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Department[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1, 2 and 4 are unsigned 64-bit on the wire but held in a Java long, so values
         * above Long.MAX_VALUE read back as negative numbers.
         */
        public long remoteId;
        public long parentDepartmentRemoteId;
        public String name;
        public long circleId;
        public boolean isVirtualGroupDepartment;
        /**
         * Null means absent: it is neither written nor counted, and mergeFrom creates it only when
         * field 6 appears.
         */
        public DepartmentExtras extras;
        public boolean hasSon;
        /** A group corp's department that the login user may not open. */
        public boolean isGroupForbidAccess;

        /**
         * Delegates to clear so the defaults are set in one place.
         */
        public Department() {
            clear();
        }

        /**
         * Restores every field to its proto default and sets cachedSize to -1, so the next size
         * query recomputes instead of reusing a stale value. Returns this so a reset can be
         * chained with further calls.
         */
        public Department clear() {
            remoteId = 0L;
            parentDepartmentRemoteId = 0L;
            name = "";
            circleId = 0L;
            isVirtualGroupDepartment = false;
            extras = null;
            hasSon = false;
            isGroupForbidAccess = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when it differs from its default (0, empty, false or null),
         * so a freshly cleared Department writes nothing beyond what the base class adds.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                output.writeUInt64(2, this.parentDepartmentRemoteId);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.circleId != 0L) {
                output.writeUInt64(4, this.circleId);
            }
            if (this.isVirtualGroupDepartment) {
                output.writeBool(5, this.isVirtualGroupDepartment);
            }
            if (this.extras != null) {
                output.writeMessage(6, this.extras);
            }
            if (this.hasSon) {
                output.writeBool(7, this.hasSon);
            }
            if (this.isGroupForbidAccess) {
                output.writeBool(8, this.isGroupForbidAccess);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition; if the two disagreed, the length prefix written
         * for this message inside a parent would not match the bytes that follow. Example:
         * remoteId 5 alone costs 1 tag byte plus 1 varint byte, giving 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.parentDepartmentRemoteId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.circleId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.circleId);
            }
            if (this.isVirtualGroupDepartment) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isVirtualGroupDepartment);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.extras);
            }
            if (this.hasSon) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.hasSon);
            }
            if (this.isGroupForbidAccess) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isGroupForbidAccess);
            }
            return size;
        }

        /**
         * Loops until readTag returns 0 at end of input. A repeated scalar field overwrites the
         * earlier value, so the last occurrence wins. Unknown tags are skipped by
         * parseUnknownField, which returns false on an end-group tag and stops parsing there.
         */
        @Override
        public Department mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.parentDepartmentRemoteId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 32: {
                        this.circleId = input.readUInt64();
                        break;
                    }
                    case 40: {
                        this.isVirtualGroupDepartment = input.readBool();
                        break;
                    }
                    // Merges into an existing extras instead of replacing it, so two field-6
                    // chunks in one stream combine. Calling mergeFrom on a populated Department
                    // also keeps any extras values the new data does not set.
                    case 50: {
                        if (this.extras == null) {
                            this.extras = new DepartmentExtras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                    case 56: {
                        this.hasSon = input.readBool();
                        break;
                    }
                    // Tag 64 is field 8 with varint type 0, since 8 << 3 is 64.
                    case 64: {
                        this.isGroupForbidAccess = input.readBool();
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
         * Parses a complete byte array into a fresh Department; malformed or truncated data raises
         * InvalidProtocolBufferNanoException instead of returning an object.
         */
        public static Department parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Department(), data);
        }
    }

    /**
     * Extra ids and localized names carried as Department field 6, with the same default-skipping
     * rules; field 3 is a nested message.
     */
    public static final class DepartmentExtras extends MessageNano {

        private static volatile DepartmentExtras[] _emptyArray;

        /**
         * Same lazily created shared empty array as in Department.
         */
        public static DepartmentExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentExtras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long groupId;
        public long corpId;
        /**
         * Null means absent; mergeFrom creates it on the first field-3 occurrence and merges later
         * ones into it.
         */
        public PartyLanguages languageList;

        public DepartmentExtras() {
            clear();
        }

        public DepartmentExtras clear() {
            groupId = 0L;
            corpId = 0L;
            languageList = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(2, this.corpId);
            }
            if (this.languageList != null) {
                output.writeMessage(3, this.languageList);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
            }
            if (this.languageList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.languageList);
            }
            return size;
        }

        @Override
        public DepartmentExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.groupId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpId = input.readUInt64();
                        break;
                    }
                    // Reusing languageList means a later field-3 chunk appends to its info array
                    // rather than replacing it, because PartyLanguages.mergeFrom grows that array.
                    case 26: {
                        if (this.languageList == null) {
                            this.languageList = new PartyLanguages();
                        }
                        input.readMessage(this.languageList);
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

        public static DepartmentExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentExtras(), data);
        }
    }

    /**
     * Holds the LanguageInfo entries as repeated field 1; an empty list writes nothing.
     */
    public static final class PartyLanguages extends MessageNano {

        private static volatile PartyLanguages[] _emptyArray;

        public static PartyLanguages[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyLanguages[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * After clear it is the shared empty array, not null, but writeTo, computeSerializedSize
         * and mergeFrom all also accept null and treat it as empty.
         */
        public LanguageInfo[] info;

        public PartyLanguages() {
            clear();
        }

        public PartyLanguages clear() {
            info = LanguageInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.info != null) {
                for (LanguageInfo element : this.info) {
                    // Null elements are skipped, and computeSerializedSize skips them the same way
                    // so the two passes agree.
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
            if (this.info != null) {
                for (LanguageInfo element : this.info) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PartyLanguages mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many consecutive field-1 entries start here, including the
                        // one whose tag was just read, then rewinds to the current position, so
                        // the array grows once per run instead of once per entry.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.info == null ? 0 : this.info.length;
                        // Existing entries are kept and the new run goes after them. Example: 2
                        // existing entries and a run of 3 give length 5; indices 0 and 1 are
                        // copied, 2 and 3 are read in the loop, and 4 after it.
                        LanguageInfo[] newArray = new LanguageInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.info, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by a tag already known to be 10, so
                        // readTag consumes it without checking; the tag after the last entry is
                        // left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LanguageInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reading the last entry outside the loop means a run of 1 skips the loop
                        // entirely and consumes no extra tag.
                        newArray[i] = new LanguageInfo();
                        input.readMessage(newArray[i]);
                        this.info = newArray;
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

        public static PartyLanguages parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PartyLanguages(), data);
        }

        /**
         * One localized name: a language code as field 1 and the name bytes as field 2.
         */
        public static final class LanguageInfo extends MessageNano {

            private static volatile LanguageInfo[] _emptyArray;

            public static LanguageInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LanguageInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int languageType;
            /**
             * Kept as raw bytes, so this class does no character decoding.
             */
            public byte[] partyName;

            public LanguageInfo() {
                clear();
            }

            public LanguageInfo clear() {
                languageType = 0;
                partyName = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // writeInt32 sign-extends negative values, so a negative languageType costs 10
                // varint bytes; computeInt32Size counts the same.
                if (this.languageType != 0) {
                    output.writeInt32(1, this.languageType);
                }
                // Arrays.equals compares contents, so any zero-length array is omitted, not only
                // the shared EMPTY_BYTES instance.
                if (!java.util.Arrays.equals(this.partyName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.partyName);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.languageType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.languageType);
                }
                if (!java.util.Arrays.equals(this.partyName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.partyName);
                }
                return size;
            }

            @Override
            public LanguageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            this.languageType = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2 length-delimited; the bytes replace any earlier value.
                        case 18: {
                            this.partyName = input.readBytes();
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

            public static LanguageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LanguageInfo(), data);
            }
        }
    }

    /**
     * Three unsigned 64-bit ids as fields 1 to 3, read with tags 8, 16 and 24; each zero id is
     * omitted on write.
     */
    public static final class DepartmentKey extends MessageNano {

        private static volatile DepartmentKey[] _emptyArray;

        public static DepartmentKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long groupId;
        public long corpId;
        public long partyId;

        public DepartmentKey() {
            clear();
        }

        /**
         * Zeros all three ids and invalidates the cached size; returns this for chaining.
         */
        public DepartmentKey clear() {
            groupId = 0L;
            corpId = 0L;
            partyId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (groupId != 0L) {
                output.writeUInt64(1, groupId);
            }
            if (corpId != 0L) {
                output.writeUInt64(2, corpId);
            }
            if (partyId != 0L) {
                output.writeUInt64(3, partyId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, groupId);
            }
            if (corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpId);
            }
            if (partyId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, partyId);
            }
            return size;
        }

        /**
         * Same read loop as Department: the last occurrence of a field wins and unknown fields are
         * skipped.
         */
        @Override
        public DepartmentKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        groupId = input.readUInt64();
                        break;
                    case 16:
                        corpId = input.readUInt64();
                        break;
                    case 24:
                        partyId = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DepartmentKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentKey(), data);
        }
    }

    /**
     * Holds PathInfo entries as repeated field 1, in array order.
     */
    public static final class DepartmentPathInfos extends MessageNano {

        private static volatile DepartmentPathInfos[] _emptyArray;

        public static DepartmentPathInfos[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentPathInfos[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** A department's short name and its full path name. */
        public static final class PathInfo extends MessageNano {

            /**
             * Same lazily created shared empty array pattern, used by clear as the default for
             * infos.
             */
            private static volatile PathInfo[] _emptyArray;

            public static PathInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new PathInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * The constructor sets both to the shared empty array and there is no clear method, so
             * a reused instance keeps its old values and cachedSize until they are assigned.
             */
            public byte[] briefName;
            public byte[] fullName;

            public PathInfo() {
                briefName = WireFormatNano.EMPTY_BYTES;
                fullName = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Unlike the other messages, both fields are written even when empty. An empty
                // PathInfo is therefore 4 bytes, a tag and a zero length for each field, and
                // computeSerializedSize counts the same.
                output.writeBytes(1, this.briefName);
                output.writeBytes(2, this.fullName);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                return super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, this.briefName)
                        + CodedOutputByteBufferNano.computeBytesSize(2, this.fullName);
            }

            /**
             * If-else form of the same read loop: tag 10 is field 1 and tag 18 is field 2, both
             * length-delimited, and the last occurrence wins.
             */
            @Override
            public PathInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        this.briefName = input.readBytes();
                    } else if (tag == 18) {
                        this.fullName = input.readBytes();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Expected to stay non-null with non-null elements, since writeTo, computeSerializedSize
         * and mergeFrom use it without a null check.
         */
        public PathInfo[] infos;

        public DepartmentPathInfos() {
            clear();
        }

        public DepartmentPathInfos clear() {
            infos = PathInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One field-1 entry per element in array order, so order survives a round trip.
            for (PathInfo element : this.infos) {
                output.writeMessage(1, element);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (PathInfo element : this.infos) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
            return size;
        }

        @Override
        public DepartmentPathInfos mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive field-1 entries, including the current
                        // one, and rewinds so the array is sized once per run.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Keeps existing entries and pads with nulls that the loop fills. Example:
                        // 1 existing entry and a run of 2 give length 3; k takes 1 and 2, and only
                        // k = 1 consumes the following tag.
                        PathInfo[] newArray = java.util.Arrays.copyOf(this.infos, this.infos.length + length);
                        for (int k = this.infos.length; k < newArray.length; k++) {
                            newArray[k] = new PathInfo();
                            input.readMessage(newArray[k]);
                            // The tag after the last entry is not consumed here, so the outer
                            // loop's readTag sees it.
                            if (k < newArray.length - 1) {
                                input.readTag();
                            }
                        }
                        this.infos = newArray;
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
         * Parses a whole byte array into a fresh instance, throwing on malformed data.
         */
        public static DepartmentPathInfos parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentPathInfos(), data);
        }
    }
}
