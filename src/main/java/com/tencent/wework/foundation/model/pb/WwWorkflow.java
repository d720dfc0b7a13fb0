/*
 * Defines four protobuf-nano messages for workflow data: an app's name and icon links, an expense
 * record, a leave record and an attachment key. Every class follows the same cycle. The
 * constructor calls clear() to set each field to its default. writeTo and computeSerializedSize
 * emit and measure only the fields that differ from that default. mergeFrom reads tags until the
 * input ends, overwrites each known field and skips the rest, and parseFrom fills a fresh instance
 * from a byte array.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwWorkflow {

    /**
     * Never instantiated; the outer class only groups the nested message types.
     */
    private WwWorkflow() {
    }


    public static final class CommAppList extends MessageNano {

        /**
         * Shared zero-length array, built at most once; volatile so that a thread that reads it as
         * non-null also sees the finished array.
         */
        private static volatile CommAppList[] _emptyArray;

        public static CommAppList[] emptyArray() {
            // Double-checked locking: the unlocked check skips the lock once the array exists, and
            // the second check inside the lock keeps two threads that both saw null from each
            // building one.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * After clear() none of these is null; writeTo and computeSerializedSize call equals on
         * them, so a caller must not set them to null.
         */
        public String name;
        public String iconUrl;
        public String worklogIconUrl;

        public CommAppList() {
            clear();
        }

        /**
         * Resets every field to its protobuf default and sets cachedSize to -1, so the next size
         * query recomputes instead of reusing a stale total; returns this so calls can chain.
         */
        public CommAppList clear() {
            name = "";
            iconUrl = "";
            worklogIconUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is the default and is not written, so after a round trip a field set
            // to "" cannot be told apart from an absent one.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(2, this.iconUrl);
            }
            if (!this.worklogIconUrl.equals("")) {
                output.writeString(3, this.worklogIconUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must skip exactly the fields that writeTo skips, because the output buffer is sized
            // from this total; for name "abc", field 1 adds 1 tag byte, 1 length byte and 3 data
            // bytes, 5 in all.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.iconUrl);
            }
            if (!this.worklogIconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.worklogIconUrl);
            }
            return size;
        }

        @Override
        public CommAppList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop; each tag is the
                // field number shifted left three bits plus the wire type, so 10 is field 1 with
                // type 2 (length-delimited), 18 is field 2 and 26 is field 3.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A field number seen twice overwrites the earlier value, so the last
                        // occurrence wins.
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.worklogIconUrl = input.readString();
                        break;
                    }
                    default:
                        // Skips a field this class does not know, and the value is dropped rather
                        // than kept; false comes back on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses the whole array into a new instance; malformed or truncated bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static CommAppList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommAppList(), data);
        }
    }

    public static final class ScExpensesInfo extends MessageNano {

        private static volatile ScExpensesInfo[] _emptyArray;

        public static ScExpensesInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * exTime uses the unsigned 32-bit encoding: a wire value above 2^31-1 comes back as a
         * negative int, and a negative int is written as its unsigned value in 5 varint bytes.
         */
        public int exTime;
        public String exLink;
        public String exTypeName;
        /**
         * exType and exStatus are signed int32: a negative value is sign-extended to a 10-byte
         * varint, so computeInt32Size(4, -1) gives 11.
         */
        public int exType;
        /**
         * Carried as uint64 in a signed long; any nonzero value, negative ones included, is
         * written, and a negative long stands for a value above 2^63-1.
         */
        public long exMoney;
        public String reason;
        public int exStatus;

        public ScExpensesInfo() {
            clear();
        }

        public ScExpensesInfo clear() {
            exTime = 0;
            exLink = "";
            exTypeName = "";
            exType = 0;
            exMoney = 0L;
            reason = "";
            exStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.exTime != 0) {
                output.writeUInt32(1, this.exTime);
            }
            if (!this.exLink.equals("")) {
                output.writeString(2, this.exLink);
            }
            if (!this.exTypeName.equals("")) {
                output.writeString(3, this.exTypeName);
            }
            if (this.exType != 0) {
                output.writeInt32(4, this.exType);
            }
            // For exMoney = 300 this writes 1 tag byte plus 2 varint bytes.
            if (this.exMoney != 0L) {
                output.writeUInt64(5, this.exMoney);
            }
            if (!this.reason.equals("")) {
                output.writeString(6, this.reason);
            }
            if (this.exStatus != 0) {
                output.writeInt32(7, this.exStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.exTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.exTime);
            }
            if (!this.exLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.exLink);
            }
            if (!this.exTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.exTypeName);
            }
            if (this.exType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.exType);
            }
            if (this.exMoney != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.exMoney);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.reason);
            }
            if (this.exStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.exStatus);
            }
            return size;
        }

        @Override
        public ScExpensesInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Varint fields have wire type 0 and string fields type 2: 8 is field 1, 32 is
                // field 4, 40 is field 5, 50 is field 6 and 56 is field 7.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.exTime = input.readUInt32();
                        break;
                    }
                    case 18: {
                        this.exLink = input.readString();
                        break;
                    }
                    case 26: {
                        this.exTypeName = input.readString();
                        break;
                    }
                    case 32: {
                        this.exType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.exMoney = input.readUInt64();
                        break;
                    }
                    case 50: {
                        this.reason = input.readString();
                        break;
                    }
                    case 56: {
                        this.exStatus = input.readInt32();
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

        public static ScExpensesInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScExpensesInfo(), data);
        }
    }

    public static final class ScLeaveInfo extends MessageNano {

        private static volatile ScLeaveInfo[] _emptyArray;

        public static ScLeaveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScLeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * applyTime, leaveStartTime, leaveEndTime and totalTime use the unsigned encoding, and
         * leaveType and spStatus the signed one; a zero in any of them is not written and reads
         * back as 0.
         */
        public int applyTime;
        public int leaveStartTime;
        public int leaveEndTime;
        public String link;
        public String leaveTypeName;
        public int leaveType;
        public int totalTime;
        public int spStatus;

        public ScLeaveInfo() {
            clear();
        }

        public ScLeaveInfo clear() {
            applyTime = 0;
            leaveStartTime = 0;
            leaveEndTime = 0;
            link = "";
            leaveTypeName = "";
            leaveType = 0;
            totalTime = 0;
            spStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order, 1 to 8, matching the order of the checks in
            // computeSerializedSize.
            if (this.applyTime != 0) {
                output.writeUInt32(1, this.applyTime);
            }
            if (this.leaveStartTime != 0) {
                output.writeUInt32(2, this.leaveStartTime);
            }
            if (this.leaveEndTime != 0) {
                output.writeUInt32(3, this.leaveEndTime);
            }
            if (!this.link.equals("")) {
                output.writeString(4, this.link);
            }
            if (!this.leaveTypeName.equals("")) {
                output.writeString(5, this.leaveTypeName);
            }
            if (this.leaveType != 0) {
                output.writeInt32(6, this.leaveType);
            }
            if (this.totalTime != 0) {
                output.writeUInt32(7, this.totalTime);
            }
            if (this.spStatus != 0) {
                output.writeInt32(8, this.spStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.applyTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.applyTime);
            }
            if (this.leaveStartTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.leaveStartTime);
            }
            if (this.leaveEndTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.leaveEndTime);
            }
            if (!this.link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.link);
            }
            if (!this.leaveTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.leaveTypeName);
            }
            if (this.leaveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.leaveType);
            }
            if (this.totalTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.totalTime);
            }
            if (this.spStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.spStatus);
            }
            return size;
        }

        @Override
        public ScLeaveInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8, 16 and 24 are fields 1 to 3 as varints, 34 and 42 are fields 4 and 5 as
                // strings, and 48, 56 and 64 are fields 6 to 8 as varints.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.applyTime = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.leaveStartTime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.leaveEndTime = input.readUInt32();
                        break;
                    }
                    case 34: {
                        this.link = input.readString();
                        break;
                    }
                    case 42: {
                        this.leaveTypeName = input.readString();
                        break;
                    }
                    case 48: {
                        this.leaveType = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.totalTime = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.spStatus = input.readInt32();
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

        public static ScLeaveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScLeaveInfo(), data);
        }
    }

    public static final class AttachmentKey extends MessageNano {

        private static volatile AttachmentKey[] _emptyArray;

        public static AttachmentKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttachmentKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Either key part may be absent on the wire and then reads back as "".
         */
        public String fileid;
        public String checkcode;

        public AttachmentKey() {
            clear();
        }

        public AttachmentKey clear() {
            fileid = "";
            checkcode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A key with both parts empty writes no bytes at all, and its serialized size is 0.
            if (!this.fileid.equals("")) {
                output.writeString(1, this.fileid);
            }
            if (!this.checkcode.equals("")) {
                output.writeString(2, this.checkcode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.fileid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fileid);
            }
            if (!this.checkcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.checkcode);
            }
            return size;
        }

        @Override
        public AttachmentKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings.
                    case 10: {
                        this.fileid = input.readString();
                        break;
                    }
                    case 18: {
                        this.checkcode = input.readString();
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

        public static AttachmentKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttachmentKey(), data);
        }
    }
}
