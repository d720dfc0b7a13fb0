/*
 * Defines a conversation message and its member message on the protobuf nano runtime. Conversation
 * holds ids, a type, strings, many boolean flags, a repeated list of ConvMember records and three
 * repeated lists of 64-bit ids; ConvMember holds one member's id, two flags and a nickname. Both
 * classes share one cycle: clear sets defaults, computeSerializedSize sums the bytes of
 * non-default fields, writeTo emits them, and mergeFrom reads tagged records back, appending to
 * repeated fields rather than replacing them. Conversation nests each ConvMember through
 * writeMessage and readMessage, and parseFrom builds a fresh instance from a byte array.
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
 * Non-instantiable holder whose private constructor keeps it a namespace for the nested message
 * classes.
 */
public final class WwConversation {

    private WwConversation() {
    }

    /**
     * Uses field numbers 1 to 10 and 30 to 49; numbers above 15 take a two-byte tag on the wire.
     * Zero, false, empty strings and empty arrays count as absent and are not encoded.
     */
    public static final class Conversation extends MessageNano {

        /**
         * Shared zero-length Conversation array built once under InternalNano.LAZY_INIT_LOCK;
         * volatile lets the double-checked read see a fully built array.
         */
        private static volatile Conversation[] _emptyArray;

        public static Conversation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Conversation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public long remoteId;
        public int type;
        /**
         * Null entries are skipped when sizing and writing, so they do not survive an encode and
         * decode round trip.
         */
        public ConvMember[] members;
        public boolean isExternalCustomerService;
        public String name;
        public String avatarUrl;
        public long fwId;

        public long creatorId;
        /**
         * These three id lists are encoded unpacked, one tag per value; clear points them at the
         * shared EMPTY_LONG_ARRAY, and writeTo and computeSerializedSize also accept null.
         */
        public long[] subAdmins;
        public long[] forbidSpeakMembers;
        public long[] pendingMembers;
        public boolean wholeStaff;
        public boolean externalGroup;
        public boolean external;
        public boolean dismissed;
        public boolean hidden;
        public boolean system;
        public boolean app;
        public boolean robot;
        public boolean innerCustomerService;
        public boolean allowAtAll;
        public boolean restricted;
        public boolean newGroup;
        public String wechatGroupId;
        public boolean folded;
        public boolean disabled;
        public boolean unselectable;

        /**
         * Fields 9 and 10, declared apart from the others; writeTo emits them last, but a decoder
         * reads fields in any order.
         */
        public long createTime;
        public long modifyTime;

        public Conversation() {
            clear();
        }

        /**
         * Repeated fields are set to shared empty arrays, so clearing allocates nothing; since
         * mergeFrom appends to repeated fields, clear an instance before reusing it or its old
         * entries remain.
         */
        public Conversation clear() {
            createTime = 0L;
            modifyTime = 0L;
            id = 0L;
            remoteId = 0L;
            type = 0;
            members = ConvMember.emptyArray();
            isExternalCustomerService = false;
            name = "";
            avatarUrl = "";
            fwId = 0L;
            creatorId = 0L;
            subAdmins = WireFormatNano.EMPTY_LONG_ARRAY;
            forbidSpeakMembers = WireFormatNano.EMPTY_LONG_ARRAY;
            pendingMembers = WireFormatNano.EMPTY_LONG_ARRAY;
            wholeStaff = false;
            externalGroup = false;
            external = false;
            dismissed = false;
            hidden = false;
            system = false;
            app = false;
            robot = false;
            innerCustomerService = false;
            allowAtAll = false;
            restricted = false;
            newGroup = false;
            wechatGroupId = "";
            folded = false;
            disabled = false;
            unselectable = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8, then 30 to 49, then 9 and 10; the order does not affect decoding.
         * name, avatarUrl and wechatGroupId must be non-null because equals is called on them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (this.remoteId != 0L) {
                output.writeUInt64(2, this.remoteId);
            }
            // Written as a signed int32, so a negative type takes the full 10-byte varint;
            // computeInt32Size counts it the same way.
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            // Each non-null member becomes its own field-4 record: tag, length prefix from the
            // member's cached size, then the member's fields.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ConvMember element = this.members[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.isExternalCustomerService) {
                output.writeBool(5, this.isExternalCustomerService);
            }
            if (!this.name.equals("")) {
                output.writeString(6, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(7, this.avatarUrl);
            }
            if (this.fwId != 0L) {
                output.writeUInt64(8, this.fwId);
            }
            if (this.creatorId != 0L) {
                output.writeUInt64(30, this.creatorId);
            }
            // Unpacked encoding writes the two-byte field-31 tag before every value, which is why
            // the size code multiplies the tag size by the array length.
            if (this.subAdmins != null && this.subAdmins.length > 0) {
                for (int i = 0; i < this.subAdmins.length; i++) {
                    output.writeUInt64(31, this.subAdmins[i]);
                }
            }
            if (this.forbidSpeakMembers != null && this.forbidSpeakMembers.length > 0) {
                for (int i = 0; i < this.forbidSpeakMembers.length; i++) {
                    output.writeUInt64(32, this.forbidSpeakMembers[i]);
                }
            }
            if (this.pendingMembers != null && this.pendingMembers.length > 0) {
                for (int i = 0; i < this.pendingMembers.length; i++) {
                    output.writeUInt64(33, this.pendingMembers[i]);
                }
            }
            if (this.wholeStaff) {
                output.writeBool(34, this.wholeStaff);
            }
            if (this.externalGroup) {
                output.writeBool(35, this.externalGroup);
            }
            if (this.external) {
                output.writeBool(36, this.external);
            }
            if (this.dismissed) {
                output.writeBool(37, this.dismissed);
            }
            if (this.hidden) {
                output.writeBool(38, this.hidden);
            }
            if (this.system) {
                output.writeBool(39, this.system);
            }
            if (this.app) {
                output.writeBool(40, this.app);
            }
            if (this.robot) {
                output.writeBool(41, this.robot);
            }
            if (this.innerCustomerService) {
                output.writeBool(42, this.innerCustomerService);
            }
            if (this.allowAtAll) {
                output.writeBool(43, this.allowAtAll);
            }
            if (this.restricted) {
                output.writeBool(44, this.restricted);
            }
            if (this.newGroup) {
                output.writeBool(45, this.newGroup);
            }
            if (!this.wechatGroupId.equals("")) {
                output.writeString(46, this.wechatGroupId);
            }
            if (this.folded) {
                output.writeBool(47, this.folded);
            }
            if (this.disabled) {
                output.writeBool(48, this.disabled);
            }
            if (this.unselectable) {
                output.writeBool(49, this.unselectable);
            }
            if (this.createTime != 0L) {
                output.writeUInt64(9, this.createTime);
            }
            if (this.modifyTime != 0L) {
                output.writeUInt64(10, this.modifyTime);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same fields writeTo emits, in a different order, which is harmless for a sum;
         * the total becomes the length prefix when this message is nested and is cached by
         * getSerializedSize.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.createTime);
            }
            if (this.modifyTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.modifyTime);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.remoteId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            // Null members add nothing, matching writeTo; each counted member adds its tag, its
            // length prefix and its body through computeMessageSize.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ConvMember element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.isExternalCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isExternalCustomerService);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.avatarUrl);
            }
            if (this.fwId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.fwId);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(30, this.creatorId);
            }
            if (this.subAdmins != null && this.subAdmins.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.subAdmins.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.subAdmins[i]);
                }
                // Example: subAdmins {5, 300} gives dataSize 1 + 2 = 3, plus two 2-byte tags for
                // field 31, so 3 + 2 * 2 = 7 bytes.
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(31) * this.subAdmins.length;
            }
            if (this.forbidSpeakMembers != null && this.forbidSpeakMembers.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.forbidSpeakMembers.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.forbidSpeakMembers[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(32) * this.forbidSpeakMembers.length;
            }
            if (this.pendingMembers != null && this.pendingMembers.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.pendingMembers.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.pendingMembers[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(33) * this.pendingMembers.length;
            }
            if (this.wholeStaff) {
                size += CodedOutputByteBufferNano.computeBoolSize(34, this.wholeStaff);
            }
            if (this.externalGroup) {
                size += CodedOutputByteBufferNano.computeBoolSize(35, this.externalGroup);
            }
            if (this.external) {
                size += CodedOutputByteBufferNano.computeBoolSize(36, this.external);
            }
            if (this.dismissed) {
                size += CodedOutputByteBufferNano.computeBoolSize(37, this.dismissed);
            }
            if (this.hidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(38, this.hidden);
            }
            if (this.system) {
                size += CodedOutputByteBufferNano.computeBoolSize(39, this.system);
            }
            if (this.app) {
                size += CodedOutputByteBufferNano.computeBoolSize(40, this.app);
            }
            if (this.robot) {
                size += CodedOutputByteBufferNano.computeBoolSize(41, this.robot);
            }
            if (this.innerCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(42, this.innerCustomerService);
            }
            if (this.allowAtAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(43, this.allowAtAll);
            }
            if (this.restricted) {
                size += CodedOutputByteBufferNano.computeBoolSize(44, this.restricted);
            }
            if (this.newGroup) {
                size += CodedOutputByteBufferNano.computeBoolSize(45, this.newGroup);
            }
            if (!this.wechatGroupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(46, this.wechatGroupId);
            }
            if (this.folded) {
                size += CodedOutputByteBufferNano.computeBoolSize(47, this.folded);
            }
            if (this.disabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(48, this.disabled);
            }
            if (this.unselectable) {
                size += CodedOutputByteBufferNano.computeBoolSize(49, this.unselectable);
            }
            return size;
        }

        /**
         * Dispatches on the full tag (field << 3 | wire type): 72 and 80 are fields 9 and 10, 240
         * to 264 are fields 30 to 33 as varints, and 272 onward are the flag fields. Scalars seen
         * twice keep the later value; repeated fields grow.
         */
        @Override
        public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 72: {
                        this.createTime = input.readUInt64();
                        break;
                    }
                    case 80: {
                        this.modifyTime = input.readUInt64();
                        break;
                    }
                    case 8: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 34 is field 4 length-delimited; each such record is one ConvMember.
                    case 34: {
                        // Counts the run of consecutive records with this same tag, including the
                        // one whose tag was just read, then rewinds so they can be read below;
                        // three field-4 records in a row give 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Existing entries are kept and new ones appended: with 2 members already
                        // present and 3 incoming, newArray has 5 slots and i starts at 2.
                        int i = this.members == null ? 0 : this.members.length;
                        ConvMember[] newArray = new ConvMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next identical tag counted above; in the example the loop fills slots 2
                        // and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConvMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read outside the loop so the tag after the run stays
                        // unread for the outer switch; in the example this fills slot 4.
                        newArray[i] = new ConvMember();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    case 40: {
                        this.isExternalCustomerService = input.readBool();
                        break;
                    }
                    case 50: {
                        this.name = input.readString();
                        break;
                    }
                    case 58: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 64: {
                        this.fwId = input.readUInt64();
                        break;
                    }
                    // 240 is field 30 (30 << 3) as a varint.
                    case 240: {
                        this.creatorId = input.readUInt64();
                        break;
                    }
                    // Same append pattern as members, for field 31 (248 = 31 << 3 | 0); each value
                    // arrives under its own tag.
                    case 248: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 248);
                        int i = this.subAdmins == null ? 0 : this.subAdmins.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subAdmins, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.subAdmins = newArray;
                        break;
                    }
                    // Same append pattern for field 32 (256 = 32 << 3).
                    case 256: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 256);
                        int i = this.forbidSpeakMembers == null ? 0 : this.forbidSpeakMembers.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.forbidSpeakMembers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.forbidSpeakMembers = newArray;
                        break;
                    }
                    // Same append pattern for field 33 (264 = 33 << 3).
                    case 264: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 264);
                        int i = this.pendingMembers == null ? 0 : this.pendingMembers.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pendingMembers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.pendingMembers = newArray;
                        break;
                    }
                    case 272: {
                        this.wholeStaff = input.readBool();
                        break;
                    }
                    case 280: {
                        this.externalGroup = input.readBool();
                        break;
                    }
                    case 288: {
                        this.external = input.readBool();
                        break;
                    }
                    case 296: {
                        this.dismissed = input.readBool();
                        break;
                    }
                    case 304: {
                        this.hidden = input.readBool();
                        break;
                    }
                    case 312: {
                        this.system = input.readBool();
                        break;
                    }
                    case 320: {
                        this.app = input.readBool();
                        break;
                    }
                    case 328: {
                        this.robot = input.readBool();
                        break;
                    }
                    case 336: {
                        this.innerCustomerService = input.readBool();
                        break;
                    }
                    case 344: {
                        this.allowAtAll = input.readBool();
                        break;
                    }
                    case 352: {
                        this.restricted = input.readBool();
                        break;
                    }
                    case 360: {
                        this.newGroup = input.readBool();
                        break;
                    }
                    // 370 is field 46 (46 << 3 = 368) plus wire type 2 for a length-delimited
                    // string.
                    case 370: {
                        this.wechatGroupId = input.readString();
                        break;
                    }
                    case 376: {
                        this.folded = input.readBool();
                        break;
                    }
                    case 384: {
                        this.disabled = input.readBool();
                        break;
                    }
                    case 392: {
                        this.unselectable = input.readBool();
                        break;
                    }
                    // Unknown tags, including a known field number arriving with a different wire
                    // type, are skipped; parseUnknownField returns false on an end-group tag,
                    // which ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * The new instance starts cleared, so no stale values mix in; throws
         * InvalidProtocolBufferNanoException on malformed bytes.
         */
        public static Conversation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conversation(), data);
        }
    }

    /**
     * Member record nested in field 4 of Conversation; its fields default to 0, false, false and
     * an empty string and are omitted at those values.
     */
    public static final class ConvMember extends MessageNano {

        private static volatile ConvMember[] _emptyArray;

        /**
         * Conversation.clear uses this shared zero-length array as the default for members, so
         * clearing a Conversation does not allocate.
         */
        public static ConvMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConvMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public boolean app;
        public boolean groupRobot;
        public String nickName;

        public ConvMember() {
            clear();
        }

        /**
         * Setting cachedSize to -1 keeps a size cached before the reset from being used as the
         * length prefix when this member is written inside a Conversation.
         */
        public ConvMember clear() {
            vid = 0L;
            app = false;
            groupRobot = false;
            nickName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Called by Conversation.writeTo right after this member's length prefix; nickName must be
         * non-null since equals is called on it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.app) {
                output.writeBool(2, this.app);
            }
            if (this.groupRobot) {
                output.writeBool(3, this.groupRobot);
            }
            if (!this.nickName.equals("")) {
                output.writeString(4, this.nickName);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 1 and app true give 2 + 2 = 4 bytes, a 1-byte tag plus a 1-byte value for
         * each.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.app) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.app);
            }
            if (this.groupRobot) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.groupRobot);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nickName);
            }
            return size;
        }

        /**
         * Here tag 34 is field 4 nickName as a string, unlike in Conversation where 34 is a nested
         * member; when reached through readMessage, the length limit makes readTag return 0 at the
         * member's end.
         */
        @Override
        public ConvMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.app = input.readBool();
                        break;
                    }
                    case 24: {
                        this.groupRobot = input.readBool();
                        break;
                    }
                    case 34: {
                        this.nickName = input.readString();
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
         * Throws InvalidProtocolBufferNanoException on malformed bytes; the new instance starts
         * cleared.
         */
        public static ConvMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConvMember(), data);
        }
    }
}
