/*
 * Defines protobuf nano message classes: a set of configuration values, a result with an error
 * message, a room group's state and a request to join a room group. Each class turns its public
 * fields into wire bytes and back. In every class the constructor calls clear() to set defaults.
 * parseFrom creates a fresh instance and feeds the bytes to mergeFrom, which hands off to
 * readFields, and readFields switches on each tag to fill one field. writeTo writes only fields
 * that differ from their defaults, and computeSerializedSize must count exactly the same fields
 * under the same numbers, or the length it reports will not match the bytes written. Tags a class
 * does not recognise are kept by the ExtendableMessageNano base and written back after the known
 * fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Groups the message classes; as members of an interface they are implicitly public and static, so
 * callers build them as ChatProto.ConfigInfo and so on without an outer instance.
 */
public interface ChatProto {

    /**
     * Holds nine scalar settings under field numbers 1 to 9: seven varint integers and two
     * booleans, all parsed and written in field-number order.
     */
    final class ConfigInfo extends ExtendableMessageNano<ConfigInfo> {

        public int mode = 0;
        public int priority = 0;
        /**
         * Read and written as uint32 but stored in a signed int, so wire values above 2147483647
         * show up negative; for example 4294967295 reads back as -1, and writing -1 with
         * writeUInt32 restores the same wire value.
         */
        public int limit = 0;
        public int interval = 0;
        public boolean enabled = false;
        public int maxCount = 0;
        public int minCount = 0;
        public int timeout = 0;
        public boolean flag = false;

        /**
         * clear() is what sets the defaults and the unknown-field and cached-size state, so new
         * instances start in the same state as reused ones.
         */
        public ConfigInfo() {
            clear();
        }

        /**
         * Wraps the array in a fresh, cleared instance and merges into it, so any field missing
         * from the data keeps its default; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static ConfigInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfigInfo(), data);
        }

        /**
         * Returns this so a reused instance can be reset and refilled in one expression. Setting
         * cachedSize to -1 marks the serialized size as not computed, so the next size query
         * recomputes it instead of reusing a value from before the reset.
         */
        public ConfigInfo clear() {
            mode = 0;
            priority = 0;
            limit = 0;
            interval = 0;
            enabled = false;
            maxCount = 0;
            minCount = 0;
            timeout = 0;
            flag = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public ConfigInfo readFields(CodedInputByteBufferNano input) throws IOException {
            // readTag returns 0 at the end of the input, which ends the loop; each nonzero tag
            // packs the field number and wire type as (field << 3) | type.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag) {
                    // 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8; the later cases step
                    // by 8 per field, up to 72 = 9 << 3 for flag.
                    case 8:
                        mode = input.readInt32();
                        break;
                    case 16:
                        priority = input.readInt32();
                        break;
                    case 24:
                        // Fields 3, 4, 6, 7 and 8 are decoded as uint32, while fields 1 and 2 use
                        // int32, so negative values in mode and priority take the signed varint
                        // path.
                        limit = input.readUInt32();
                        break;
                    case 32:
                        interval = input.readUInt32();
                        break;
                    case 40:
                        enabled = input.readBool();
                        break;
                    case 48:
                        maxCount = input.readUInt32();
                        break;
                    case 56:
                        minCount = input.readUInt32();
                        break;
                    case 64:
                        timeout = input.readUInt32();
                        break;
                    case 72:
                        flag = input.readBool();
                        break;
                    // Any unrecognised tag is handed to the base class, which skips and records
                    // it; a false result stops parsing and returns the message with whatever was
                    // read so far.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero and false values are left out entirely, so a reader cannot tell a field set to
            // 0 from one never set; both come back as the default.
            if (mode != 0) {
                output.writeInt32(1, mode);
            }
            if (priority != 0) {
                output.writeInt32(2, priority);
            }
            if (limit != 0) {
                output.writeUInt32(3, limit);
            }
            if (interval != 0) {
                output.writeUInt32(4, interval);
            }
            if (enabled) {
                output.writeBool(5, enabled);
            }
            if (maxCount != 0) {
                output.writeUInt32(6, maxCount);
            }
            if (minCount != 0) {
                output.writeUInt32(7, minCount);
            }
            if (timeout != 0) {
                output.writeUInt32(8, timeout);
            }
            if (flag) {
                output.writeBool(9, flag);
            }
            // Known fields go first, then any unknown fields kept during parsing, so data this
            // class does not model survives a read-then-write round trip.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the stored unknown fields, matching the super.writeTo call
            // at the end of writeTo; each condition below must stay identical to its counterpart
            // in writeTo.
            int size = super.computeSerializedSize();
            if (mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, priority);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, limit);
            }
            if (interval != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, interval);
            }
            if (enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, enabled);
            }
            if (maxCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, maxCount);
            }
            if (minCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, minCount);
            }
            if (timeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, timeout);
            }
            if (flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, flag);
            }
            return size;
        }

        /**
         * Fields present in the input overwrite the current values and absent ones are left
         * untouched, so calling this on a filled instance merges rather than replaces.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }
    }

    /**
     * Carries a signed result code as field 1, an error message as raw bytes in field 2 and a
     * signed extra code in field 3.
     */
    final class ResultResponse extends ExtendableMessageNano<ResultResponse> {
        public int result = 0;
        public int extraCode = 0;
        /**
         * Stored as raw bytes rather than a String, so no character decoding happens here; callers
         * choose how to interpret them.
         */
        public byte[] errmsg = WireFormatNano.EMPTY_BYTES;

        public ResultResponse() {
            clear();
        }

        public static ResultResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResultResponse(), data);
        }

        /**
         * Resets the three fields in the order result, errmsg, extraCode; the order does not
         * matter because none depends on another.
         */
        public ResultResponse clear() {
            result = 0;
            errmsg = WireFormatNano.EMPTY_BYTES;
            extraCode = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public ResultResponse readFields(CodedInputByteBufferNano input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag) {
                    case 8:
                        result = input.readInt32();
                        break;
                    // 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18; the
                    // bytes are read in full as one block.
                    case 18:
                        errmsg = input.readBytes();
                        break;
                    // 24 is field 3 as a varint, read as signed int32 like result.
                    case 24:
                        extraCode = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) {
                output.writeInt32(1, result);
            }
            // Arrays.equals compares contents, so any zero-length array is treated as empty and
            // left out, not just the shared EMPTY_BYTES instance.
            if (!Arrays.equals(errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, errmsg);
            }
            if (extraCode != 0) {
                output.writeInt32(3, extraCode);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            // Same emptiness test as writeTo, so an empty message adds nothing to the size.
            if (!Arrays.equals(errmsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, errmsg);
            }
            if (extraCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, extraCode);
            }
            return size;
        }

        /**
         * Delegates to readFields, which returns this, so the result is the same instance that was
         * passed in.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }
    }

    /**
     * Describes a room group: a room number and 64-bit key, repeated member and admin records, a
     * group id string, a timestamp and an optional nested BytesPair, under fields 1 to 7.
     */
    final class RoomGroupState extends ExtendableMessageNano<RoomGroupState> {

        public int roomid = 0;
        public long roomkey = 0L;
        /**
         * Starts from MemberInfo.getCache(), the same value clear() assigns; parsing grows this
         * array and never empties it.
         */
        public CallProtos.MemberInfo[] memberList = CallProtos.MemberInfo.getCache();
        public CallProtos.MemberInfo[] adminList = CallProtos.MemberInfo.getCache();
        public String groupId = "";
        public long timeStamp = 0L;
        /**
         * Null means absent; writeTo emits field 7 only when this is non-null.
         */
        public CallProtos.BytesPair extInfo = null;

        public RoomGroupState() {
            clear();
        }

        public static RoomGroupState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomGroupState(), data);
        }

        public RoomGroupState clear() {
            roomid = 0;
            roomkey = 0L;
            memberList = CallProtos.MemberInfo.getCache();
            adminList = CallProtos.MemberInfo.getCache();
            groupId = "";
            timeStamp = 0L;
            extInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The repeated cases build each array in full before assigning it, so the list field is
         * replaced only after every element of the run has been read.
         */
        public RoomGroupState readFields(CodedInputByteBufferNano input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag) {
                    case 8:
                        roomid = input.readUInt32();
                        break;
                    case 16:
                        roomkey = input.readUInt64();
                        break;
                    // 26 is field 3, length-delimited; members are not packed, so each member is
                    // its own record carrying tag 26.
                    case 26:
                        // A null list is treated as size zero, so parsing still works after the
                        // field has been set to null.
                        int currentSize = this.memberList == null ? 0 : this.memberList.length;
                        // getRepeatedFieldArrayLength counts how many records with tag 26 follow
                        // in a row from here without consuming them, and the new array is sized
                        // for the old entries plus that run.
                        CallProtos.MemberInfo[] messages = new CallProtos.MemberInfo[currentSize + WireFormatNano.getRepeatedFieldArrayLength(input, 26)];
                        // Old entries are copied to the front, so several separate runs of field
                        // 3, or a merge into a filled message, append rather than overwrite.
                        if (currentSize != 0) {
                            System.arraycopy(this.memberList, 0, messages, 0, currentSize);
                        }
                        // With 2 existing members and a run of 3, the array has 5 slots; this loop
                        // fills slots 2 and 3, and slot 4 is read after the loop.
                        for (; currentSize < messages.length - 1; ++currentSize) {
                            messages[currentSize] = new CallProtos.MemberInfo();
                            input.readMessage(messages[currentSize]);
                            // Consumes the tag that comes before the next member; it is known to
                            // be 26 because the run was counted, so it is discarded.
                            input.readTag();
                        }
                        // The last member is read without a following readTag, leaving the outer
                        // loop's readTag to fetch the tag of whatever field comes next.
                        messages[currentSize] = new CallProtos.MemberInfo();
                        input.readMessage(messages[currentSize]);
                        memberList = messages;
                        break;
                    case 34:
                        // Same append scheme as the member list, for field 4 (tag 34 = 4 << 3 |
                        // 2), filling adminList.
                        int currentSizeAdmin = this.adminList == null ? 0 : this.adminList.length;
                        CallProtos.MemberInfo[] messagesAdmin = new CallProtos.MemberInfo[currentSizeAdmin + WireFormatNano.getRepeatedFieldArrayLength(input, 34)];
                        if (currentSizeAdmin != 0) {
                            System.arraycopy(this.adminList, 0, messagesAdmin, 0, currentSizeAdmin);
                        }
                        for (; currentSizeAdmin < messagesAdmin.length - 1; ++currentSizeAdmin) {
                            messagesAdmin[currentSizeAdmin] = new CallProtos.MemberInfo();
                            input.readMessage(messagesAdmin[currentSizeAdmin]);
                            input.readTag();
                        }
                        messagesAdmin[currentSizeAdmin] = new CallProtos.MemberInfo();
                        input.readMessage(messagesAdmin[currentSizeAdmin]);
                        adminList = messagesAdmin;
                        break;
                    case 42:
                        groupId = input.readString();
                        break;
                    case 48:
                        timeStamp = input.readUInt64();
                        break;
                    // 58 is field 7, length-delimited; an existing extInfo is reused, so repeated
                    // occurrences merge into one nested message instead of replacing it.
                    case 58:
                        if (extInfo == null) {
                            extInfo = new CallProtos.BytesPair();
                        }
                        input.readMessage(extInfo);
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomid != 0) {
                output.writeUInt32(1, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(2, roomkey);
            }
            // Each non-null element is written as its own field-3 record, the unpacked form
            // readFields expects; null slots are skipped, so they do not survive a round trip.
            if (memberList != null && memberList.length > 0) {
                for (int i = 0; i < memberList.length; ++i) {
                    CallProtos.MemberInfo element = memberList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (adminList != null && adminList.length > 0) {
                for (int i = 0; i < adminList.length; ++i) {
                    CallProtos.MemberInfo element = adminList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // An empty groupId is left out, the same as the default, so the reader gets "" back.
            if (!groupId.equals("")) {
                output.writeString(5, groupId);
            }
            if (timeStamp != 0L) {
                output.writeUInt64(6, timeStamp);
            }
            // Written whenever the reference is set, even if the nested message has only defaults,
            // so presence of extInfo survives a round trip.
            if (extInfo != null) {
                output.writeMessage(7, extInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Unknown-field bytes first, then each known field under the same conditions writeTo
            // uses.
            int size = super.computeSerializedSize();
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomkey);
            }
            // Must skip null elements exactly as writeTo does, or the counted size would exceed
            // the bytes written.
            if (memberList != null && memberList.length > 0) {
                for (int i = 0; i < memberList.length; ++i) {
                    CallProtos.MemberInfo element = memberList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (adminList != null && adminList.length > 0) {
                for (int i = 0; i < adminList.length; ++i) {
                    CallProtos.MemberInfo element = adminList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, groupId);
            }
            if (timeStamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, timeStamp);
            }
            // computeMessageSize counts the tag and the length prefix as well as the nested
            // message's own size.
            if (extInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, extInfo);
            }
            return size;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }
    }

    /**
     * Request to join a room group, carrying the room state fields plus a client id (field 3) and
     * a token (field 7). This shifts the later numbers to members 4, admins 5, group id 6,
     * timestamp 8 and extInfo 9, so bytes of this message do not line up with RoomGroupState's
     * layout.
     */
    final class RoomGroupJoinRequest extends ExtendableMessageNano<RoomGroupJoinRequest> {

        public int roomid = 0;
        public long roomkey = 0L;
        public String clientId = "";
        public CallProtos.MemberInfo[] memberList = CallProtos.MemberInfo.getCache();
        public CallProtos.MemberInfo[] adminList = CallProtos.MemberInfo.getCache();
        public String groupId = "";
        /**
         * Raw bytes written as field 7 only when non-empty; no decoding is done here.
         */
        public byte[] token = WireFormatNano.EMPTY_BYTES;
        public long timeStamp = 0L;
        public CallProtos.BytesPair extInfo = null;

        public RoomGroupJoinRequest() {
            clear();
        }

        public static RoomGroupJoinRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomGroupJoinRequest(), data);
        }

        /**
         * Resets all nine fields plus the unknown-field data and cached size, mirroring the
         * constructor's starting state.
         */
        public RoomGroupJoinRequest clear() {
            roomid = 0;
            roomkey = 0L;
            clientId = "";
            memberList = CallProtos.MemberInfo.getCache();
            adminList = CallProtos.MemberInfo.getCache();
            groupId = "";
            token = WireFormatNano.EMPTY_BYTES;
            timeStamp = 0L;
            extInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public RoomGroupJoinRequest readFields(CodedInputByteBufferNano input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag) {
                    case 8:
                        roomid = input.readUInt32();
                        break;
                    case 16:
                        roomkey = input.readUInt64();
                        break;
                    // Here 26 is field 3, the clientId string, not a member record as in
                    // RoomGroupState.
                    case 26:
                        clientId = input.readString();
                        break;
                    // 34 is field 4, the member list, parsed with the same append scheme: count
                    // the run, copy old entries, read all but the last with a tag skip between
                    // them.
                    case 34:
                        int currentSize = this.memberList == null ? 0 : this.memberList.length;
                        CallProtos.MemberInfo[] messages = new CallProtos.MemberInfo[currentSize + WireFormatNano.getRepeatedFieldArrayLength(input, 34)];
                        if (currentSize != 0) {
                            System.arraycopy(this.memberList, 0, messages, 0, currentSize);
                        }
                        for (; currentSize < messages.length - 1; ++currentSize) {
                            messages[currentSize] = new CallProtos.MemberInfo();
                            input.readMessage(messages[currentSize]);
                            // Skips the tag of the next member in the run; the final member's
                            // following tag is left for the outer loop.
                            input.readTag();
                        }
                        messages[currentSize] = new CallProtos.MemberInfo();
                        input.readMessage(messages[currentSize]);
                        memberList = messages;
                        break;
                    // 42 is field 5, the admin list, built the same way as the member list.
                    case 42:
                        int currentSizeAdmin = this.adminList == null ? 0 : this.adminList.length;
                        CallProtos.MemberInfo[] messagesAdmin = new CallProtos.MemberInfo[currentSizeAdmin + WireFormatNano.getRepeatedFieldArrayLength(input, 42)];
                        if (currentSizeAdmin != 0) {
                            System.arraycopy(this.adminList, 0, messagesAdmin, 0, currentSizeAdmin);
                        }
                        for (; currentSizeAdmin < messagesAdmin.length - 1; ++currentSizeAdmin) {
                            messagesAdmin[currentSizeAdmin] = new CallProtos.MemberInfo();
                            input.readMessage(messagesAdmin[currentSizeAdmin]);
                            input.readTag();
                        }
                        messagesAdmin[currentSizeAdmin] = new CallProtos.MemberInfo();
                        input.readMessage(messagesAdmin[currentSizeAdmin]);
                        adminList = messagesAdmin;
                        break;
                    case 50:
                        groupId = input.readString();
                        break;
                    // 58 is field 7, the token, read as a length-delimited byte block.
                    case 58:
                        token = input.readBytes();
                        break;
                    case 64:
                        timeStamp = input.readUInt64();
                        break;
                    // 74 is field 9 (9 << 3 | 2); an existing extInfo instance is merged into
                    // rather than replaced.
                    case 74:
                        if (extInfo == null) {
                            extInfo = new CallProtos.BytesPair();
                        }
                        input.readMessage(extInfo);
                        break;
                    // Unrecognised tags are kept by the base class; a false result ends parsing
                    // early with the fields read so far.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomid != 0) {
                output.writeUInt32(1, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(2, roomkey);
            }
            // Empty clientId is not written, matching its default.
            if (!clientId.equals("")) {
                output.writeString(3, clientId);
            }
            // Members go out as separate field-4 records and admins as field-5 records, in array
            // order with null slots skipped.
            if (memberList != null && memberList.length > 0) {
                for (int i = 0; i < memberList.length; ++i) {
                    CallProtos.MemberInfo element = memberList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (adminList != null && adminList.length > 0) {
                for (int i = 0; i < adminList.length; ++i) {
                    CallProtos.MemberInfo element = adminList[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (!groupId.equals("")) {
                output.writeString(6, groupId);
            }
            // Content comparison, so any zero-length token is omitted.
            if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, token);
            }
            if (timeStamp != 0L) {
                output.writeUInt64(8, timeStamp);
            }
            if (extInfo != null) {
                output.writeMessage(9, extInfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field with the same numbers and conditions; a field added to
         * one method must be added to the other.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomkey);
            }
            if (!clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, clientId);
            }
            if (memberList != null && memberList.length > 0) {
                for (int i = 0; i < memberList.length; ++i) {
                    CallProtos.MemberInfo element = memberList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (adminList != null && adminList.length > 0) {
                for (int i = 0; i < adminList.length; ++i) {
                    CallProtos.MemberInfo element = adminList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, groupId);
            }
            if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, token);
            }
            if (timeStamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, timeStamp);
            }
            if (extInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, extInfo);
            }
            return size;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }
    }
}
