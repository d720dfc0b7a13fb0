/*
 * Message classes for requests and responses, each able to size, write and read itself in the
 * protocol buffer wire format through the protobuf nano library. Small two-field types (a 64-bit
 * id with a byte id or byte name) are building blocks that Vid2UserIdRsp, UserId2VidRsp and
 * AppVisibleRangeData gather into repeated fields. The rest are flat requests and responses made
 * of ids, bytes, strings and a few nested messages. Parsing starts at a parseFrom, which runs
 * mergeFrom on a fresh instance and descends through readMessage into nested messages. Each
 * writeTo leaves out single-valued fields that hold their default (0, false, empty bytes or
 * string, null), and each computeSerializedSize must count exactly what writeTo writes, because a
 * parent writes that count as the length prefix of the nested bytes.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwOpenapi {

    /**
     * Holds only nested message classes; the private constructor keeps it from being instantiated.
     */
    private WwOpenapi() {
    }

    /**
     * Links a vid (field 1, unsigned 64-bit varint) to an openid kept as raw bytes (field 2). It
     * is the element type of openidList in both Vid2UserIdRsp (field 1) and UserId2VidRsp (field
     * 3).
     */
    public static final class Vid2OpenIdPair extends MessageNano {

        /**
         * Shared zero-length array built on first use; the clear methods of both responses put it
         * in their openidList.
         */
        private static volatile Vid2OpenIdPair[] _emptyArray;

        /**
         * Double-checked creation under the library's shared lock. The outer test keeps later
         * calls free of the lock, and the inner one stops a thread that waited on the lock from
         * building a second array. The volatile field makes the finished array visible to threads
         * that read it without locking.
         */
        public static Vid2OpenIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2OpenIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Written with writeUInt64, so a negative Java long is sent as its unsigned value and
         * takes ten varint bytes; 0 is not written at all.
         */
        public long vid;
        public byte[] openid;

        public Vid2OpenIdPair() {
            clear();
        }

        /**
         * Resets both fields to wire defaults and sets cachedSize to -1 so getSerializedSize
         * recomputes. The constructor calls it, and a reused instance needs it before a new
         * mergeFrom, or fields absent from the input keep their old values.
         */
        public Vid2OpenIdPair clear() {
            vid = 0L;
            openid = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: vid 1 and a 4-byte openid write 0x08 0x01, then 0x12 0x04 and the four bytes,
         * eight in all; 0x12 is 18, field 2 with wire type 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (!java.util.Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.openid);
            }
            super.writeTo(output);
        }

        /**
         * Adds the same fields under the same tests as writeTo. For the example,
         * computeUInt64Size(1, 1) is 2 and computeBytesSize(2, 4 bytes) is 1 + 1 + 4 = 6, so the
         * total is 8, matching what is written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!java.util.Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.openid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint and 18 is field 2 length-delimited. Any other tag,
         * including field 1 or 2 with an unexpected wire type, goes to parseUnknownField and is
         * skipped. A repeated scalar keeps the last value read.
         */
        @Override
        public Vid2OpenIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.openid = input.readBytes();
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
         * Creates a fresh instance and merges all of data into it; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static Vid2OpenIdPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2OpenIdPair(), data);
        }
    }

    /**
     * A response of three lists: vid-openid pairs as field 1, vid-userid pairs as field 2 and
     * party-open-party pairs as field 3. UserId2VidRsp holds the same element types under other
     * numbers, so bytes written by one of the two types land in the wrong lists when parsed as the
     * other.
     */
    public static final class Vid2UserIdRsp extends MessageNano {

        private static volatile Vid2UserIdRsp[] _emptyArray;

        public static Vid2UserIdRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2UserIdRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Each entry is one field-1 nested message; the array may hold nulls, which writeTo skips.
         */
        public Vid2OpenIdPair[] openidList;

        public Vid2UserIdPair[] useridList;
        public PartyId2OpenPartyIdPair[] partyidList;

        public Vid2UserIdRsp() {
            clear();
        }

        /**
         * All three lists restart as the element types' shared empty arrays. mergeFrom swaps in
         * newly built arrays instead of writing into them, so the shared ones stay empty.
         */
        public Vid2UserIdRsp clear() {
            openidList = Vid2OpenIdPair.emptyArray();
            useridList = Vid2UserIdPair.emptyArray();
            partyidList = PartyId2OpenPartyIdPair.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the three lists one after another in field order, each in array order with null
         * slots dropped. The extra length check on the last two lists only avoids an empty loop,
         * so both loop styles give the same output.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.openidList != null) {
                for (Vid2OpenIdPair element : this.openidList) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must skip exactly the null slots that writeTo skips. Example: one 8-byte openid pair and
         * two 6-byte userid pairs add (1 + 1 + 8) + 2 × (1 + 1 + 6) = 26.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.openidList != null) {
                for (Vid2OpenIdPair element : this.openidList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * All three list cases follow one scheme: count the run of equal tags ahead, grow the list
         * once, then read every element of the run. Runs of different fields may interleave. Each
         * run appends to its own list in arrival order, and a later run of a field already seen
         * appends again.
         */
        @Override
        public Vid2UserIdRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The run length counts this entry too. With tags 10, 10, 18 ahead it is
                        // 2, and case 18 later sees a run of 1.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.openidList == null ? 0 : this.openidList.length;
                        // Example: 3 pairs held and a run of 2 give a 5-slot array, with the held
                        // pairs copied into slots 0 to 2.
                        Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + length];
                        if (i != 0) {
                            System.arraycopy(this.openidList, 0, newArray, 0, i);
                        }
                        // Reads each entry except the last and consumes the tag of the next one;
                        // the look-ahead proved that tag is 10, so its value is not checked.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2OpenIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry leaves the following tag unread, so the outer loop's
                        // readTag sees whatever comes after the run.
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        this.openidList = newArray;
                        break;
                    }
                    case 18: {
                        // The same run growth for field 2 (tag 18), filling useridList.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.useridList == null ? 0 : this.useridList.length;
                        Vid2UserIdPair[] newArray = new Vid2UserIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.useridList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2UserIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2UserIdPair();
                        input.readMessage(newArray[i]);
                        this.useridList = newArray;
                        break;
                    }
                    case 26: {
                        // The same run growth for field 3 (tag 26, which is 3 << 3 | 2), filling
                        // partyidList.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        PartyId2OpenPartyIdPair[] newArray = new PartyId2OpenPartyIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PartyId2OpenPartyIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PartyId2OpenPartyIdPair();
                        input.readMessage(newArray[i]);
                        this.partyidList = newArray;
                        break;
                    }
                    default:
                        // Unknown fields are skipped and dropped; parseUnknownField returns false
                        // only on an end-group tag, which ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Because a fresh instance starts from empty arrays, the returned lists hold exactly the
         * entries found in data.
         */
        public static Vid2UserIdRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2UserIdRsp(), data);
        }
    }

    /**
     * Details of one app: appid as an unsigned 64-bit varint (1), name as raw bytes (2), a nested
     * SpecialAttr (3) and appOpenId as an int32 varint (4).
     */
    public static final class WSNewCorpAppDetail extends MessageNano {

        private static volatile WSNewCorpAppDetail[] _emptyArray;

        public static WSNewCorpAppDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WSNewCorpAppDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long appid;
        public byte[] name;
        public SpecialAttr specialAttr;
        /** The app's open id, which pages and JS APIs know the app by. */
        public int appOpenId;

        /** What an app allows and forbids (the colleague board: sharing its posts). */
        public static final class SpecialAttr extends MessageNano {
            /**
             * Written only when true, so false and absent read back the same.
             */
            public boolean bbsForbidShare;

            /**
             * Example: true writes tag 0x08 and value 0x01, two bytes. computeSerializedSize adds
             * computeBoolSize(1, true), also 2, and adds nothing when the flag is false.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.bbsForbidShare) {
                    output.writeBool(1, this.bbsForbidShare);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.bbsForbidShare) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, this.bbsForbidShare);
                }
                return size;
            }

            /**
             * The same reading loop as the switch-based types, written as an if chain; a repeated
             * tag 8 keeps the last value. SpecialAttr has no constructor or clear, so a new
             * instance starts from Java's false and the base class's cachedSize.
             */
            @Override
            public SpecialAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.bbsForbidShare = input.readBool();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public WSNewCorpAppDetail() {
            clear();
        }

        /**
         * specialAttr returns to null, which makes writeTo leave field 3 out. A SpecialAttr
         * holding false is still written, as a two-byte nested message (tag and zero length).
         */
        public WSNewCorpAppDetail clear() {
            appid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            specialAttr = null;
            appOpenId = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * appOpenId goes through writeInt32, so a negative value is sign-extended to ten varint
         * bytes; 0 is left out like the other defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appid != 0L) {
                output.writeUInt64(1, this.appid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (this.specialAttr != null) {
                output.writeMessage(3, this.specialAttr);
            }
            if (this.appOpenId != 0) {
                output.writeInt32(4, this.appOpenId);
            }
            super.writeTo(output);
        }

        /**
         * Example: appid 5, a 3-byte name, a null specialAttr and appOpenId 300 give 2 + (1 + 1 +
         * 3) + 0 + (1 + 2) = 10.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (this.specialAttr != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.specialAttr);
            }
            if (this.appOpenId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.appOpenId);
            }
            return size;
        }

        /**
         * Tag 32 is field 4 as a varint (4 << 3). specialAttr merges into an instance already
         * held, so two field-3 entries combine, while appid, name and appOpenId are overwritten by
         * each later value.
         */
        @Override
        public WSNewCorpAppDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.appid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 26: {
                        if (this.specialAttr == null) {
                            this.specialAttr = new SpecialAttr();
                        }
                        input.readMessage(this.specialAttr);
                        break;
                    }
                    case 32: {
                        this.appOpenId = input.readInt32();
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

        public static WSNewCorpAppDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WSNewCorpAppDetail(), data);
        }
    }

    /** The open SDK functions an app may use (sdkfunc), with its icon and name. */
    public static final class GetSdkAuthRsp extends MessageNano {

        /**
         * Repeated string, field 1; mergeFrom grows it one entry at a time in arrival order.
         */
        public String[] sdkfunc;
        public String icon;
        public String name;

        public GetSdkAuthRsp() {
            clear();
        }

        /**
         * sdkfunc starts as the library's shared empty string array. mergeFrom copies it into a
         * new array before appending, so the shared array is never changed.
         */
        public GetSdkAuthRsp clear() {
            sdkfunc = WireFormatNano.EMPTY_STRING_ARRAY;
            icon = "";
            name = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes every sdkfunc entry, empty strings included, whereas icon and name are left out
         * when empty. Strings go on the wire UTF-8 encoded behind a length prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (String element : this.sdkfunc) {
                output.writeString(1, element);
            }
            if (!this.icon.equals("")) {
                output.writeString(2, this.icon);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            super.writeTo(output);
        }

        /**
         * Example: sdkfunc {"a", "bc"} with empty icon and name gives (1 + 1 + 1) + (1 + 1 + 2) =
         * 7.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (String element : this.sdkfunc) {
                size += CodedOutputByteBufferNano.computeStringSize(1, element);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.icon);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            return size;
        }

        /**
         * Tag 10 appends one sdkfunc entry by copying the array into one a slot longer; icon (18)
         * and name (26) are overwritten by later values. Unlike the message lists in this file,
         * there is no look-ahead for runs.
         */
        @Override
        public GetSdkAuthRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.sdkfunc = java.util.Arrays.copyOf(this.sdkfunc, this.sdkfunc.length + 1);
                    this.sdkfunc[this.sdkfunc.length - 1] = input.readString();
                } else if (tag == 18) {
                    this.icon = input.readString();
                } else if (tag == 26) {
                    this.name = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetSdkAuthRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSdkAuthRsp(), data);
        }
    }

    /**
     * The same three pair lists as Vid2UserIdRsp under other numbers: userid pairs as field 1,
     * party pairs as field 2 and openid pairs as field 3.
     */
    public static final class UserId2VidRsp extends MessageNano {

        private static volatile UserId2VidRsp[] _emptyArray;

        public static UserId2VidRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserId2VidRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Vid2UserIdPair[] useridList;
        public PartyId2OpenPartyIdPair[] partyidList;
        public Vid2OpenIdPair[] openidList;

        public UserId2VidRsp() {
            clear();
        }

        /**
         * All three lists restart as the shared empty arrays, and cachedSize -1 forces the next
         * size query to recompute.
         */
        public UserId2VidRsp clear() {
            useridList = Vid2UserIdPair.emptyArray();
            partyidList = PartyId2OpenPartyIdPair.emptyArray();
            openidList = Vid2OpenIdPair.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the lists in field order, so userid pairs come first here, while Vid2UserIdRsp
         * writes its openid pairs first; null slots are dropped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: two 6-byte userid pairs and one 9-byte party pair give 2 × (1 + 1 + 6) + (1 + 1
         * + 9) = 27.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Here tag 10 fills useridList, whereas in Vid2UserIdRsp tag 10 fills openidList; the run
         * counting and growth are the same in every case.
         */
        @Override
        public UserId2VidRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts this userid entry plus the run of equal tags right after it, so
                        // the whole run fits in one new array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.useridList == null ? 0 : this.useridList.length;
                        Vid2UserIdPair[] newArray = new Vid2UserIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.useridList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2UserIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2UserIdPair();
                        input.readMessage(newArray[i]);
                        this.useridList = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        PartyId2OpenPartyIdPair[] newArray = new PartyId2OpenPartyIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PartyId2OpenPartyIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PartyId2OpenPartyIdPair();
                        input.readMessage(newArray[i]);
                        this.partyidList = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.openidList == null ? 0 : this.openidList.length;
                        Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.openidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2OpenIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        this.openidList = newArray;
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
         * Bytes written by Vid2UserIdRsp also parse here without error, but their entries land in
         * the lists by this type's numbering.
         */
        public static UserId2VidRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserId2VidRsp(), data);
        }
    }

    /**
     * Links a vid (field 1) to a userid kept as raw bytes (field 2). Its wire shape equals that of
     * Vid2OpenIdPair, so encoded pairs of one type parse as the other without error.
     */
    public static final class Vid2UserIdPair extends MessageNano {

        private static volatile Vid2UserIdPair[] _emptyArray;

        public static Vid2UserIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2UserIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;
        public byte[] userid;

        public Vid2UserIdPair() {
            clear();
        }

        /**
         * Resets vid to 0 and userid to empty bytes, both of which writeTo treats as unset.
         */
        public Vid2UserIdPair clear() {
            vid = 0L;
            userid = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * A pair with vid 0 and an empty userid writes no bytes, yet as a list element it still
         * costs its parent two bytes, the tag and a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (!java.util.Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.userid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!java.util.Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.userid);
            }
            return size;
        }

        /**
         * Tag 8 reads the vid and tag 18 the userid; a later value of either replaces the earlier
         * one.
         */
        @Override
        public Vid2UserIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.userid = input.readBytes();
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

        public static Vid2UserIdPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2UserIdPair(), data);
        }
    }

    /**
     * Request with a single field, imageId as raw bytes under field 1.
     */
    public static final class JsApiDownloadMediaReq extends MessageNano {

        private static volatile JsApiDownloadMediaReq[] _emptyArray;

        public static JsApiDownloadMediaReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiDownloadMediaReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] imageId;

        public JsApiDownloadMediaReq() {
            clear();
        }

        public JsApiDownloadMediaReq clear() {
            imageId = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * An empty imageId writes nothing, so the message then has no fields on the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.imageId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.imageId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.imageId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.imageId);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited; a second imageId replaces the first.
         */
        @Override
        public JsApiDownloadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.imageId = input.readBytes();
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

        public static JsApiDownloadMediaReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiDownloadMediaReq(), data);
        }
    }

    /**
     * Response carrying media content as bytes (1), with its name (2) and type (3) as strings.
     */
    public static final class JsApiDownloadImageRsp extends MessageNano {

        private static volatile JsApiDownloadImageRsp[] _emptyArray;

        public static JsApiDownloadImageRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiDownloadImageRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] mediaData;
        public String mediaName;
        public String mediaType;

        public JsApiDownloadImageRsp() {
            clear();
        }

        /**
         * Resets the content to empty bytes and the name and type to empty strings; cachedSize -1
         * forces a fresh size.
         */
        public JsApiDownloadImageRsp clear() {
            mediaData = WireFormatNano.EMPTY_BYTES;
            mediaName = "";
            mediaType = "";
            cachedSize = -1;
            return this;
        }

        /**
         * mediaData is compared by content with Arrays.equals and the strings with equals("");
         * either way an empty value is left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mediaData);
            }
            if (!this.mediaName.equals("")) {
                output.writeString(2, this.mediaName);
            }
            if (!this.mediaType.equals("")) {
                output.writeString(3, this.mediaType);
            }
            super.writeTo(output);
        }

        /**
         * Example: 1,000 media bytes, name "a.png" and an empty type give (1 + 2 + 1000) + (1 + 1
         * + 5) = 1010. The length 1,000 is over 127, so its varint takes two bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mediaData);
            }
            if (!this.mediaName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.mediaName);
            }
            if (!this.mediaType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.mediaType);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3, all length-delimited; readString decodes the name
         * and type as UTF-8.
         */
        @Override
        public JsApiDownloadImageRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.mediaData = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.mediaName = input.readString();
                        break;
                    }
                    case 26: {
                        this.mediaType = input.readString();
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

        public static JsApiDownloadImageRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiDownloadImageRsp(), data);
        }
    }

    /** An app's visible range: the users, departments and tags it is visible to. */
    public static final class AppVisibleRangeData extends MessageNano {

        private static volatile AppVisibleRangeData[] _emptyArray;

        public static AppVisibleRangeData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppVisibleRangeData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Users as field-1 entries, kept in array order; null slots are skipped on write.
         */
        public VisibleVidItem[] visibleVidItems;
        /**
         * Departments as field-2 entries.
         */
        public VisiblePartyidItem[] visiblePartyidItems;
        /**
         * Tags as field-3 entries.
         */
        public VisibleTagidItem[] visibleTagidItems;

        public AppVisibleRangeData() {
            clear();
        }

        /**
         * All three lists restart as the item types' shared empty arrays, which parsing replaces
         * rather than fills.
         */
        public AppVisibleRangeData clear() {
            visibleVidItems = VisibleVidItem.emptyArray();
            visiblePartyidItems = VisiblePartyidItem.emptyArray();
            visibleTagidItems = VisibleTagidItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the three lists in field order 1 to 3, each in array order with null slots
         * dropped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.visibleVidItems != null) {
                for (VisibleVidItem element : this.visibleVidItems) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.visiblePartyidItems != null) {
                for (VisiblePartyidItem element : this.visiblePartyidItems) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.visibleTagidItems != null) {
                for (VisibleTagidItem element : this.visibleTagidItems) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: two 6-byte user items and one 4-byte tag item give 2 × (1 + 1 + 6) + (1 + 1 +
         * 4) = 22.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.visibleVidItems != null) {
                for (VisibleVidItem element : this.visibleVidItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.visiblePartyidItems != null) {
                for (VisiblePartyidItem element : this.visiblePartyidItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.visibleTagidItems != null) {
                for (VisibleTagidItem element : this.visibleTagidItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Each case appends a run of its own tag to its own list and leaves the other two alone,
         * so merging a second AppVisibleRangeData into this one extends all three lists.
         */
        @Override
        public AppVisibleRangeData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Example: with no items held and a run of 4 field-1 entries, the new
                        // array has 4 slots; the loop below reads slots 0 to 2 and the final read
                        // fills slot 3.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.visibleVidItems == null ? 0 : this.visibleVidItems.length;
                        VisibleVidItem[] newArray = new VisibleVidItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.visibleVidItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VisibleVidItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VisibleVidItem();
                        input.readMessage(newArray[i]);
                        this.visibleVidItems = newArray;
                        break;
                    }
                    case 18: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.visiblePartyidItems == null ? 0 : this.visiblePartyidItems.length;
                        VisiblePartyidItem[] newArray = new VisiblePartyidItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.visiblePartyidItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VisiblePartyidItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VisiblePartyidItem();
                        input.readMessage(newArray[i]);
                        this.visiblePartyidItems = newArray;
                        break;
                    }
                    case 26: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.visibleTagidItems == null ? 0 : this.visibleTagidItems.length;
                        VisibleTagidItem[] newArray = new VisibleTagidItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.visibleTagidItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VisibleTagidItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VisibleTagidItem();
                        input.readMessage(newArray[i]);
                        this.visibleTagidItems = newArray;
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

        public static AppVisibleRangeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppVisibleRangeData(), data);
        }
    }

    /** A user of a visible range, by vid, with the name it showed. */
    public static final class VisibleVidItem extends MessageNano {

        private static volatile VisibleVidItem[] _emptyArray;

        public static VisibleVidItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisibleVidItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Unsigned 64-bit varint as field 1; 0 is left out.
         */
        public long vid;
        /**
         * Raw bytes under field 2; nothing here decodes them.
         */
        public byte[] name;

        public VisibleVidItem() {
            clear();
        }

        public VisibleVidItem clear() {
            vid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: vid 7 and a 4-byte name write 2 + (1 + 1 + 4) = 8 bytes, the same count
         * computeSerializedSize returns.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            return size;
        }

        /**
         * Tag 8 reads the vid and tag 18 the name; other fields are skipped.
         */
        @Override
        public VisibleVidItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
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

        public static VisibleVidItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VisibleVidItem(), data);
        }
    }

    /** A department of a visible range, with the name it showed. */
    public static final class VisiblePartyidItem extends MessageNano {

        private static volatile VisiblePartyidItem[] _emptyArray;

        public static VisiblePartyidItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisiblePartyidItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Has the same wire shape as VisibleVidItem and VisibleTagidItem, a uint64 as field 1 and
         * bytes as field 2. An encoded item can't tell which kind it is; only the field number of
         * its list in AppVisibleRangeData does.
         */
        public long partyid;
        public byte[] name;

        public VisiblePartyidItem() {
            clear();
        }

        public VisiblePartyidItem clear() {
            partyid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes partyid, then name, each left out when it holds its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            return size;
        }

        /**
         * Tag 8 reads partyid and tag 18 the name; later values replace earlier ones.
         */
        @Override
        public VisiblePartyidItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.partyid = input.readUInt64();
                        break;
                    }
                    case 18: {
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

        public static VisiblePartyidItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VisiblePartyidItem(), data);
        }
    }

    /** A tag of a visible range, with the name it showed. */
    public static final class VisibleTagidItem extends MessageNano {

        private static volatile VisibleTagidItem[] _emptyArray;

        public static VisibleTagidItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisibleTagidItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Unsigned 64-bit varint as field 1; a tagid of 0 is not written.
         */
        public long tagid;
        public byte[] name;

        public VisibleTagidItem() {
            clear();
        }

        public VisibleTagidItem clear() {
            tagid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: tagid 300 with an empty name writes three bytes, tag 0x08 and a two-byte
         * varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tagid != 0L) {
                output.writeUInt64(1, this.tagid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tagid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.tagid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            return size;
        }

        /**
         * Tags 8 and 18 are fields 1 and 2; anything else is skipped.
         */
        @Override
        public VisibleTagidItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.tagid = input.readUInt64();
                        break;
                    }
                    case 18: {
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

        public static VisibleTagidItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VisibleTagidItem(), data);
        }
    }

    /**
     * A partyid (1) with an openPartyid kept as raw bytes (2). It is the element of partyidList,
     * which is field 3 in Vid2UserIdRsp and field 2 in UserId2VidRsp.
     */
    public static final class PartyId2OpenPartyIdPair extends MessageNano {

        private static volatile PartyId2OpenPartyIdPair[] _emptyArray;

        public static PartyId2OpenPartyIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyId2OpenPartyIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long partyid;
        public byte[] openPartyid;

        public PartyId2OpenPartyIdPair() {
            clear();
        }

        /**
         * Resets both fields to their defaults, which writeTo leaves out.
         */
        public PartyId2OpenPartyIdPair clear() {
            partyid = 0L;
            openPartyid = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: partyid 2 with an empty openPartyid writes just 0x08 0x02.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (!java.util.Arrays.equals(this.openPartyid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.openPartyid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!java.util.Arrays.equals(this.openPartyid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.openPartyid);
            }
            return size;
        }

        /**
         * Tag 8 reads partyid and 18 openPartyid; a repeated field keeps its last value.
         */
        @Override
        public PartyId2OpenPartyIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.partyid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.openPartyid = input.readBytes();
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

        public static PartyId2OpenPartyIdPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PartyId2OpenPartyIdPair(), data);
        }
    }

    /**
     * Two nested PaidStatusInfo messages from AppStoreModels, as fields 1 and 2; either may be
     * null and is then left off the wire.
     */
    public static final class GetCorpAppServiceInfoRsp extends MessageNano {

        public unnamed.AppStoreModels.PaidStatusInfo paidAppInfo;

        public unnamed.AppStoreModels.PaidStatusInfo virtualPaidAppInfo;

        private static volatile GetCorpAppServiceInfoRsp[] _emptyArray;

        public static GetCorpAppServiceInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCorpAppServiceInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCorpAppServiceInfoRsp() {
            clear();
        }

        /**
         * Both fields return to null, not to empty instances, so readers must check for null after
         * parsing.
         */
        public GetCorpAppServiceInfoRsp clear() {
            paidAppInfo = null;
            virtualPaidAppInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 before field 2 when present, each prefixed by the size the nested message
         * computes for itself.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (paidAppInfo != null) {
                output.writeMessage(1, paidAppInfo);
            }
            if (virtualPaidAppInfo != null) {
                output.writeMessage(2, virtualPaidAppInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (paidAppInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, paidAppInfo);
            }
            if (virtualPaidAppInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, virtualPaidAppInfo);
            }
            return size;
        }

        /**
         * Each nested message is created the first time its field appears and merged into after
         * that, so two field-1 entries combine rather than replace.
         */
        @Override
        public GetCorpAppServiceInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (paidAppInfo == null) {
                            paidAppInfo = new unnamed.AppStoreModels.PaidStatusInfo();
                        }
                        input.readMessage(paidAppInfo);
                        break;
                    case 18:
                        if (virtualPaidAppInfo == null) {
                            virtualPaidAppInfo = new unnamed.AppStoreModels.PaidStatusInfo();
                        }
                        input.readMessage(virtualPaidAppInfo);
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
         * The nested PaidStatusInfo contents are read by that class's own mergeFrom through
         * readMessage.
         */
        public static GetCorpAppServiceInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCorpAppServiceInfoRsp(), data);
        }
    }

    /**
     * redirecturl as raw bytes (1), filterType as an int32 (2) and bannerMsg as a string (3).
     */
    public static final class CheckOAuthRsp extends MessageNano {

        private static volatile CheckOAuthRsp[] _emptyArray;

        public static CheckOAuthRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckOAuthRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] redirecturl;
        /**
         * 0 is never written, so a 0 from the sender and a missing field read back the same; a
         * negative value takes ten varint bytes.
         */
        public int filterType;
        public String bannerMsg;

        public CheckOAuthRsp() {
            clear();
        }

        public CheckOAuthRsp clear() {
            redirecturl = WireFormatNano.EMPTY_BYTES;
            filterType = 0;
            bannerMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.redirecturl);
            }
            if (this.filterType != 0) {
                output.writeInt32(2, this.filterType);
            }
            if (!this.bannerMsg.equals("")) {
                output.writeString(3, this.bannerMsg);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 20-byte redirecturl, filterType 1 and an empty bannerMsg give (1 + 1 + 20) +
         * 2 = 24.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.redirecturl);
            }
            if (this.filterType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.filterType);
            }
            if (!this.bannerMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.bannerMsg);
            }
            return size;
        }

        /**
         * Tag 16 is field 2 as a varint (2 << 3); tags 10 and 26 are fields 1 and 3,
         * length-delimited.
         */
        @Override
        public CheckOAuthRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.redirecturl = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.filterType = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.bannerMsg = input.readString();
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

        public static CheckOAuthRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckOAuthRsp(), data);
        }
    }

    /**
     * Request with three unsigned 64-bit ids: roomid (1), corpappid (2) and bindCorpid (3).
     */
    public static final class RoomIdToChatIdReq extends MessageNano {

        private static volatile RoomIdToChatIdReq[] _emptyArray;

        public static RoomIdToChatIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomIdToChatIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomid;
        public long corpappid;
        public long bindCorpid;

        public RoomIdToChatIdReq() {
            clear();
        }

        /**
         * All three ids go back to 0, which writeTo treats as unset.
         */
        public RoomIdToChatIdReq clear() {
            roomid = 0L;
            corpappid = 0L;
            bindCorpid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: roomid 1, corpappid 0 and bindCorpid 2 write 0x08 0x01 0x18 0x02. corpappid is
         * left out as 0, and 0x18 is tag 24, field 3.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != 0L) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.corpappid != 0L) {
                output.writeUInt64(2, this.corpappid);
            }
            if (this.bindCorpid != 0L) {
                output.writeUInt64(3, this.bindCorpid);
            }
            super.writeTo(output);
        }

        /**
         * Each id adds one tag byte plus its varint length, which runs from 1 byte for values
         * under 128 up to 10 bytes; zeros add nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpappid);
            }
            if (this.bindCorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.bindCorpid);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3 as varints.
         */
        @Override
        public RoomIdToChatIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.roomid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpappid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.bindCorpid = input.readUInt64();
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

        public static RoomIdToChatIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomIdToChatIdReq(), data);
        }
    }

    /** A circle (a group of connected enterprises) that an app is visible to. */
    public static final class CircleVisibleMetaData extends MessageNano {

        private static volatile CircleVisibleMetaData[] _emptyArray;

        public static CircleVisibleMetaData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CircleVisibleMetaData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Unsigned 64-bit varint as field 1; 0 is left out.
         */
        public long id;
        /**
         * Raw bytes under field 2, left out when empty.
         */
        public byte[] name;

        public CircleVisibleMetaData() {
            clear();
        }

        public CircleVisibleMetaData clear() {
            id = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: id 1 with an empty name writes two bytes, 0x08 0x01.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            return size;
        }

        /**
         * Tag 8 reads id and 18 the name; any other field is skipped.
         */
        @Override
        public CircleVisibleMetaData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 18: {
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

        public static CircleVisibleMetaData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CircleVisibleMetaData(), data);
        }
    }

    /**
     * Upload request: mediaData (1), mediaName (2) and mediaType (4) as raw bytes, and mediaSize
     * (3) as an int32.
     */
    public static final class JsApiUploadMediaReq extends MessageNano {

        private static volatile JsApiUploadMediaReq[] _emptyArray;

        public static JsApiUploadMediaReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiUploadMediaReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] mediaData;
        public byte[] mediaName;
        /**
         * Held and written apart from mediaData, since nothing here derives it from mediaData's
         * length; 0 is left out.
         */
        public int mediaSize;
        public byte[] mediaType;

        public JsApiUploadMediaReq() {
            clear();
        }

        public JsApiUploadMediaReq clear() {
            mediaData = WireFormatNano.EMPTY_BYTES;
            mediaName = WireFormatNano.EMPTY_BYTES;
            mediaSize = 0;
            mediaType = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order, so mediaType (field 4) comes after mediaSize even though
         * it is declared last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mediaData);
            }
            if (!java.util.Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.mediaName);
            }
            if (this.mediaSize != 0) {
                output.writeInt32(3, this.mediaSize);
            }
            if (!java.util.Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.mediaType);
            }
            super.writeTo(output);
        }

        /**
         * Example: 10 data bytes, a 3-byte name, mediaSize 10 and an empty type give (1 + 1 + 10)
         * + (1 + 1 + 3) + (1 + 1) = 19.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mediaData);
            }
            if (!java.util.Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.mediaName);
            }
            if (this.mediaSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mediaSize);
            }
            if (!java.util.Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.mediaType);
            }
            return size;
        }

        /**
         * Tag 24 is field 3 as a varint and 34 is field 4 length-delimited (4 << 3 | 2).
         */
        @Override
        public JsApiUploadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.mediaData = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.mediaName = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.mediaSize = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.mediaType = input.readBytes();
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

        public static JsApiUploadMediaReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiUploadMediaReq(), data);
        }
    }

    /**
     * Carries no fields. writeTo and computeSerializedSize add nothing of their own, and mergeFrom
     * reads past every field until the input ends.
     */
    public static final class CheckJsAPIFreqRsp extends MessageNano {

        private static volatile CheckJsAPIFreqRsp[] _emptyArray;

        public static CheckJsAPIFreqRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIFreqRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckJsAPIFreqRsp() {
            clear();
        }

        public CheckJsAPIFreqRsp clear() {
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
         * Every tag except 0 is unknown here, so each field is skipped and dropped; only an
         * end-group tag stops the loop early.
         */
        @Override
        public CheckJsAPIFreqRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static CheckJsAPIFreqRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIFreqRsp(), data);
        }
    }

    /**
     * Request with appid, jsapi and url, all raw bytes, as fields 1 to 3.
     */
    public static final class CheckJsAPIFreqReq extends MessageNano {

        private static volatile CheckJsAPIFreqReq[] _emptyArray;

        public static CheckJsAPIFreqReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIFreqReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] appid;
        public byte[] jsapi;
        public byte[] url;

        public CheckJsAPIFreqReq() {
            clear();
        }

        public CheckJsAPIFreqReq clear() {
            appid = WireFormatNano.EMPTY_BYTES;
            jsapi = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: a 2-byte appid, a 6-byte jsapi and an empty url write (1 + 1 + 2) + (1 + 1 + 6)
         * = 12 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appid);
            }
            if (!java.util.Arrays.equals(this.jsapi, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.jsapi);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
            }
            if (!java.util.Arrays.equals(this.jsapi, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.jsapi);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3, all length-delimited; later values replace earlier
         * ones.
         */
        @Override
        public CheckJsAPIFreqReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.appid = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.jsapi = input.readBytes();
                        break;
                    }
                    case 26: {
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

        public static CheckJsAPIFreqReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIFreqReq(), data);
        }
    }

    /**
     * chatid as a UTF-8 string (1) and corpappid as an unsigned 64-bit varint (2); unlike in
     * RoomIdToChatIdReq, the id here is text, not a number.
     */
    public static final class ChatIdToRoomIdReq extends MessageNano {

        private static volatile ChatIdToRoomIdReq[] _emptyArray;

        public static ChatIdToRoomIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatIdToRoomIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String chatid;
        public long corpappid;

        public ChatIdToRoomIdReq() {
            clear();
        }

        /**
         * Resets chatid to "" and corpappid to 0, both left out by writeTo.
         */
        public ChatIdToRoomIdReq clear() {
            chatid = "";
            corpappid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: chatid "ab" and corpappid 3 write 0x0A 0x02, the two characters, then 0x10
         * 0x03, six bytes in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.chatid.equals("")) {
                output.writeString(1, this.chatid);
            }
            if (this.corpappid != 0L) {
                output.writeUInt64(2, this.corpappid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.chatid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.chatid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpappid);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited and 16 is field 2 as a varint.
         */
        @Override
        public ChatIdToRoomIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.chatid = input.readString();
                        break;
                    }
                    case 16: {
                        this.corpappid = input.readUInt64();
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

        public static ChatIdToRoomIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatIdToRoomIdReq(), data);
        }
    }

    /**
     * agentid as an int32 (1) and data as a string (2).
     */
    public static final class XcxPluginGetOpenDataReq extends MessageNano {

        private static volatile XcxPluginGetOpenDataReq[] _emptyArray;

        public static XcxPluginGetOpenDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XcxPluginGetOpenDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int agentid;
        public String data;

        public XcxPluginGetOpenDataReq() {
            clear();
        }

        public XcxPluginGetOpenDataReq clear() {
            agentid = 0;
            data = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Example: agentid 5 and data "x" write 2 + (1 + 1 + 1) = 5 bytes; a negative agentid
         * would take ten varint bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.agentid != 0) {
                output.writeInt32(1, this.agentid);
            }
            if (!this.data.equals("")) {
                output.writeString(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.agentid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.agentid);
            }
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.data);
            }
            return size;
        }

        /**
         * Tag 8 reads agentid and tag 18 data; other fields are skipped.
         */
        @Override
        public XcxPluginGetOpenDataReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.agentid = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.data = input.readString();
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

        public static XcxPluginGetOpenDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XcxPluginGetOpenDataReq(), data);
        }
    }

    /** Asks which open SDK functions the app (corp app id, agent id, package and signature) may use. */
    public static final class GetSdkAuthReq extends MessageNano {

        /**
         * All four fields are strings, agentid included, and each is left out of the output when
         * empty.
         */
        public String appid;
        public String agentid;
        public String packagename;
        public String signatureAndroid;

        public GetSdkAuthReq() {
            clear();
        }

        public GetSdkAuthReq clear() {
            appid = "";
            agentid = "";
            packagename = "";
            signatureAndroid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in order; each is compared with equals(""), so "" is the only value
         * omitted.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appid.equals("")) {
                output.writeString(1, this.appid);
            }
            if (!this.agentid.equals("")) {
                output.writeString(2, this.agentid);
            }
            if (!this.packagename.equals("")) {
                output.writeString(3, this.packagename);
            }
            if (!this.signatureAndroid.equals("")) {
                output.writeString(4, this.signatureAndroid);
            }
            super.writeTo(output);
        }

        /**
         * Example: appid "ab" with the rest empty gives 1 + 1 + 2 = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
            }
            if (!this.agentid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.agentid);
            }
            if (!this.packagename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.packagename);
            }
            if (!this.signatureAndroid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.signatureAndroid);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited; each later value
         * replaces the earlier one.
         */
        @Override
        public GetSdkAuthReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.appid = input.readString();
                } else if (tag == 18) {
                    this.agentid = input.readString();
                } else if (tag == 26) {
                    this.packagename = input.readString();
                } else if (tag == 34) {
                    this.signatureAndroid = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetSdkAuthReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSdkAuthReq(), data);
        }
    }

    /**
     * Has no fields, like CheckJsAPIFreqRsp, so encoding it writes no field of its own and parsing
     * skips whatever the input holds.
     */
    public static final class CorpAppWxaInfo extends MessageNano {

        private static volatile CorpAppWxaInfo[] _emptyArray;

        public static CorpAppWxaInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpAppWxaInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpAppWxaInfo() {
            clear();
        }

        public CorpAppWxaInfo clear() {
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
         * Each nonzero tag is skipped through parseUnknownField and its content dropped.
         */
        @Override
        public CorpAppWxaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static CorpAppWxaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpAppWxaInfo(), data);
        }
    }

    /**
     * appid, timestamp, noncestr, signature and url as raw bytes (fields 1 to 5), plus jsapilist,
     * a repeated bytes field (6).
     */
    public static final class CheckJsAPIReq extends MessageNano {

        private static volatile CheckJsAPIReq[] _emptyArray;

        public static CheckJsAPIReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] appid;
        public byte[] timestamp;
        public byte[] noncestr;
        public byte[] signature;
        public byte[] url;
        /**
         * One entry per field-6 occurrence, in arrival order; null entries are skipped on write.
         */
        public byte[][] jsapilist;

        public CheckJsAPIReq() {
            clear();
        }

        /**
         * jsapilist restarts as the library's shared empty array of arrays; mergeFrom builds a new
         * array rather than writing into it.
         */
        public CheckJsAPIReq clear() {
            appid = WireFormatNano.EMPTY_BYTES;
            timestamp = WireFormatNano.EMPTY_BYTES;
            noncestr = WireFormatNano.EMPTY_BYTES;
            signature = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            jsapilist = WireFormatNano.EMPTY_BYTES_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 only when non-empty, then every non-null jsapilist entry, empty
         * ones included, because the list loop tests only for null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appid);
            }
            if (!java.util.Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.timestamp);
            }
            if (!java.util.Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.noncestr);
            }
            if (!java.util.Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.signature);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.url);
            }
            if (this.jsapilist != null) {
                for (byte[] element : this.jsapilist) {
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: a 4-byte and a 6-byte jsapilist entry add (1 + 1 + 4) + (1 + 1 + 6) = 14 on top
         * of fields 1 to 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
            }
            if (!java.util.Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.timestamp);
            }
            if (!java.util.Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.noncestr);
            }
            if (!java.util.Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.signature);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.url);
            }
            if (this.jsapilist != null) {
                for (byte[] element : this.jsapilist) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(6, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CheckJsAPIReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.appid = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.timestamp = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.noncestr = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.signature = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.url = input.readBytes();
                        break;
                    }
                    // Tag 50 is field 6 length-delimited (6 << 3 | 2). Unlike the message lists
                    // there is no look-ahead: each entry builds an array one longer, copies the
                    // held entries and appends, so a third entry turns 2 slots into 3.
                    case 50: {
                        int length = this.jsapilist == null ? 0 : this.jsapilist.length;
                        byte[][] grown = new byte[length + 1][];
                        if (length > 0) {
                            System.arraycopy(this.jsapilist, 0, grown, 0, length);
                        }
                        grown[length] = input.readBytes();
                        this.jsapilist = grown;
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

        public static CheckJsAPIReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIReq(), data);
        }
    }

    /**
     * A single string, data, as field 1, left out when empty.
     */
    public static final class XcxPluginGetOpenDataRsp extends MessageNano {

        private static volatile XcxPluginGetOpenDataRsp[] _emptyArray;

        public static XcxPluginGetOpenDataRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XcxPluginGetOpenDataRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String data;

        public XcxPluginGetOpenDataRsp() {
            clear();
        }

        public XcxPluginGetOpenDataRsp clear() {
            data = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.data.equals("")) {
                output.writeString(1, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.data);
            }
            return size;
        }

        /**
         * Tag 10 reads data and replaces any earlier value; other fields are skipped.
         */
        @Override
        public XcxPluginGetOpenDataRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.data = input.readString();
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

        public static XcxPluginGetOpenDataRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XcxPluginGetOpenDataRsp(), data);
        }
    }
}
