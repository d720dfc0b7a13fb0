/*
 * Protobuf nano message classes that turn the fields of many small records into wire bytes and
 * back, all nested as static classes in one holder. Each message's constructor calls clear() to
 * set protobuf defaults. In most messages, writeTo emits only the fields that differ from those
 * defaults, in field-number order, and computeSerializedSize checks the same conditions so that
 * MessageNano can cache the length in cachedSize. mergeFrom reads tags until the input ends,
 * overwriting scalars, merging into nested messages and appending to repeated fields. Nested
 * fields link the types, such as TalkRoomEvent inside MessageBatch, MessageArray and
 * CommandWrapper. Fields that a class does not handle are skipped and not kept.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Only a namespace: the private constructor stops instances from being made, and the other members
 * are static nested MessageNano subclasses that can be used on their own.
 */
public final class CsCmdProtos {

    private CsCmdProtos() {
    }

    /**
     * Message with eleven fields: int64 fields 1 and 3, int32 fields 2, 4, 5, 7, 8 and 9, bytes
     * field 6, and two nested messages, a RouteItem as field 10 and a GroupIdInfo as field 11.
     * MessageBatch, MessageArray and CommandWrapper carry it as their element or payload.
     */
    public static final class TalkRoomEvent extends MessageNano {

        /**
         * Volatile so that once one thread has built the array under the lock, other threads see
         * the finished reference on the unlocked first check and do not need to lock.
         */
        private static volatile TalkRoomEvent[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on first use under
         * InternalNano.LAZY_INIT_LOCK. MessageBatch.clear and MessageArray.clear use it as the
         * default for their items, and sharing it is harmless because a zero-length array has no
         * slots to change.
         */
        public static TalkRoomEvent[] emptyArray() {
            // The first check is made without the lock, so every call after the first returns at
            // once.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have built the
                    // array while this one was waiting, and a second array would replace the
                    // first.
                    if (_emptyArray == null) {
                        _emptyArray = new TalkRoomEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Int64 field 1; on the wire it takes a varint whose length grows with the value, and zero
         * is left out altogether.
         */
        public long msgId;
        public int msgType;
        public long createTime;
        public int uid;
        public int addressUuid;
        /**
         * Bytes field 6. Its default is the shared WireFormatNano.EMPTY_BYTES rather than null, so
         * writeTo's content comparison can treat an empty payload as absent.
         */
        public byte[] data;
        public int date;
        public int opType;
        public int subType;
        /**
         * Nested message, field 10. Null means absent, and mergeFrom creates an instance the first
         * time it meets tag 82.
         */
        public RouteItem fromAccount;
        /**
         * Nested message, field 11. Null means absent, and mergeFrom creates an instance the first
         * time it meets tag 90.
         */
        public GroupIdInfo groupInfo;

        /**
         * Runs clear() so that data starts as EMPTY_BYTES and the numbers start at zero before
         * anything is set or merged.
         */
        public TalkRoomEvent() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so a caller can reuse one instance
         * by chaining clear() with mergeFrom instead of allocating a new event.
         */
        public TalkRoomEvent clear() {
            msgId = 0L;
            msgType = 0;
            createTime = 0L;
            uid = 0;
            addressUuid = 0;
            data = WireFormatNano.EMPTY_BYTES;
            date = 0;
            opType = 0;
            subType = 0;
            fromAccount = null;
            groupInfo = null;
            // -1 marks the cached length as stale, so MessageNano.getSerializedSize recomputes it
            // rather than returning a size worked out for the old field values.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending field-number order, each only when it differs from its
         * default. An event with every field at its default therefore serializes to zero bytes,
         * and a zero msgId cannot be told apart on the wire from one that was never set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgId != 0L) {
                // Int64 is written as a varint: a msgId of 1 takes one tag byte (1<<3|0 = 8) plus
                // one value byte, two bytes in all.
                output.writeInt64(1, this.msgId);
            }
            if (this.msgType != 0) {
                output.writeInt32(2, this.msgType);
            }
            if (this.createTime != 0L) {
                output.writeInt64(3, this.createTime);
            }
            // Only zero is skipped, so a negative uid is still written. As an int32 varint it is
            // sign-extended and takes ten value bytes plus the tag.
            if (this.uid != 0) {
                output.writeInt32(4, this.uid);
            }
            if (this.addressUuid != 0) {
                output.writeInt32(5, this.addressUuid);
            }
            // Arrays.equals compares contents, so any zero-length array, not only the shared
            // EMPTY_BYTES, counts as absent and field 6 is left out.
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.data);
            }
            if (this.date != 0) {
                output.writeInt32(7, this.date);
            }
            if (this.opType != 0) {
                output.writeInt32(8, this.opType);
            }
            if (this.subType != 0) {
                output.writeInt32(9, this.subType);
            }
            // A nested message goes out as tag 82, then its length from getSerializedSize, then
            // its bytes. Only null is skipped, so an empty RouteItem still produces a two-byte
            // entry: the tag and a zero length.
            if (this.fromAccount != null) {
                output.writeMessage(10, this.fromAccount);
            }
            if (this.groupInfo != null) {
                output.writeMessage(11, this.groupInfo);
            }
            // MessageNano's base writeTo writes nothing, so the output is exactly the fields
            // above.
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. When this event is nested,
         * writeMessage writes this size as the length prefix ahead of the bytes that writeTo
         * produces, and any mismatch would misframe every field that follows in the outer message.
         */
        @Override
        protected int computeSerializedSize() {
            // The base class contributes 0, so the sum is made up of the field sizes alone.
            int size = super.computeSerializedSize();
            if (this.msgId != 0L) {
                // Worked number: computeInt64Size(1, 300) is one tag byte plus two varint bytes
                // for 300, three bytes in all.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.msgId);
            }
            if (this.msgType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.msgType);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.createTime);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.uid);
            }
            if (this.addressUuid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.addressUuid);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize counts the tag, a varint length and the bytes themselves: a
                // 200-byte payload costs 1 + 2 + 200 = 203 bytes.
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.data);
            }
            if (this.date != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.date);
            }
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.opType);
            }
            if (this.subType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.subType);
            }
            if (this.fromAccount != null) {
                // computeMessageSize counts the tag, the length varint and the nested RouteItem's
                // own serialized size, which it gets from that message's getSerializedSize.
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.fromAccount);
            }
            if (this.groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.groupInfo);
            }
            return size;
        }

        /**
         * Loops over tags until readTag returns 0. A tag is the field number shifted left three
         * bits, ORed with the wire type: case 8 is field 1 as a varint, and case 50 is field 6 as
         * length-delimited (6<<3|2). A scalar read later replaces an earlier value, while nested
         * messages merge into the instance already held.
         */
        @Override
        public TalkRoomEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once the input is exhausted, so the event is complete here
                    // with whatever fields were seen. Any field that is missing keeps its current
                    // value.
                    case 0:
                        return this;
                    // Field 1 with varint wire type: 1<<3|0 = 8.
                    case 8: {
                        this.msgId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.msgType = input.readInt32();
                        break;
                    }
                    // Field 3, varint: 3<<3|0 = 24; createTime is read as a full 64-bit value.
                    case 24: {
                        this.createTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.uid = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.addressUuid = input.readInt32();
                        break;
                    }
                    // Field 6, length-delimited: 6<<3|2 = 50. A later occurrence replaces the
                    // earlier array rather than concatenating with it.
                    case 50: {
                        this.data = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.date = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.opType = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.subType = input.readInt32();
                        break;
                    }
                    // Field 10, length-delimited: 10<<3|2 = 82. An existing fromAccount is reused,
                    // so a second occurrence merges into it field by field instead of replacing
                    // it, as protobuf merge rules require.
                    case 82: {
                        if (this.fromAccount == null) {
                            this.fromAccount = new RouteItem();
                        }
                        input.readMessage(this.fromAccount);
                        break;
                    }
                    // Field 11, length-delimited: 11<<3|2 = 90; it merges into groupInfo in the
                    // same way as fromAccount.
                    case 90: {
                        if (this.groupInfo == null) {
                            this.groupInfo = new GroupIdInfo();
                        }
                        input.readMessage(this.groupInfo);
                        break;
                    }
                    // Any other tag is skipped, including a known field number sent with an
                    // unexpected wire type. parseUnknownField returns false only for an end-group
                    // tag, which ends this message; the skipped data is discarded, not stored.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole buffer into a fresh event. MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException when the bytes are truncated or malformed, or when
         * parsing stops at an end-group tag rather than at the end of the buffer.
         */
        public static TalkRoomEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TalkRoomEvent(), data);
        }
    }

    /**
     * Request message with a string as field 1 and int32 fields 2 and 3, in the same encode and
     * decode pattern as TalkRoomEvent.
     */
    public static final class GetVoiceLivePlayReq extends MessageNano {

        private static volatile GetVoiceLivePlayReq[] _emptyArray;

        /**
         * The same lazy, double-checked creation of one shared zero-length array as
         * TalkRoomEvent.emptyArray.
         */
        public static GetVoiceLivePlayReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVoiceLivePlayReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to "". writeTo and computeSerializedSize call equals on it, so it has to stay
         * non-null.
         */
        public String groupId;
        public int playType;
        public int clientType;

        public GetVoiceLivePlayReq() {
            clear();
        }

        /**
         * Resets the three fields and the cached size; the constructor depends on it to give
         * groupId a non-null start.
         */
        public GetVoiceLivePlayReq clear() {
            groupId = "";
            playType = 0;
            clientType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is the default and is left off the wire. "abc" would take five
            // bytes: tag 10, length 3 and three UTF-8 bytes.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.playType != 0) {
                output.writeInt32(2, this.playType);
            }
            if (this.clientType != 0) {
                output.writeInt32(3, this.clientType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo's empty-string test, so an empty groupId adds nothing to the size.
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.playType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.playType);
            }
            if (this.clientType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.clientType);
            }
            return size;
        }

        /**
         * Tags 10, 16 and 24 are fields 1, 2 and 3: (1<<3|2), (2<<3|0) and (3<<3|0).
         */
        @Override
        public GetVoiceLivePlayReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // readString decodes the length-delimited bytes as UTF-8 into a new String; a
                    // repeated field 1 leaves the last value.
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.playType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.clientType = input.readInt32();
                        break;
                    }
                    // Unknown tags are skipped and dropped, so serializing this object again does
                    // not carry them forward.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Whole-buffer parse into a fresh request; it throws InvalidProtocolBufferNanoException on
         * bad input.
         */
        public static GetVoiceLivePlayReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetVoiceLivePlayReq(), data);
        }

        /**
         * Reads from an input that is already open until it ends or meets an end-group tag; the
         * caller owns where the input is positioned and its limits.
         */
        public static GetVoiceLivePlayReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetVoiceLivePlayReq().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own: it serializes to zero bytes, and parsing skips every field it
     * meets, leaving an empty message.
     */
    public static final class GetVoiceLivePlayResp extends MessageNano {

        private static volatile GetVoiceLivePlayResp[] _emptyArray;

        /**
         * Lazily builds and shares one zero-length array of this type, with the same
         * double-checked locking as the other messages.
         */
        public static GetVoiceLivePlayResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVoiceLivePlayResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetVoiceLivePlayResp() {
            clear();
        }

        /**
         * With no fields, clearing only marks the cached size as stale.
         */
        public GetVoiceLivePlayResp clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Writes nothing, since the base writeTo adds no bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Always 0 here: the base class contributes nothing and there are no fields.
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag other than 0 goes to parseUnknownField, so any well-formed input yields an
         * empty response, and unknown content is dropped.
         */
        @Override
        public GetVoiceLivePlayResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Parses a buffer; only malformed bytes can make this throw, because valid fields are
         * simply skipped.
         */
        public static GetVoiceLivePlayResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetVoiceLivePlayResp(), data);
        }

        public static GetVoiceLivePlayResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetVoiceLivePlayResp().mergeFrom(input);
        }
    }

    /**
     * Request message with a string as field 1, int32 fields 2, 4, 5 and 6, and an int64 as field
     * 3.
     */
    public static final class StopVoiceLivePlayReq extends MessageNano {

        private static volatile StopVoiceLivePlayReq[] _emptyArray;

        /**
         * Shared zero-length array for this type, built once under the nano library's lock.
         */
        public static StopVoiceLivePlayReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopVoiceLivePlayReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int roomid;
        /**
         * Int64 field 3, so it is encoded with computeInt64Size/writeInt64 and read with
         * readInt64, not the int32 variants.
         */
        public long roomkey;
        public int reason;
        public int memberid;
        public int playType;

        public StopVoiceLivePlayReq() {
            clear();
        }

        /**
         * Sets groupId to "" and the numbers to zero; writeTo needs the non-null string.
         */
        public StopVoiceLivePlayReq clear() {
            groupId = "";
            roomid = 0;
            roomkey = 0L;
            reason = 0;
            memberid = 0;
            playType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty; the numeric fields below follow in field order 2 to 6.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            // A nonzero roomkey of up to 2^63-1 is written as an unsigned varint of at most nine
            // bytes; a negative one takes ten.
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.reason != 0) {
                output.writeInt32(4, this.reason);
            }
            if (this.memberid != 0) {
                output.writeInt32(5, this.memberid);
            }
            if (this.playType != 0) {
                output.writeInt32(6, this.playType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sum of the same conditional parts that writeTo emits, so a nested use frames this
            // message correctly.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.reason);
            }
            if (this.memberid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.memberid);
            }
            if (this.playType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.playType);
            }
            return size;
        }

        /**
         * Tags: 10 is string field 1, and 16, 24, 32, 40 and 48 are varint fields 2 to 6 (n<<3).
         */
        @Override
        public StopVoiceLivePlayReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readInt32();
                        break;
                    }
                    // Field 3 as a varint: 3<<3|0 = 24, read as 64 bits to match roomkey's long
                    // type.
                    case 24: {
                        this.roomkey = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.reason = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.memberid = input.readInt32();
                        break;
                    }
                    // Field 6: 6<<3|0 = 48.
                    case 48: {
                        this.playType = input.readInt32();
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
         * Fresh object per call, so fields absent from the buffer keep the defaults that clear()
         * set.
         */
        public static StopVoiceLivePlayReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StopVoiceLivePlayReq(), data);
        }

        /**
         * Stream variant: stops at the end of the input or at an end-group tag.
         */
        public static StopVoiceLivePlayReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StopVoiceLivePlayReq().mergeFrom(input);
        }
    }

    /**
     * Fieldless response: zero bytes when written, and every field skipped when read.
     */
    public static final class StopVoiceLivePlayResp extends MessageNano {

        private static volatile StopVoiceLivePlayResp[] _emptyArray;

        public static StopVoiceLivePlayResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopVoiceLivePlayResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public StopVoiceLivePlayResp() {
            clear();
        }

        /**
         * Only the cached size is reset, as there are no fields.
         */
        public StopVoiceLivePlayResp clear() {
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
         * Skips all content until the input ends; nothing is kept.
         */
        @Override
        public StopVoiceLivePlayResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Fails only when the bytes cannot be skipped cleanly as fields.
         */
        public static StopVoiceLivePlayResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StopVoiceLivePlayResp(), data);
        }

        public static StopVoiceLivePlayResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StopVoiceLivePlayResp().mergeFrom(input);
        }
    }

    /**
     * Request message with a string as field 1, int32 fields 2, 4 and 5, and int64 fields 3 and 6.
     */
    public static final class SubscribeLargeVideoReq extends MessageNano {

        private static volatile SubscribeLargeVideoReq[] _emptyArray;

        /**
         * Double-checked, lock-guarded creation of a shared zero-length array of this type.
         */
        public static SubscribeLargeVideoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeLargeVideoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int roomId;
        public long roomKey;
        public int streamType;
        public int sessionType;
        /**
         * Int64 field 6, written with writeInt64 and sized with computeInt64Size when nonzero.
         */
        public long timestamp;

        public SubscribeLargeVideoReq() {
            clear();
        }

        /**
         * Defaults: "" for groupId and 0 or 0L for the five numbers.
         */
        public SubscribeLargeVideoReq clear() {
            groupId = "";
            roomId = 0;
            roomKey = 0L;
            streamType = 0;
            sessionType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a non-empty groupId is written; the numbers follow in field order, each only
            // when nonzero.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.roomId != 0) {
                output.writeInt32(2, this.roomId);
            }
            if (this.roomKey != 0L) {
                output.writeInt64(3, this.roomKey);
            }
            if (this.streamType != 0) {
                output.writeInt32(4, this.streamType);
            }
            if (this.sessionType != 0) {
                output.writeInt32(5, this.sessionType);
            }
            // A timestamp of 0L is omitted, so a reader cannot tell "unset" from an explicit zero.
            if (this.timestamp != 0L) {
                output.writeInt64(6, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must keep the same six conditions as writeTo so the length prefix matches when
            // nested.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomId);
            }
            if (this.roomKey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomKey);
            }
            if (this.streamType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.streamType);
            }
            if (this.sessionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sessionType);
            }
            if (this.timestamp != 0L) {
                // For example a value of 2^40 costs six varint bytes plus one tag byte, seven in
                // all.
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return size;
        }

        /**
         * Tags 10, 16, 24, 32, 40 and 48 match fields 1 to 6 under n<<3|wiretype.
         */
        @Override
        public SubscribeLargeVideoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomId = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.roomKey = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.streamType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.sessionType = input.readInt32();
                        break;
                    }
                    // 6<<3|0 = 48, read as a 64-bit varint into timestamp.
                    case 48: {
                        this.timestamp = input.readInt64();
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
         * Fresh-object parse from a whole buffer.
         */
        public static SubscribeLargeVideoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeLargeVideoReq(), data);
        }

        /**
         * Stream parse into a fresh object.
         */
        public static SubscribeLargeVideoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubscribeLargeVideoReq().mergeFrom(input);
        }
    }

    /**
     * Fieldless response: writing gives zero bytes, and reading discards every field.
     */
    public static final class SubscribeLargeVideoResp extends MessageNano {

        private static volatile SubscribeLargeVideoResp[] _emptyArray;

        public static SubscribeLargeVideoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeLargeVideoResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SubscribeLargeVideoResp() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public SubscribeLargeVideoResp clear() {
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
         * Loops over tags and skips each one; it returns at end of input or at an end-group tag.
         */
        @Override
        public SubscribeLargeVideoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse; the result carries no data.
         */
        public static SubscribeLargeVideoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeLargeVideoResp(), data);
        }

        public static SubscribeLargeVideoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubscribeLargeVideoResp().mergeFrom(input);
        }
    }

    /**
     * A fieldless message that VoiceClientSceneReportReq holds as field 5; on its own it writes
     * zero bytes.
     */
    public static final class ReportStat extends MessageNano {

        private static volatile ReportStat[] _emptyArray;

        /**
         * Shared zero-length array, built lazily under the common lock.
         */
        public static ReportStat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportStat[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ReportStat() {
            clear();
        }

        public ReportStat clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Empty output, so inside VoiceClientSceneReportReq it takes just a tag and a zero length.
         */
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
         * Skips everything, so nested bytes read into a ReportStat are consumed and dropped.
         */
        @Override
        public ReportStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse into an empty message.
         */
        public static ReportStat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportStat(), data);
        }

        public static ReportStat parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportStat().mergeFrom(input);
        }
    }

    /**
     * Fieldless element type of VoiceClientSceneReportReq's repeated field 6; each element written
     * there costs two bytes, a tag and a zero length.
     */
    public static final class ReportItem extends MessageNano {

        private static volatile ReportItem[] _emptyArray;

        /**
         * Used by VoiceClientSceneReportReq.clear as the default for its items, so a fresh request
         * starts with no elements and no null.
         */
        public static ReportItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportItem[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ReportItem() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public ReportItem clear() {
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
         * Skips any contents, so each element read from field 6 ends up empty.
         */
        @Override
        public ReportItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse into an empty element.
         */
        public static ReportItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportItem(), data);
        }

        public static ReportItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportItem().mergeFrom(input);
        }
    }

    /**
     * Request message with a string as field 1, int32 fields 2, 4 and 7, an int64 as field 3, a
     * nested ReportStat as field 5 and a repeated ReportItem as field 6.
     */
    public static final class VoiceClientSceneReportReq extends MessageNano {

        private static volatile VoiceClientSceneReportReq[] _emptyArray;

        /**
         * Shared zero-length array of this type, built lazily under the common lock.
         */
        public static VoiceClientSceneReportReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceClientSceneReportReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int roomid;
        public long roomkey;
        public int memberId;
        /**
         * Field 5: null means absent, and mergeFrom creates it at tag 42.
         */
        public ReportStat stat;
        /**
         * Repeated field 6. mergeFrom appends to it rather than replacing it, so merging two
         * buffers concatenates their items.
         */
        public ReportItem[] items;
        public int type;

        public VoiceClientSceneReportReq() {
            clear();
        }

        public VoiceClientSceneReportReq clear() {
            groupId = "";
            roomid = 0;
            roomkey = 0L;
            memberId = 0;
            stat = null;
            // Starts as the shared empty array rather than null, so a fresh request writes no
            // field 6 and mergeFrom's copy step is skipped.
            items = ReportItem.emptyArray();
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.memberId != 0) {
                output.writeInt32(4, this.memberId);
            }
            // A present stat is written even though it has no fields, as tag 42 followed by a zero
            // length.
            if (this.stat != null) {
                output.writeMessage(5, this.stat);
            }
            // Guards against an items array set to null by a caller; null then just means no
            // elements.
            if (this.items != null) {
                // Each non-null element is written as its own tag-50 entry, in array order, so the
                // reader gets them back in the same order.
                for (ReportItem element : this.items) {
                    // Null slots are skipped here and in computeSerializedSize alike, so the two
                    // stay in step.
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.type != 0) {
                output.writeInt32(7, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the same parts writeTo writes, with one computeMessageSize per non-null
            // element: three elements cost 3 × 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.memberId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.memberId);
            }
            if (this.stat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.stat);
            }
            // Same null handling as writeTo, so a null items array contributes nothing.
            if (this.items != null) {
                for (ReportItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
            }
            return size;
        }

        /**
         * Tags 10 to 56 cover fields 1 to 7; field 6 is repeated and handled as a run of entries.
         */
        @Override
        public VoiceClientSceneReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.roomkey = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.memberId = input.readInt32();
                        break;
                    }
                    // Field 5, length-delimited: 5<<3|2 = 42. An existing stat is merged into, not
                    // replaced.
                    case 42: {
                        if (this.stat == null) {
                            this.stat = new ReportStat();
                        }
                        input.readMessage(this.stat);
                        break;
                    }
                    // Field 6, length-delimited: 6<<3|2 = 50. The whole run of consecutive tag-50
                    // entries is read here in one go.
                    case 50: {
                        // Counts how many tag-50 entries follow back to back, starting with the
                        // one whose tag was just read, then rewinds the input, so the array grows
                        // once per run instead of once per element.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // i starts at the number already held, so new elements are appended after
                        // them: with 2 held and a run of 3, newArray has 5 slots and indexes 2 to
                        // 4 are filled.
                        int i = this.items == null ? 0 : this.items.length;
                        ReportItem[] newArray = new ReportItem[i + length];
                        if (i != 0) {
                            // Keeps the elements from earlier runs or an earlier merge ahead of
                            // the new ones.
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // For every new element but the last, reads the message and then consumes
                        // the following tag, which the count guarantees is another 50.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ReportItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag sees whatever follows the run.
                        newArray[i] = new ReportItem();
                        input.readMessage(newArray[i]);
                        // Replaces the field only once the run has been read, with the longer
                        // array.
                        this.items = newArray;
                        break;
                    }
                    // Field 7, varint: 7<<3|0 = 56.
                    case 56: {
                        this.type = input.readInt32();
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
         * Whole-buffer parse; items holds as many elements as the buffer has tag-50 entries.
         */
        public static VoiceClientSceneReportReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceClientSceneReportReq(), data);
        }

        /**
         * Stream parse into a fresh request.
         */
        public static VoiceClientSceneReportReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceClientSceneReportReq().mergeFrom(input);
        }
    }

    /**
     * Fieldless response: zero bytes when written, and all fields dropped when read.
     */
    public static final class VoiceClientSceneReportResp extends MessageNano {

        private static volatile VoiceClientSceneReportResp[] _emptyArray;

        public static VoiceClientSceneReportResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceClientSceneReportResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceClientSceneReportResp() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public VoiceClientSceneReportResp clear() {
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
         * Skips every field until the input ends.
         */
        @Override
        public VoiceClientSceneReportResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse; it can fail only on malformed bytes.
         */
        public static VoiceClientSceneReportResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceClientSceneReportResp(), data);
        }

        public static VoiceClientSceneReportResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceClientSceneReportResp().mergeFrom(input);
        }
    }

    /**
     * Request message with a string as field 1, an int32 as field 2 and an int64 as field 3.
     */
    public static final class VoiceSyncMemberReq extends MessageNano {

        private static volatile VoiceSyncMemberReq[] _emptyArray;

        /**
         * Shared zero-length array of this type, built lazily.
         */
        public static VoiceSyncMemberReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceSyncMemberReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupid;
        public int type;
        /**
         * Int64 field 3; for example 1000 costs a one-byte tag plus a two-byte varint.
         */
        public long seq;

        public VoiceSyncMemberReq() {
            clear();
        }

        /**
         * groupid starts as "", which writeTo's equals check needs.
         */
        public VoiceSyncMemberReq clear() {
            groupid = "";
            type = 0;
            seq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Omitted when empty; type and seq are each written only when nonzero.
            if (!this.groupid.equals("")) {
                output.writeString(1, this.groupid);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.seq != 0L) {
                output.writeInt64(3, this.seq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Three conditional parts matching writeTo: for groupid "g", type 1 and seq 1000 it
            // comes to 3 + 2 + 3 = 8 bytes.
            int size = super.computeSerializedSize();
            if (!this.groupid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.seq);
            }
            return size;
        }

        /**
         * 10, 16 and 24 are fields 1 to 3.
         */
        @Override
        public VoiceSyncMemberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupid = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    // 3<<3|0 = 24, read as 64 bits into seq.
                    case 24: {
                        this.seq = input.readInt64();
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
         * Whole-buffer parse.
         */
        public static VoiceSyncMemberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceSyncMemberReq(), data);
        }

        /**
         * Stream parse.
         */
        public static VoiceSyncMemberReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceSyncMemberReq().mergeFrom(input);
        }
    }

    /**
     * Fieldless response: zero bytes out, and everything skipped in.
     */
    public static final class VoiceSyncMemberResp extends MessageNano {

        private static volatile VoiceSyncMemberResp[] _emptyArray;

        public static VoiceSyncMemberResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceSyncMemberResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceSyncMemberResp() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public VoiceSyncMemberResp clear() {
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
         * Skips every tag until the end.
         */
        @Override
        public VoiceSyncMemberResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse into an empty response.
         */
        public static VoiceSyncMemberResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceSyncMemberResp(), data);
        }

        public static VoiceSyncMemberResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceSyncMemberResp().mergeFrom(input);
        }
    }

    /**
     * Message with strings as fields 1 and 3 and an int32 as field 2. TalkRoomEvent holds one as
     * field 10, and ExtraBundle holds a repeated list of them as field 1.
     */
    public static final class RouteItem extends MessageNano {

        private static volatile RouteItem[] _emptyArray;

        /**
         * Used by ExtraBundle.clear as the default for routes, so a fresh bundle writes no field
         * 1.
         */
        public static RouteItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RouteItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String id;
        public int type;
        public String extra;

        public RouteItem() {
            clear();
        }

        /**
         * Both strings default to "", so writeTo's equals checks never meet a null after
         * construction.
         */
        public RouteItem clear() {
            id = "";
            type = 0;
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // id goes first as field 1 and extra last as field 3; each is left out when empty.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (!this.extra.equals("")) {
                output.writeString(3, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For id "ab", type 0 and extra "" it comes to 4 bytes: a tag, a length and two
            // characters.
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extra);
            }
            return size;
        }

        /**
         * 10, 16 and 26 are string field 1, varint field 2 and string field 3 (3<<3|2).
         */
        @Override
        public RouteItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    // 3<<3|2 = 26; the last occurrence wins.
                    case 26: {
                        this.extra = input.readString();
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
         * Whole-buffer parse into a fresh item.
         */
        public static RouteItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteItem(), data);
        }
    }

    /**
     * Message with a repeated RouteItem as field 1 and a nested RouteInfo as field 2.
     */
    public static final class ExtraBundle extends MessageNano {

        private static volatile ExtraBundle[] _emptyArray;

        /**
         * Shared zero-length array of this type, built lazily.
         */
        public static ExtraBundle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraBundle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RouteItem[] routes;
        public RouteInfo routeInfo;

        public ExtraBundle() {
            clear();
        }

        public ExtraBundle clear() {
            // Starts routes as the shared empty array, so the repeated-field code below has a
            // non-null array to work from.
            routes = RouteItem.emptyArray();
            routeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null route goes out as its own tag-10 entry, in order.
            if (this.routes != null) {
                for (RouteItem element : this.routes) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Only a non-null routeInfo is written, as tag 18 with its length prefix.
            if (this.routeInfo != null) {
                output.writeMessage(2, this.routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo: one computeMessageSize per non-null route, plus routeInfo when
            // present.
            int size = super.computeSerializedSize();
            if (this.routes != null) {
                for (RouteItem element : this.routes) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.routeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.routeInfo);
            }
            return size;
        }

        @Override
        public ExtraBundle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Repeated field 1, length-delimited: 1<<3|2 = 10. It appends the run of
                    // consecutive entries to routes, as VoiceClientSceneReportReq does for its
                    // items.
                    case 10: {
                        // Counts the back-to-back tag-10 entries, then rewinds so they can be read
                        // in order.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.routes == null ? 0 : this.routes.length;
                        RouteItem[] newArray = new RouteItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.routes, 0, newArray, 0, i);
                        }
                        // Reads every new element but the last, each followed by the next tag-10
                        // header.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RouteItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element is read without taking the next tag, leaving it for
                        // the outer loop.
                        newArray[i] = new RouteItem();
                        input.readMessage(newArray[i]);
                        this.routes = newArray;
                        break;
                    }
                    // Field 2, length-delimited: 2<<3|2 = 18. It merges into an existing routeInfo
                    // or creates one.
                    case 18: {
                        if (this.routeInfo == null) {
                            this.routeInfo = new RouteInfo();
                        }
                        input.readMessage(this.routeInfo);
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
         * Whole-buffer parse.
         */
        public static ExtraBundle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraBundle(), data);
        }

        /**
         * Stream parse into a fresh bundle.
         */
        public static ExtraBundle parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraBundle().mergeFrom(input);
        }
    }

    /**
     * Message with five int32 fields numbered 1 to 5.
     */
    public static final class NetworkStats extends MessageNano {

        private static volatile NetworkStats[] _emptyArray;

        /**
         * Shared zero-length array of this type, built lazily.
         */
        public static NetworkStats[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NetworkStats[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int timestamp;
        public int loss;
        public int jitter;
        public int rtt;
        public int connType;

        public NetworkStats() {
            clear();
        }

        /**
         * All five fields reset to zero, which is also the value writeTo leaves off the wire.
         */
        public NetworkStats clear() {
            timestamp = 0;
            loss = 0;
            jitter = 0;
            rtt = 0;
            connType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Each of the five numbers is written only when nonzero; a message of zeros is empty on
         * the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt32(1, this.timestamp);
            }
            if (this.loss != 0) {
                output.writeInt32(2, this.loss);
            }
            if (this.jitter != 0) {
                output.writeInt32(3, this.jitter);
            }
            if (this.rtt != 0) {
                output.writeInt32(4, this.rtt);
            }
            if (this.connType != 0) {
                output.writeInt32(5, this.connType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each nonzero field costs one tag byte plus its varint: loss 5 and rtt 200 give 2 + 3
            // = 5 bytes.
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.timestamp);
            }
            if (this.loss != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.loss);
            }
            if (this.jitter != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.jitter);
            }
            if (this.rtt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.rtt);
            }
            if (this.connType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.connType);
            }
            return size;
        }

        /**
         * Tags 8 to 40 in steps of 8 are varint fields 1 to 5.
         */
        @Override
        public NetworkStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timestamp = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.loss = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.jitter = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.rtt = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.connType = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static NetworkStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NetworkStats(), data);
        }

        /**
         * Stream parse.
         */
        public static NetworkStats parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NetworkStats().mergeFrom(input);
        }
    }

    /**
     * Message with five int32 fields numbered 1 to 5, laid out like NetworkStats but with its own
     * field names.
     */
    public static final class MemberStats extends MessageNano {

        private static volatile MemberStats[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static MemberStats[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MemberStats[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int memberId;
        public int loss;
        public int fps;
        public int bitRate;
        public int bandwidth;

        public MemberStats() {
            clear();
        }

        /**
         * Resets all five to zero.
         */
        public MemberStats clear() {
            memberId = 0;
            loss = 0;
            fps = 0;
            bitRate = 0;
            bandwidth = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, skipping zeros.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.memberId != 0) {
                output.writeInt32(1, this.memberId);
            }
            if (this.loss != 0) {
                output.writeInt32(2, this.loss);
            }
            if (this.fps != 0) {
                output.writeInt32(3, this.fps);
            }
            if (this.bitRate != 0) {
                output.writeInt32(4, this.bitRate);
            }
            if (this.bandwidth != 0) {
                output.writeInt32(5, this.bandwidth);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The same per-field conditions as writeTo.
            int size = super.computeSerializedSize();
            if (this.memberId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberId);
            }
            if (this.loss != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.loss);
            }
            if (this.fps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.fps);
            }
            if (this.bitRate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.bitRate);
            }
            if (this.bandwidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.bandwidth);
            }
            return size;
        }

        /**
         * 8, 16, 24, 32 and 40 are fields 1 to 5 as varints.
         */
        @Override
        public MemberStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.memberId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.loss = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.fps = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.bitRate = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.bandwidth = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static MemberStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MemberStats(), data);
        }

        /**
         * Stream parse.
         */
        public static MemberStats parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MemberStats().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 as field 1 and bytes as field 2.
     */
    public static final class RawCommand extends MessageNano {

        private static volatile RawCommand[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RawCommand[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RawCommand[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int cmd;
        /**
         * Bytes field 2; it starts as EMPTY_BYTES so writeTo's content comparison has an array to
         * compare.
         */
        public byte[] rawData;

        public RawCommand() {
            clear();
        }

        /**
         * Resets cmd to zero and rawData to the shared empty array.
         */
        public RawCommand clear() {
            cmd = 0;
            rawData = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cmd != 0) {
                output.writeInt32(1, this.cmd);
            }
            // A zero-length rawData of any identity is treated as absent, since Arrays.equals
            // compares contents.
            if (!java.util.Arrays.equals(this.rawData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.rawData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For cmd 3 and four bytes of rawData it comes to 2 + 6 = 8 bytes: tag and value, then
            // tag, length and payload.
            int size = super.computeSerializedSize();
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.cmd);
            }
            if (!java.util.Arrays.equals(this.rawData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.rawData);
            }
            return size;
        }

        /**
         * 8 is varint field 1 and 18 is length-delimited field 2 (2<<3|2).
         */
        @Override
        public RawCommand mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.cmd = input.readInt32();
                        break;
                    }
                    // Replaces rawData with the newly read bytes; a later occurrence wins.
                    case 18: {
                        this.rawData = input.readBytes();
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
         * Whole-buffer parse.
         */
        public static RawCommand parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RawCommand(), data);
        }

        /**
         * Stream parse.
         */
        public static RawCommand parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RawCommand().mergeFrom(input);
        }
    }

    /**
     * Message with twelve int32 fields numbered 1 to 12.
     */
    public static final class RoomDetail extends MessageNano {

        private static volatile RoomDetail[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RoomDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int codec;
        public int nWidth;
        public int nHeight;
        public int flags;
        public int bitrate;
        public int maxBitrate;
        public int keyFrameInterval;
        public int refFrames;
        public int slices;
        public int qpMin;
        public int qpMax;
        public int threads;

        public RoomDetail() {
            clear();
        }

        /**
         * All twelve fields reset to zero.
         */
        public RoomDetail clear() {
            codec = 0;
            nWidth = 0;
            nHeight = 0;
            flags = 0;
            bitrate = 0;
            maxBitrate = 0;
            keyFrameInterval = 0;
            refFrames = 0;
            slices = 0;
            qpMin = 0;
            qpMax = 0;
            threads = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 12 in order, each only when nonzero, so only the values that were set
         * reach the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.codec != 0) {
                output.writeInt32(1, this.codec);
            }
            if (this.nWidth != 0) {
                output.writeInt32(2, this.nWidth);
            }
            if (this.nHeight != 0) {
                output.writeInt32(3, this.nHeight);
            }
            if (this.flags != 0) {
                output.writeInt32(4, this.flags);
            }
            if (this.bitrate != 0) {
                output.writeInt32(5, this.bitrate);
            }
            if (this.maxBitrate != 0) {
                output.writeInt32(6, this.maxBitrate);
            }
            if (this.keyFrameInterval != 0) {
                output.writeInt32(7, this.keyFrameInterval);
            }
            if (this.refFrames != 0) {
                output.writeInt32(8, this.refFrames);
            }
            if (this.slices != 0) {
                output.writeInt32(9, this.slices);
            }
            if (this.qpMin != 0) {
                output.writeInt32(10, this.qpMin);
            }
            if (this.qpMax != 0) {
                output.writeInt32(11, this.qpMax);
            }
            if (this.threads != 0) {
                output.writeInt32(12, this.threads);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Twelve conditional parts, each mirroring one writeTo test.
            int size = super.computeSerializedSize();
            if (this.codec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.codec);
            }
            if (this.nWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.nWidth);
            }
            if (this.nHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.nHeight);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.flags);
            }
            if (this.bitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.bitrate);
            }
            if (this.maxBitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.maxBitrate);
            }
            if (this.keyFrameInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.keyFrameInterval);
            }
            if (this.refFrames != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.refFrames);
            }
            if (this.slices != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.slices);
            }
            if (this.qpMin != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.qpMin);
            }
            if (this.qpMax != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.qpMax);
            }
            if (this.threads != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.threads);
            }
            return size;
        }

        /**
         * Tags run from 8 to 96 in steps of 8: field n as a varint is n<<3, so field 12 is 96.
         */
        @Override
        public RoomDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.codec = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.nWidth = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.nHeight = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.flags = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.bitrate = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.maxBitrate = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.keyFrameInterval = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.refFrames = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.slices = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.qpMin = input.readInt32();
                        break;
                    }
                    // Field 11: 11<<3|0 = 88.
                    case 88: {
                        this.qpMax = input.readInt32();
                        break;
                    }
                    // Field 12: 12<<3|0 = 96.
                    case 96: {
                        this.threads = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static RoomDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomDetail(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomDetail().mergeFrom(input);
        }
    }

    /**
     * Message with a single int32 as field 1.
     */
    public static final class SingleInt32Message extends MessageNano {

        private static volatile SingleInt32Message[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SingleInt32Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleInt32Message[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int value;

        public SingleInt32Message() {
            clear();
        }

        /**
         * Resets value to zero.
         */
        public SingleInt32Message clear() {
            value = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A zero value writes nothing, so the message is empty on the wire; 1 writes the two bytes
         * 8 and 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.value != 0) {
                output.writeInt32(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // 0 for a zero value, otherwise one tag byte plus the varint length.
            int size = super.computeSerializedSize();
            if (this.value != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
            }
            return size;
        }

        /**
         * Only tag 8 is read; anything else is skipped.
         */
        @Override
        public SingleInt32Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.value = input.readInt32();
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
         * Whole-buffer parse; an empty buffer yields value 0.
         */
        public static SingleInt32Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleInt32Message(), data);
        }

        /**
         * Stream parse.
         */
        public static SingleInt32Message parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SingleInt32Message().mergeFrom(input);
        }
    }

    /**
     * Message with a single int32, state, as field 1; it is laid out like SingleInt32Message.
     */
    public static final class StateMessage extends MessageNano {

        private static volatile StateMessage[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static StateMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StateMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int state;

        public StateMessage() {
            clear();
        }

        /**
         * Resets state to zero.
         */
        public StateMessage clear() {
            state = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Skips a zero state, so an empty buffer and state 0 cannot be told apart.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.state != 0) {
                output.writeInt32(1, this.state);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors the single condition in writeTo.
            int size = super.computeSerializedSize();
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
            }
            return size;
        }

        /**
         * Reads tag 8 into state and skips the rest.
         */
        @Override
        public StateMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.state = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static StateMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StateMessage(), data);
        }

        /**
         * Stream parse.
         */
        public static StateMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StateMessage().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 as field 1 and strings as fields 2 and 3. SdkActiveResponse and
     * RefreshKeyResponse hold it as field 1.
     */
    public static final class AccountInfo extends MessageNano {

        private static volatile AccountInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static AccountInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int uuid;
        public String sessionKey;
        public String rKey;

        public AccountInfo() {
            clear();
        }

        /**
         * Strings reset to "" so that writeTo's equals checks have a non-null value.
         */
        public AccountInfo clear() {
            uuid = 0;
            sessionKey = "";
            rKey = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uuid first, then the two strings, each only when non-default.
            if (this.uuid != 0) {
                output.writeInt32(1, this.uuid);
            }
            if (!this.sessionKey.equals("")) {
                output.writeString(2, this.sessionKey);
            }
            if (!this.rKey.equals("")) {
                output.writeString(3, this.rKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sum of the three conditional parts, used as the length prefix when this message is
            // nested.
            int size = super.computeSerializedSize();
            if (this.uuid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uuid);
            }
            if (!this.sessionKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sessionKey);
            }
            if (!this.rKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.rKey);
            }
            return size;
        }

        /**
         * 8 is varint field 1, and 18 and 26 are string fields 2 and 3.
         */
        @Override
        public AccountInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uuid = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.sessionKey = input.readString();
                        break;
                    }
                    // 3<<3|2 = 26, decoded as a UTF-8 string.
                    case 26: {
                        this.rKey = input.readString();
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
         * Whole-buffer parse.
         */
        public static AccountInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static AccountInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AccountInfo().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 as field 1 and a string as field 2.
     */
    public static final class SessionInfo extends MessageNano {

        private static volatile SessionInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SessionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int uuid;
        public String sessionKey;

        public SessionInfo() {
            clear();
        }

        /**
         * Resets uuid to zero and sessionKey to "".
         */
        public SessionInfo clear() {
            uuid = 0;
            sessionKey = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uuid, then sessionKey, skipping defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uuid != 0) {
                output.writeInt32(1, this.uuid);
            }
            if (!this.sessionKey.equals("")) {
                output.writeString(2, this.sessionKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Matches writeTo's two conditions.
            int size = super.computeSerializedSize();
            if (this.uuid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uuid);
            }
            if (!this.sessionKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sessionKey);
            }
            return size;
        }

        /**
         * 8 is varint field 1 and 18 is string field 2.
         */
        @Override
        public SessionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uuid = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.sessionKey = input.readString();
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
         * Whole-buffer parse.
         */
        public static SessionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static SessionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionInfo().mergeFrom(input);
        }
    }

    /**
     * Message with four string fields numbered 1 to 4.
     */
    public static final class SdkActiveRequest extends MessageNano {

        private static volatile SdkActiveRequest[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SdkActiveRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SdkActiveRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String appId;
        public String clientId;
        public String code;
        public String randomKey;

        public SdkActiveRequest() {
            clear();
        }

        /**
         * All four strings reset to "", the value that writeTo omits.
         */
        public SdkActiveRequest clear() {
            appId = "";
            clientId = "";
            code = "";
            randomKey = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in order, each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appId.equals("")) {
                output.writeString(1, this.appId);
            }
            if (!this.clientId.equals("")) {
                output.writeString(2, this.clientId);
            }
            if (!this.code.equals("")) {
                output.writeString(3, this.code);
            }
            if (!this.randomKey.equals("")) {
                output.writeString(4, this.randomKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each non-empty string costs a tag, a varint length and its UTF-8 bytes.
            int size = super.computeSerializedSize();
            if (!this.appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
            }
            if (!this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientId);
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
            }
            if (!this.randomKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.randomKey);
            }
            return size;
        }

        /**
         * 10, 18, 26 and 34 are length-delimited fields 1 to 4 (n<<3|2).
         */
        @Override
        public SdkActiveRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.appId = input.readString();
                        break;
                    }
                    case 18: {
                        this.clientId = input.readString();
                        break;
                    }
                    case 26: {
                        this.code = input.readString();
                        break;
                    }
                    // 4<<3|2 = 34.
                    case 34: {
                        this.randomKey = input.readString();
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
         * Whole-buffer parse.
         */
        public static SdkActiveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SdkActiveRequest(), data);
        }

        /**
         * Stream parse.
         */
        public static SdkActiveRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SdkActiveRequest().mergeFrom(input);
        }
    }

    /**
     * Message with a single nested AccountInfo as field 1.
     */
    public static final class SdkActiveResponse extends MessageNano {

        private static volatile SdkActiveResponse[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SdkActiveResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SdkActiveResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent; a non-null AccountInfo is written even when all of its own fields are
         * default.
         */
        public AccountInfo data;

        public SdkActiveResponse() {
            clear();
        }

        /**
         * Drops the nested AccountInfo reference rather than clearing it in place.
         */
        public SdkActiveResponse clear() {
            data = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A present data field is written as tag 10, its length and the AccountInfo bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.data != null) {
                output.writeMessage(1, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // computeMessageSize includes the nested message's own size, taken from its
            // getSerializedSize.
            int size = super.computeSerializedSize();
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.data);
            }
            return size;
        }

        /**
         * Tag 10 merges into data; others are skipped.
         */
        @Override
        public SdkActiveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // An existing data object is reused, so a second field-1 entry merges its
                    // fields into the first.
                    case 10: {
                        if (this.data == null) {
                            this.data = new AccountInfo();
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

        /**
         * Whole-buffer parse.
         */
        public static SdkActiveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SdkActiveResponse(), data);
        }

        /**
         * Stream parse.
         */
        public static SdkActiveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SdkActiveResponse().mergeFrom(input);
        }
    }

    /**
     * Message with a single string as field 1.
     */
    public static final class RefreshKeyRequest extends MessageNano {

        private static volatile RefreshKeyRequest[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RefreshKeyRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RefreshKeyRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sessionKey;

        public RefreshKeyRequest() {
            clear();
        }

        /**
         * Resets sessionKey to "".
         */
        public RefreshKeyRequest clear() {
            sessionKey = "";
            cachedSize = -1;
            return this;
        }

        /**
         * An empty sessionKey leaves the message with zero bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sessionKey.equals("")) {
                output.writeString(1, this.sessionKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // 0 when empty, otherwise a tag, a length and the UTF-8 bytes.
            int size = super.computeSerializedSize();
            if (!this.sessionKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionKey);
            }
            return size;
        }

        /**
         * Tag 10 is field 1; anything else is skipped.
         */
        @Override
        public RefreshKeyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.sessionKey = input.readString();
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
         * Whole-buffer parse.
         */
        public static RefreshKeyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RefreshKeyRequest(), data);
        }

        /**
         * Stream parse.
         */
        public static RefreshKeyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RefreshKeyRequest().mergeFrom(input);
        }
    }

    /**
     * Message with a single nested AccountInfo as field 1, laid out like SdkActiveResponse.
     */
    public static final class RefreshKeyResponse extends MessageNano {

        private static volatile RefreshKeyResponse[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RefreshKeyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RefreshKeyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AccountInfo data;

        public RefreshKeyResponse() {
            clear();
        }

        /**
         * Drops the nested reference.
         */
        public RefreshKeyResponse clear() {
            data = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Written only when data is non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.data != null) {
                output.writeMessage(1, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors the null check in writeTo.
            int size = super.computeSerializedSize();
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.data);
            }
            return size;
        }

        @Override
        public RefreshKeyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into an existing data object or creates one.
                    case 10: {
                        if (this.data == null) {
                            this.data = new AccountInfo();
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

        /**
         * Whole-buffer parse.
         */
        public static RefreshKeyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RefreshKeyResponse(), data);
        }

        /**
         * Stream parse.
         */
        public static RefreshKeyResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RefreshKeyResponse().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 as field 1 and a string as field 2.
     */
    public static final class RefreshCertRequest extends MessageNano {

        private static volatile RefreshCertRequest[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RefreshCertRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RefreshCertRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int version;
        public String randomKey;

        public RefreshCertRequest() {
            clear();
        }

        /**
         * Resets version to zero and randomKey to "".
         */
        public RefreshCertRequest clear() {
            version = 0;
            randomKey = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes version, then randomKey, each only when non-default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            if (!this.randomKey.equals("")) {
                output.writeString(2, this.randomKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The same two conditions as writeTo.
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
            }
            if (!this.randomKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.randomKey);
            }
            return size;
        }

        /**
         * 8 is varint field 1 and 18 is string field 2.
         */
        @Override
        public RefreshCertRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.version = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.randomKey = input.readString();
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
         * Whole-buffer parse.
         */
        public static RefreshCertRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RefreshCertRequest(), data);
        }

        /**
         * Stream parse.
         */
        public static RefreshCertRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RefreshCertRequest().mergeFrom(input);
        }
    }

    /**
     * Message with strings as fields 1 and 2 and an int32 as field 3.
     */
    public static final class CertResponseInfo extends MessageNano {

        private static volatile CertResponseInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static CertResponseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CertResponseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String cert;
        public String certMd5;
        public int certVersion;

        public CertResponseInfo() {
            clear();
        }

        /**
         * Both strings reset to "" and certVersion to zero.
         */
        public CertResponseInfo clear() {
            cert = "";
            certMd5 = "";
            certVersion = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields in order 1, 2, 3; empty strings and a zero version are left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.cert.equals("")) {
                output.writeString(1, this.cert);
            }
            if (!this.certMd5.equals("")) {
                output.writeString(2, this.certMd5);
            }
            if (this.certVersion != 0) {
                output.writeInt32(3, this.certVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // A cert of n ASCII characters, with n under 128, costs n + 2 bytes: a one-byte tag
            // and a one-byte length.
            int size = super.computeSerializedSize();
            if (!this.cert.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cert);
            }
            if (!this.certMd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.certMd5);
            }
            if (this.certVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.certVersion);
            }
            return size;
        }

        /**
         * 10 and 18 are string fields 1 and 2, and 24 is varint field 3.
         */
        @Override
        public CertResponseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.cert = input.readString();
                        break;
                    }
                    case 18: {
                        this.certMd5 = input.readString();
                        break;
                    }
                    case 24: {
                        this.certVersion = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static CertResponseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CertResponseInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static CertResponseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CertResponseInfo().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 as field 1 and bytes as field 2; ConfigItem2 holds one as field 1.
     */
    public static final class KeyValue extends MessageNano {

        private static volatile KeyValue[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static KeyValue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValue[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int key;
        public byte[] fieldValue;

        public KeyValue() {
            clear();
        }

        /**
         * Resets key to zero and fieldValue to the shared empty array.
         */
        public KeyValue clear() {
            key = 0;
            fieldValue = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.key != 0) {
                output.writeInt32(1, this.key);
            }
            // An empty fieldValue, of any identity, is left out.
            if (!java.util.Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fieldValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo: a key of 1 with three value bytes costs 2 + 5 = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.key != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.key);
            }
            if (!java.util.Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fieldValue);
            }
            return size;
        }

        /**
         * 8 is varint field 1 and 18 is bytes field 2.
         */
        @Override
        public KeyValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.key = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.fieldValue = input.readBytes();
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
         * Whole-buffer parse.
         */
        public static KeyValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KeyValue(), data);
        }

        /**
         * Stream parse.
         */
        public static KeyValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KeyValue().mergeFrom(input);
        }
    }

    /**
     * Message with a single nested KeyValue as field 1; it is the element type of
     * GetConfigResponse and ConfigResponse.
     */
    public static final class ConfigItem2 extends MessageNano {

        private static volatile ConfigItem2[] _emptyArray;

        /**
         * GetConfigResponse.clear and ConfigResponse.clear both take it as the default for their
         * lists.
         */
        public static ConfigItem2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigItem2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KeyValue keyValue;

        public ConfigItem2() {
            clear();
        }

        /**
         * Drops the nested KeyValue reference.
         */
        public ConfigItem2 clear() {
            keyValue = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null keyValue is written as tag 10 with a length prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.keyValue != null) {
                output.writeMessage(1, this.keyValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors the null check in writeTo.
            int size = super.computeSerializedSize();
            if (this.keyValue != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.keyValue);
            }
            return size;
        }

        @Override
        public ConfigItem2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into an existing keyValue or creates one.
                    case 10: {
                        if (this.keyValue == null) {
                            this.keyValue = new KeyValue();
                        }
                        input.readMessage(this.keyValue);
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
         * Whole-buffer parse.
         */
        public static ConfigItem2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfigItem2(), data);
        }

        /**
         * Stream parse.
         */
        public static ConfigItem2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConfigItem2().mergeFrom(input);
        }
    }

    /**
     * Message with a repeated ConfigItem2 as field 1.
     */
    public static final class GetConfigResponse extends MessageNano {

        private static volatile GetConfigResponse[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static GetConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfigItem2[] configItems;

        public GetConfigResponse() {
            clear();
        }

        public GetConfigResponse clear() {
            // Starts with the shared empty ConfigItem2 array, so a fresh response writes nothing.
            configItems = ConfigItem2.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null item is written as its own tag-10 entry, in order.
            if (this.configItems != null) {
                for (ConfigItem2 element : this.configItems) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // One computeMessageSize per non-null item, matching writeTo.
            int size = super.computeSerializedSize();
            if (this.configItems != null) {
                for (ConfigItem2 element : this.configItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Repeated field 1: appends the run of consecutive tag-10 entries to
                    // configItems.
                    case 10: {
                        // Counts the back-to-back tag-10 entries, then rewinds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.configItems == null ? 0 : this.configItems.length;
                        ConfigItem2[] newArray = new ConfigItem2[i + length];
                        if (i != 0) {
                            System.arraycopy(this.configItems, 0, newArray, 0, i);
                        }
                        // Reads all but the last new item, each followed by its next tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConfigItem2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last item is read without taking a tag, for the outer loop to
                        // handle.
                        newArray[i] = new ConfigItem2();
                        input.readMessage(newArray[i]);
                        this.configItems = newArray;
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
         * Whole-buffer parse.
         */
        public static GetConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigResponse(), data);
        }

        /**
         * Stream parse.
         */
        public static GetConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetConfigResponse().mergeFrom(input);
        }
    }

    /**
     * Message with a repeated ConfigItem2 as field 1, laid out like GetConfigResponse but with the
     * field named items.
     */
    public static final class ConfigResponse extends MessageNano {

        private static volatile ConfigResponse[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static ConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfigItem2[] items;

        public ConfigResponse() {
            clear();
        }

        public ConfigResponse clear() {
            // Starts items as the shared empty array.
            items = ConfigItem2.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null item as a tag-10 entry.
            if (this.items != null) {
                for (ConfigItem2 element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The same per-element sizing as writeTo.
            int size = super.computeSerializedSize();
            if (this.items != null) {
                for (ConfigItem2 element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Appends the run of tag-10 entries: with 1 item held and 2 more read, items
                    // grows to 3.
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        ConfigItem2[] newArray = new ConfigItem2[i + length];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // All but the last new element consume the tag that follows them.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConfigItem2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element leaves the next tag for the outer loop.
                        newArray[i] = new ConfigItem2();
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

        /**
         * Whole-buffer parse.
         */
        public static ConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfigResponse(), data);
        }

        /**
         * Stream parse.
         */
        public static ConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConfigResponse().mergeFrom(input);
        }
    }

    /**
     * Message with a single int32 as field 1; CmdRequestInfo holds it as field 1.
     */
    public static final class RequestHeader extends MessageNano {

        private static volatile RequestHeader[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RequestHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RequestHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int uuid;

        public RequestHeader() {
            clear();
        }

        /**
         * Resets uuid to zero.
         */
        public RequestHeader clear() {
            uuid = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A zero uuid writes nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uuid != 0) {
                output.writeInt32(1, this.uuid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors the single condition in writeTo.
            int size = super.computeSerializedSize();
            if (this.uuid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uuid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1; others are skipped.
         */
        @Override
        public RequestHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uuid = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static RequestHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RequestHeader(), data);
        }

        /**
         * Stream parse.
         */
        public static RequestHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RequestHeader().mergeFrom(input);
        }
    }

    /**
     * Message with a nested RequestHeader as field 1 and a repeated int32 as field 2.
     */
    public static final class CmdRequestInfo extends MessageNano {

        private static volatile CmdRequestInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static CmdRequestInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CmdRequestInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RequestHeader header;
        /**
         * Repeated int32 field 2; mergeFrom appends to it.
         */
        public int[] cmdIds;

        public CmdRequestInfo() {
            clear();
        }

        public CmdRequestInfo clear() {
            header = null;
            // Starts as the shared empty int array, so a fresh request writes no field 2.
            cmdIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The header is written only when non-null, as tag 10 with a length prefix.
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            if (this.cmdIds != null) {
                // Each id gets its own tag 16 and varint, and zeros are written too, because the
                // elements of a repeated field get no default check.
                for (int element : this.cmdIds) {
                    output.writeInt32(2, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo: ids 1, 2 and 3 add 2 bytes each, 6 in all.
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            if (this.cmdIds != null) {
                for (int element : this.cmdIds) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, element);
                }
            }
            return size;
        }

        @Override
        public CmdRequestInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into an existing header or creates one.
                    case 10: {
                        if (this.header == null) {
                            this.header = new RequestHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // Field 2, varint: 2<<3|0 = 16. Reads the run of consecutive tag-16 entries
                    // and appends them after the ids already held.
                    case 16: {
                        // Counts back-to-back tag-16 entries, then rewinds the input.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.cmdIds == null ? 0 : this.cmdIds.length;
                        int[] newArray = new int[i + length];
                        if (i != 0) {
                            System.arraycopy(this.cmdIds, 0, newArray, 0, i);
                        }
                        // Reads each int but the last, consuming the following tag-16 header.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // The last int is read without taking a tag, leaving the next one for the
                        // outer loop.
                        newArray[i] = input.readInt32();
                        this.cmdIds = newArray;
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
         * Whole-buffer parse.
         */
        public static CmdRequestInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CmdRequestInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static CmdRequestInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CmdRequestInfo().mergeFrom(input);
        }
    }

    /**
     * Message with bytes as fields 1 and 2 and a repeated string as field 3.
     */
    public static final class PstnContact extends MessageNano {

        private static volatile PstnContact[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static PstnContact[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PstnContact[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] contactName;
        public byte[] numberLabel;
        /**
         * Repeated string field 3; mergeFrom appends to it.
         */
        public String[] numberList;

        public PstnContact() {
            clear();
        }

        /**
         * Both byte fields start as EMPTY_BYTES and the list as WireFormatNano.EMPTY_STRING_ARRAY.
         */
        public PstnContact clear() {
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty byte arrays are left out; the comparison is by content.
            if (!java.util.Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.contactName);
            }
            if (!java.util.Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.numberLabel);
            }
            // Every element is written, so an empty string in the list still yields a two-byte
            // entry of tag 26 and length 0.
            if (this.numberList != null) {
                for (String element : this.numberList) {
                    output.writeString(3, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The same three parts as writeTo, with a computeStringSize for each list element.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.contactName);
            }
            if (!java.util.Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.numberLabel);
            }
            if (this.numberList != null) {
                for (String element : this.numberList) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, element);
                }
            }
            return size;
        }

        @Override
        public PstnContact mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are bytes fields 1 and 2.
                    case 10: {
                        this.contactName = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.numberLabel = input.readBytes();
                        break;
                    }
                    // Field 3, length-delimited: 3<<3|2 = 26. Reads the run of consecutive tag-26
                    // strings and appends them.
                    case 26: {
                        // Counts back-to-back tag-26 entries, then rewinds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.numberList == null ? 0 : this.numberList.length;
                        String[] newArray = new String[i + length];
                        if (i != 0) {
                            System.arraycopy(this.numberList, 0, newArray, 0, i);
                        }
                        // Reads each string but the last, consuming the tag that follows it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last string leaves the next tag for the outer loop.
                        newArray[i] = input.readString();
                        this.numberList = newArray;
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
         * Whole-buffer parse.
         */
        public static PstnContact parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PstnContact(), data);
        }
    }

    /**
     * Message holding nine fields, of long, int and String types; ExtraBundle holds one as field
     * 2.
     */
    public static final class RouteInfo extends MessageNano {

        private static volatile RouteInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RouteInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RouteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** The member's identity, as a call's route names it. */
        public long vid;
        public int accountType;
        public String corpname;
        public String headurl;
        public String areacode;
        public String phonenum;
        public String username;
        public String convid;
        public long corpid;

        public RouteInfo() {
            clear();
        }

        /**
         * Resets the nine fields to 0, 0L or "" and marks the cached size as stale.
         */
        public RouteInfo clear() {
            vid = 0L;
            accountType = 0;
            corpname = "";
            headurl = "";
            areacode = "";
            phonenum = "";
            username = "";
            convid = "";
            corpid = 0L;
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
        public RouteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse into a fresh instance, whose fields start at clear()'s defaults.
         */
        public static RouteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteInfo(), data);
        }
    }

    /**
     * Message with a single int32 as field 1.
     */
    public static final class SyncState extends MessageNano {

        private static volatile SyncState[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SyncState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncState[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int count;

        public SyncState() {
            clear();
        }

        /**
         * Resets count to zero.
         */
        public SyncState clear() {
            count = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A zero count writes nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.count != 0) {
                output.writeInt32(1, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo's single condition.
            int size = super.computeSerializedSize();
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
            }
            return size;
        }

        /**
         * Tag 8 is field 1; others are skipped.
         */
        @Override
        public SyncState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.count = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static SyncState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncState(), data);
        }
    }

    /**
     * Message with a single int32 as field 1.
     */
    public static final class PhoneAuthConfig extends MessageNano {

        private static volatile PhoneAuthConfig[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static PhoneAuthConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhoneAuthConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** The guide to the microphone permission: how long (s) before it is shown again. */
        public int retryAfter;

        public PhoneAuthConfig() {
            clear();
        }

        /**
         * Resets retryAfter to zero.
         */
        public PhoneAuthConfig clear() {
            retryAfter = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A zero retryAfter writes nothing, so zero and "not sent" read back the same.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.retryAfter != 0) {
                output.writeInt32(1, this.retryAfter);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo: a retryAfter of 3600 costs a tag byte plus a two-byte varint.
            int size = super.computeSerializedSize();
            if (this.retryAfter != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.retryAfter);
            }
            return size;
        }

        @Override
        public PhoneAuthConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1, varint: 1<<3|0 = 8.
                    case 8:
                        this.retryAfter = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Whole-buffer parse.
         */
        public static PhoneAuthConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhoneAuthConfig(), data);
        }
    }

    /**
     * Message with a repeated TalkRoomEvent as field 1.
     */
    public static final class MessageBatch extends MessageNano {

        private static volatile MessageBatch[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static MessageBatch[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageBatch[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1 of TalkRoomEvent; mergeFrom appends runs of entries to it.
         */
        public TalkRoomEvent[] items;

        public MessageBatch() {
            clear();
        }

        public MessageBatch clear() {
            // Starts with TalkRoomEvent's shared empty array.
            items = TalkRoomEvent.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null event is written as a tag-10 entry, in array order.
            if (this.items != null) {
                for (TalkRoomEvent element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // One computeMessageSize per non-null event, each including that event's own cached
            // size.
            int size = super.computeSerializedSize();
            if (this.items != null) {
                for (TalkRoomEvent element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Repeated field 1: appends the run of consecutive tag-10 events after those
                    // already held.
                    case 10: {
                        // Counts the back-to-back tag-10 entries, then rewinds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        TalkRoomEvent[] newArray = new TalkRoomEvent[i + length];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Reads all but the last new event, each followed by the next tag-10
                        // header.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TalkRoomEvent();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last event leaves the next tag for the outer loop.
                        newArray[i] = new TalkRoomEvent();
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

        /**
         * Whole-buffer parse; the events come back in the order they were written.
         */
        public static MessageBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageBatch(), data);
        }
    }

    /**
     * Message with a single nested TalkRoomEvent as field 1.
     */
    public static final class CommandWrapper extends MessageNano {

        private static volatile CommandWrapper[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static CommandWrapper[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommandWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent; mergeFrom creates the event at tag 10.
         */
        public TalkRoomEvent payload;

        public CommandWrapper() {
            clear();
        }

        /**
         * Drops the payload reference rather than clearing the event.
         */
        public CommandWrapper clear() {
            payload = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null payload is written as tag 10, its length and its bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.payload != null) {
                output.writeMessage(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors the null check in writeTo.
            int size = super.computeSerializedSize();
            if (this.payload != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.payload);
            }
            return size;
        }

        @Override
        public CommandWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into an existing payload, so its scalar fields are overwritten and
                    // its nested fields merged.
                    case 10: {
                        if (this.payload == null) {
                            this.payload = new TalkRoomEvent();
                        }
                        input.readMessage(this.payload);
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
         * Whole-buffer parse.
         */
        public static CommandWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommandWrapper(), data);
        }
    }

    /**
     * Fieldless message: zero bytes when written, and all content skipped when read.
     */
    public static final class RoomInfo extends MessageNano {

        private static volatile RoomInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static RoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomInfo() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public RoomInfo clear() {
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
         * Skips every field.
         */
        @Override
        public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse into an empty message.
         */
        public static RoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomInfo(), data);
        }
    }

    /**
     * Fieldless message: nothing is written, and all fields read are dropped.
     */
    public static final class MeetingConfig extends MessageNano {

        private static volatile MeetingConfig[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static MeetingConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MeetingConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MeetingConfig() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public MeetingConfig clear() {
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
         * Skips every tag until the end.
         */
        @Override
        public MeetingConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse.
         */
        public static MeetingConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MeetingConfig(), data);
        }
    }

    /**
     * Fieldless message: it serializes to zero bytes and discards anything parsed.
     */
    public static final class Location2 extends MessageNano {

        private static volatile Location2[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static Location2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Location2() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public Location2 clear() {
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
         * Skips every tag until the end.
         */
        @Override
        public Location2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse.
         */
        public static Location2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Location2(), data);
        }
    }

    /**
     * Fieldless message: zero bytes out, and everything skipped in.
     */
    public static final class GroupDetail extends MessageNano {

        private static volatile GroupDetail[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static GroupDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupDetail() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public GroupDetail clear() {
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
         * Skips every tag until the end.
         */
        @Override
        public GroupDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse.
         */
        public static GroupDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupDetail(), data);
        }
    }

    /**
     * Message with a string as field 1 and an int32 as field 2; TalkRoomEvent holds one as field
     * 11.
     */
    public static final class GroupIdInfo extends MessageNano {

        private static volatile GroupIdInfo[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static GroupIdInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupIdInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupid;
        public int roomid;

        public GroupIdInfo() {
            clear();
        }

        /**
         * Resets groupid to "" and roomid to zero.
         */
        public GroupIdInfo clear() {
            groupid = "";
            roomid = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes groupid, then roomid, skipping defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupid.equals("")) {
                output.writeString(1, this.groupid);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For groupid "g1" and roomid 7 it comes to 4 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (!this.groupid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupid);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            return size;
        }

        /**
         * 10 is string field 1 and 16 is varint field 2.
         */
        @Override
        public GroupIdInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupid = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readInt32();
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
         * Whole-buffer parse.
         */
        public static GroupIdInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupIdInfo(), data);
        }
    }

    /**
     * Message with a repeated TalkRoomEvent as field 1, laid out like MessageBatch.
     */
    public static final class MessageArray extends MessageNano {

        private static volatile MessageArray[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static MessageArray[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageArray[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TalkRoomEvent[] items;

        public MessageArray() {
            clear();
        }

        public MessageArray clear() {
            // Starts with TalkRoomEvent's shared empty array.
            items = TalkRoomEvent.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null event as a tag-10 entry.
            if (this.items != null) {
                for (TalkRoomEvent element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same per-element sizing as writeTo.
            int size = super.computeSerializedSize();
            if (this.items != null) {
                for (TalkRoomEvent element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Appends the run of tag-10 events: with 0 held and a run of 4, items ends
                    // with 4.
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        TalkRoomEvent[] newArray = new TalkRoomEvent[i + length];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // All but the last new event consume the tag that follows them.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TalkRoomEvent();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last event leaves the next tag for the outer loop.
                        newArray[i] = new TalkRoomEvent();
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

        /**
         * Whole-buffer parse.
         */
        public static MessageArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageArray(), data);
        }
    }

    /**
     * Message with bytes as fields 1 and 2, int32 fields 3, 4 and 5, and an int64 as field 6.
     */
    public static final class SyncRequest extends MessageNano {

        private static volatile SyncRequest[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SyncRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] chunk;
        public byte[] syncKey;
        public int type;
        public int chunkIndex;
        public int chunkCount;
        public long timestamp;

        public SyncRequest() {
            clear();
        }

        /**
         * Byte fields start as the shared empty array and the numbers as zero.
         */
        public SyncRequest clear() {
            chunk = WireFormatNano.EMPTY_BYTES;
            syncKey = WireFormatNano.EMPTY_BYTES;
            type = 0;
            chunkIndex = 0;
            chunkCount = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 6; empty byte arrays and zero numbers are left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.chunk, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.chunk);
            }
            if (!java.util.Arrays.equals(this.syncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.syncKey);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.chunkIndex != 0) {
                output.writeInt32(4, this.chunkIndex);
            }
            if (this.chunkCount != 0) {
                output.writeInt32(5, this.chunkCount);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(6, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // A 100-byte chunk costs 1 + 1 + 100 = 102 bytes, since 100 fits in a one-byte length.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.chunk, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.chunk);
            }
            if (!java.util.Arrays.equals(this.syncKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.syncKey);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.chunkIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.chunkIndex);
            }
            if (this.chunkCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.chunkCount);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return size;
        }

        /**
         * 10 and 18 are bytes fields 1 and 2; 24, 32, 40 and 48 are varint fields 3 to 6.
         */
        @Override
        public SyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.chunk = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.syncKey = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.chunkIndex = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.chunkCount = input.readInt32();
                        break;
                    }
                    // Field 6: 6<<3|0 = 48, read as 64 bits.
                    case 48: {
                        this.timestamp = input.readInt64();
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
         * Whole-buffer parse.
         */
        public static SyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncRequest(), data);
        }
    }

    /**
     * Message with int32 fields 1 to 4 and bytes as fields 5 and 6.
     */
    public static final class SyncResponse extends MessageNano {

        private static volatile SyncResponse[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static SyncResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public int continueFlag;
        public int chunkCount;
        public int chunkIndex;
        public byte[] data;
        public byte[] syncKey;

        public SyncResponse() {
            clear();
        }

        /**
         * Numbers reset to zero and byte fields to the shared empty array.
         */
        public SyncResponse clear() {
            type = 0;
            continueFlag = 0;
            chunkCount = 0;
            chunkIndex = 0;
            data = WireFormatNano.EMPTY_BYTES;
            syncKey = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 6, skipping defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.continueFlag != 0) {
                output.writeInt32(2, this.continueFlag);
            }
            if (this.chunkCount != 0) {
                output.writeInt32(3, this.chunkCount);
            }
            if (this.chunkIndex != 0) {
                output.writeInt32(4, this.chunkIndex);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.data);
            }
            if (!java.util.Arrays.equals(this.syncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.syncKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The same six conditions as writeTo.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.continueFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.continueFlag);
            }
            if (this.chunkCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.chunkCount);
            }
            if (this.chunkIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.chunkIndex);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.data);
            }
            if (!java.util.Arrays.equals(this.syncKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.syncKey);
            }
            return size;
        }

        /**
         * 8 to 32 are varint fields 1 to 4; 42 and 50 are bytes fields 5 and 6 (n<<3|2).
         */
        @Override
        public SyncResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.continueFlag = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.chunkCount = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.chunkIndex = input.readInt32();
                        break;
                    }
                    // Field 5: 5<<3|2 = 42.
                    case 42: {
                        this.data = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.syncKey = input.readBytes();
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
         * Whole-buffer parse.
         */
        public static SyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncResponse(), data);
        }
    }

    /**
     * Fieldless message: nothing is written, and parsed content is dropped.
     */
    public static final class MsgShareDocOps extends MessageNano {

        private static volatile MsgShareDocOps[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static MsgShareDocOps[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgShareDocOps[0];
                    }
                }
            }
            return _emptyArray;
        }


        public MsgShareDocOps() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public MsgShareDocOps clear() {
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
         * Skips every tag until the end.
         */
        @Override
        public MsgShareDocOps mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse.
         */
        public static MsgShareDocOps parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgShareDocOps(), data);
        }
    }

    /**
     * Fieldless message: zero bytes out, and everything skipped in.
     */
    public static final class MsgShareDocState extends MessageNano {

        private static volatile MsgShareDocState[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static MsgShareDocState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgShareDocState[0];
                    }
                }
            }
            return _emptyArray;
        }


        public MsgShareDocState() {
            clear();
        }

        /**
         * Clears only the cached size.
         */
        public MsgShareDocState clear() {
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
         * Skips every tag until the end.
         */
        @Override
        public MsgShareDocState mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
         * Whole-buffer parse into an empty message.
         */
        public static MsgShareDocState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgShareDocState(), data);
        }
    }
}
