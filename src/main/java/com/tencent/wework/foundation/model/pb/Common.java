/*
 * Holds nano-protobuf message classes for user-profile data: robot settings, custom attribute
 * filters and values, imported members, emotion ids, remark phones and per-address mail
 * blocklists, plus two string keys for profile settings. For most classes, writeTo emits the
 * fields that differ from their defaults in field-number order, and computeSerializedSize counts
 * the same fields under the same tests. mergeFrom reads tags until the input ends, stores the
 * fields it knows and skips the rest. SelfAttrInfo nests AttrInfo records, which may hold an
 * AttrUrlInfo and an AttrAppInfo, and GlobalMailSetting nests BlackMailAddr records. The only
 * shared state is each class's static zero-length array, created lazily under the library's common
 * lock.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Messages common to the app's protocols; fields are added as their users need them. */
public final class Common {

    /** The setting that limits calls through the corp's lines to the corp's own members (Boolean). */
    public static final String cMDBOOLVOIPRANGE = "voipRange";
    /** The profile's mail setting (GlobalMailSetting). */
    public static final String cMDMAILSETTING = "mailSetting";

    /**
     * Private so that the holder class cannot be instantiated; only its nested types and constants
     * are used.
     */
    private Common() {
    }

    /**
     * Has no writeTo or computeSerializedSize of its own, so those come from MessageNano, and its
     * mergeFrom stores nothing.
     */
    public static final class UserInfo extends MessageNano {

        /** The account's attribute bits (as the user record's {@code attr}). */
        public long attr;

        public UserInfo() {
            // A cachedSize of -1 tells MessageNano that the size has not been computed, so
            // getSerializedSize will call computeSerializedSize first.
            cachedSize = -1;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until readTag returns 0, which it does only at the end of the buffer or of the
            // enclosing message's length limit.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Every tag goes here: parseUnknownField skips the field's payload and returns
                // false only on an end-group tag, which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * On the wire, field 1 is a varint bool and field 2 is a varint uint64, so a reader sees tags
     * 8 and 16.
     */
    public static final class RobotProfile extends MessageNano {

        /** The robot is switched off. */
        public boolean bClose;
        /** The vid of the user who made the robot. */
        public long creatorVid;

        public RobotProfile() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their defaults are left out, which is lossless because a reader that
            // sees no field 1 keeps false.
            if (this.bClose) {
                output.writeBool(1, this.bClose);
            }
            if (this.creatorVid != 0L) {
                output.writeUInt64(2, this.creatorVid);
            }
            // Written last so that anything the base class emits follows this message's own
            // fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly what writeTo tests, or the length prefix a parent writes for this
            // message will not match its bytes. For example, bClose true and creatorVid 300 give 2
            // bytes (tag and bool) plus 3 bytes (tag and two varint bytes for 300), for a total of
            // 5.
            int size = super.computeSerializedSize();
            if (this.bClose) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.bClose);
            }
            if (this.creatorVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.creatorVid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is (field number << 3) | wire type, so 8 is field 1 with wire type 0
                // (varint). If the field repeats, the last value wins.
                if (tag == 8) {
                    this.bClose = input.readBool();
                    continue;
                }
                // 16 = (2 << 3) | 0, so this is the creator's vid as a varint.
                if (tag == 16) {
                    this.creatorVid = input.readUInt64();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class HalfSelfAttr extends MessageNano {

        /**
         * Volatile so that a thread which sees a non-null value also sees the fully built array in
         * the double-checked lock below.
         */
        private static volatile HalfSelfAttr[] _emptyArray;

        /**
         * Returns one shared zero-length array, which callers can use as a default for repeated
         * fields. The lock is taken only while the array is still null, and the second check stops
         * two racing threads from each creating one.
         */
        public static HalfSelfAttr[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HalfSelfAttr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String fieldId;
        public boolean isFiltermodeOn;
        public boolean isHaveValue;

        public HalfSelfAttr() {
            clear();
        }

        /**
         * Resets every field to its wire default and returns this so that calls can chain;
         * cachedSize is reset because any earlier size no longer holds.
         */
        public HalfSelfAttr clear() {
            fieldId = "";
            isFiltermodeOn = false;
            isHaveValue = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty fieldId is not written, so an empty id and a missing id read back the same
            // way.
            if (!this.fieldId.equals("")) {
                output.writeString(1, this.fieldId);
            }
            if (this.isFiltermodeOn) {
                output.writeBool(2, this.isFiltermodeOn);
            }
            if (this.isHaveValue) {
                output.writeBool(3, this.isHaveValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A string costs its tag byte, a varint length and its UTF-8 bytes, so "abc" as field
            // 1 adds 1 + 1 + 3 = 5.
            if (!this.fieldId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fieldId);
            }
            if (this.isFiltermodeOn) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isFiltermodeOn);
            }
            if (this.isHaveValue) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isHaveValue);
            }
            return size;
        }

        /**
         * Merges into the current values instead of resetting them, so a field absent from the
         * input keeps what the object already held.
         */
        @Override
        public HalfSelfAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (1 << 3) | 2, meaning field 1 is length-delimited and holds the fieldId
                    // string.
                    case 10: {
                        this.fieldId = input.readString();
                        break;
                    }
                    // 16 is field 2 as a varint, and 24 below is field 3 as a varint; both are
                    // read as bools.
                    case 16: {
                        this.isFiltermodeOn = input.readBool();
                        break;
                    }
                    case 24: {
                        this.isHaveValue = input.readBool();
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
         * Builds a fresh instance and merges the whole array into it. The library throws
         * InvalidProtocolBufferNanoException when the bytes are malformed or are cut short.
         */
        public static HalfSelfAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HalfSelfAttr(), data);
        }
    }

    /**
     * Encodes name as field 1 and mobile as field 2, both strings, and unionid as field 3, raw
     * bytes; none of these fields are written when empty.
     */
    public static final class ImportMemberItem extends MessageNano {

        private static volatile ImportMemberItem[] _emptyArray;

        public static ImportMemberItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImportMemberItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String name;
        public String mobile;
        public byte[] unionid;

        public ImportMemberItem() {
            clear();
        }

        public ImportMemberItem clear() {
            name = "";
            mobile = "";
            // Starts on the library's shared zero-length array; readBytes later replaces the
            // reference rather than writing into it.
            unionid = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.mobile.equals("")) {
                output.writeString(2, this.mobile);
            }
            // Arrays.equals compares contents, so any zero-length array counts as empty here, not
            // just the shared instance.
            if (!java.util.Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.unionid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.mobile);
            }
            if (!java.util.Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.unionid);
            }
            return size;
        }

        @Override
        public ImportMemberItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    // 18 = (2 << 3) | 2, and 26 below = (3 << 3) | 2; both are length-delimited
                    // fields.
                    case 18: {
                        this.mobile = input.readString();
                        break;
                    }
                    case 26: {
                        this.unionid = input.readBytes();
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

        public static ImportMemberItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImportMemberItem(), data);
        }
    }

    public static final class GlobalEmotionList extends MessageNano {

        private static volatile GlobalEmotionList[] _emptyArray;

        public static GlobalEmotionList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalEmotionList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A repeated bytes field: each element goes out as its own field-1 entry, and their order
         * is kept.
         */
        public byte[][] emotionid;

        public GlobalEmotionList() {
            clear();
        }

        public GlobalEmotionList clear() {
            emotionid = WireFormatNano.EMPTY_BYTES_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped rather than written, and the size loop below skips them
            // too, so the two methods still agree.
            if (this.emotionid != null && this.emotionid.length > 0) {
                for (int i = 0; i < this.emotionid.length; i++) {
                    byte[] element = this.emotionid[i];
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
            if (this.emotionid != null && this.emotionid.length > 0) {
                for (int i = 0; i < this.emotionid.length; i++) {
                    byte[] element = this.emotionid[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalEmotionList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive tag-10 fields that starts with the one
                        // just read, then rewinds the input; the count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starting at the current length appends the new run after any elements
                        // already merged.
                        int i = this.emotionid == null ? 0 : this.emotionid.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.emotionid, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a tag already known to be
                        // 10, so readTag only consumes it. For example, 2 existing ids and a run
                        // of 3 make a 5-slot array: slots 2 and 3 are read in this loop and slot 4
                        // after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag sees whatever follows the run.
                        newArray[i] = input.readBytes();
                        this.emotionid = newArray;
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

        public static GlobalEmotionList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalEmotionList(), data);
        }
    }

    /**
     * Field 1 is name and field 2 is url; both are kept as undecoded bytes.
     */
    public static final class AttrUrlInfo extends MessageNano {

        private static volatile AttrUrlInfo[] _emptyArray;

        public static AttrUrlInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttrUrlInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] name;
        public byte[] url;

        public AttrUrlInfo() {
            clear();
        }

        public AttrUrlInfo clear() {
            name = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty array is not written, so a reader keeps EMPTY_BYTES for that field.
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
            }
            return size;
        }

        @Override
        public AttrUrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.url = input.readBytes();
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

        public static AttrUrlInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttrUrlInfo(), data);
        }
    }

    /**
     * Fields 1 to 3 are username, appId and name as raw bytes, and each is left out when empty.
     */
    public static final class AttrAppInfo extends MessageNano {

        private static volatile AttrAppInfo[] _emptyArray;

        public static AttrAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttrAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] username;
        public byte[] appId;
        public byte[] name;

        public AttrAppInfo() {
            clear();
        }

        public AttrAppInfo clear() {
            username = WireFormatNano.EMPTY_BYTES;
            appId = WireFormatNano.EMPTY_BYTES;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.username);
            }
            if (!java.util.Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.appId);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.username);
            }
            if (!java.util.Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.appId);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
            }
            return size;
        }

        @Override
        public AttrAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.username = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.appId = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.name = input.readBytes();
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

        public static AttrAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttrAppInfo(), data);
        }
    }

    /**
     * One attribute record: field 1 is an int32 type, fields 2 to 4 are id, name and value as
     * bytes, and fields 5 and 6 are optional nested messages.
     */
    public static final class AttrInfo extends MessageNano {

        private static volatile AttrInfo[] _emptyArray;

        public static AttrInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int fieldType;
        public byte[] fieldId;
        public byte[] fieldName;
        public byte[] fieldValue;
        /**
         * A null urlInfo or appInfo means the nested message is absent, and it is then left out of
         * the output.
         */
        public AttrUrlInfo urlInfo;
        public AttrAppInfo appInfo;

        public AttrInfo() {
            clear();
        }

        public AttrInfo clear() {
            fieldType = 0;
            fieldId = WireFormatNano.EMPTY_BYTES;
            fieldName = WireFormatNano.EMPTY_BYTES;
            fieldValue = WireFormatNano.EMPTY_BYTES;
            // The nested messages are dropped rather than cleared, so after clear the record
            // carries neither of them.
            urlInfo = null;
            appInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative int32 is sign-extended to a 10-byte varint, so fieldType -1 costs 11
            // bytes with its tag, while 1 costs 2.
            if (this.fieldType != 0) {
                output.writeInt32(1, this.fieldType);
            }
            if (!java.util.Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fieldId);
            }
            if (!java.util.Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fieldName);
            }
            if (!java.util.Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.fieldValue);
            }
            // writeMessage writes the tag, then the nested message's serialized size as a length,
            // then its bytes; the size comes from that message's computeSerializedSize.
            if (this.urlInfo != null) {
                output.writeMessage(5, this.urlInfo);
            }
            if (this.appInfo != null) {
                output.writeMessage(6, this.appInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fieldType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.fieldType);
            }
            if (!java.util.Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fieldId);
            }
            if (!java.util.Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fieldName);
            }
            if (!java.util.Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.fieldValue);
            }
            if (this.urlInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.urlInfo);
            }
            if (this.appInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.appInfo);
            }
            return size;
        }

        @Override
        public AttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; the int32 that readInt32 returns is stored
                    // without a range check.
                    case 8: {
                        this.fieldType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.fieldId = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.fieldName = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.fieldValue = input.readBytes();
                        break;
                    }
                    // 42 = (5 << 3) | 2. An existing urlInfo is reused, so a second field-5 entry
                    // merges into the first instead of replacing it.
                    case 42: {
                        if (this.urlInfo == null) {
                            this.urlInfo = new AttrUrlInfo();
                        }
                        // readMessage limits the input to the length prefix, so the nested
                        // mergeFrom ends at that limit and this loop then continues.
                        input.readMessage(this.urlInfo);
                        break;
                    }
                    // 50 = (6 << 3) | 2, and this field follows the same reuse-and-merge rule as
                    // urlInfo.
                    case 50: {
                        if (this.appInfo == null) {
                            this.appInfo = new AttrAppInfo();
                        }
                        input.readMessage(this.appInfo);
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

        public static AttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttrInfo(), data);
        }
    }

    /**
     * Wraps a repeated list of AttrInfo records under field 1.
     */
    public static final class SelfAttrInfo extends MessageNano {

        private static volatile SelfAttrInfo[] _emptyArray;

        public static SelfAttrInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SelfAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttrInfo[] attrs;

        public SelfAttrInfo() {
            clear();
        }

        public SelfAttrInfo clear() {
            // Uses AttrInfo's shared empty array; mergeFrom always builds a new array, so the
            // shared one is never filled.
            attrs = AttrInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, and each remaining record goes out as a length-prefixed
            // field-1 message.
            if (this.attrs != null) {
                for (AttrInfo element : this.attrs) {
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
            if (this.attrs != null) {
                for (AttrInfo element : this.attrs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SelfAttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Uses the same run-counting append as GlobalEmotionList, but each slot
                        // gets a fresh AttrInfo that readMessage fills.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.attrs == null ? 0 : this.attrs.length;
                        AttrInfo[] newArray = new AttrInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.attrs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AttrInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next element in the run, which
                            // getRepeatedFieldArrayLength has already shown to be 10.
                            input.readTag();
                        }
                        // The last record of the run is read without consuming a further tag, so
                        // the outer loop's readTag reads the next field.
                        newArray[i] = new AttrInfo();
                        input.readMessage(newArray[i]);
                        this.attrs = newArray;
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

        public static SelfAttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SelfAttrInfo(), data);
        }
    }

    /** A phone number noted in a contact's remark. */
    public static final class RemarkPhoneInfo extends MessageNano {

        /**
         * Field 1, raw bytes; there is no clear method, so the constructor sets the default.
         */
        public byte[] phone;

        public RemarkPhoneInfo() {
            phone = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A length test gives the same result as comparing with EMPTY_BYTES: an empty phone is
            // not written.
            if (this.phone.length > 0) {
                output.writeBytes(1, this.phone);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.phone.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.phone);
            }
            return size;
        }

        @Override
        public RemarkPhoneInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1, length-delimited; if it repeats, the last phone read wins.
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.phone = input.readBytes();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The mail settings kept with the profile: each login address's blocked senders. */
    public static final class GlobalMailSetting extends MessageNano {

        /**
         * Field 1, repeated: each entry is one login address and its blocked senders.
         */
        public BlackMailAddr[] blackmailaddrlist;

        public GlobalMailSetting() {
            // Each instance gets its own zero-length array rather than a shared one.
            blackmailaddrlist = new BlackMailAddr[0];
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every element is written as a length-prefixed field-1 message, in array order.
            for (BlackMailAddr element : this.blackmailaddrlist) {
                output.writeMessage(1, element);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (BlackMailAddr element : this.blackmailaddrlist) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
            return size;
        }

        @Override
        public GlobalMailSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Each field-1 entry is read into a new BlackMailAddr and appended by copying
                    // the array one slot longer. Three entries therefore make arrays of length 1,
                    // 2 and 3 in turn.
                    BlackMailAddr element = new BlackMailAddr();
                    input.readMessage(element);
                    this.blackmailaddrlist = java.util.Arrays.copyOf(this.blackmailaddrlist, this.blackmailaddrlist.length + 1);
                    this.blackmailaddrlist[this.blackmailaddrlist.length - 1] = element;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** One login mail address (keymailaddr) and the sender addresses it blocks. */
    public static final class BlackMailAddr extends MessageNano {

        /**
         * keymailaddr is field 1 (the login address); blackMailaddr is field 2, repeated, one
         * blocked sender per element.
         */
        public byte[] keymailaddr;
        public byte[][] blackMailaddr;

        public BlackMailAddr() {
            keymailaddr = WireFormatNano.EMPTY_BYTES;
            blackMailaddr = WireFormatNano.EMPTY_BYTES_ARRAY;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.keymailaddr.length > 0) {
                output.writeBytes(1, this.keymailaddr);
            }
            // Elements are written even when zero-length, unlike keymailaddr, so an empty entry
            // still costs 2 bytes (tag and a zero length) and reads back as an empty element.
            for (byte[] element : this.blackMailaddr) {
                output.writeBytes(2, element);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.keymailaddr.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.keymailaddr);
            }
            for (byte[] element : this.blackMailaddr) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, element);
            }
            return size;
        }

        @Override
        public BlackMailAddr mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // If field 1 appears twice, the later address replaces the earlier one.
                    this.keymailaddr = input.readBytes();
                } else if (tag == 18) {
                    // Each field-2 entry grows the array by one and stores the bytes in the new
                    // last slot, so input order is kept.
                    this.blackMailaddr = java.util.Arrays.copyOf(this.blackMailaddr, this.blackMailaddr.length + 1);
                    this.blackMailaddr[this.blackMailaddr.length - 1] = input.readBytes();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
