/*
 * Message types for a school's parties and the users linked to them, each able to size, write and
 * read itself in the protocol buffer wire format through the protobuf nano library. SchoolParty is
 * the leaf type. SchoolPartyUserInfoPair joins one party to one WwUser.User,
 * SchoolPartyUserInfoVecPair joins one party to many users, and SchoolPartyUserInfoPairList and
 * SchoolPartyUserInfoPairVecList hold repeated pairs of each kind. Parsing starts at a parseFrom,
 * which runs mergeFrom on a fresh instance and descends through readMessage into each nested
 * message. Single-valued fields that hold their defaults are never written, and each
 * computeSerializedSize adds exactly what its writeTo writes, because a parent writes that size as
 * the length prefix of the nested bytes.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The home-school (education) contacts' messages: a school's parties (classes) and the parents in them. */
public final class WwNewHomeSchool {

    /**
     * Holds only the nested message classes; the private constructor keeps it from being
     * instantiated.
     */
    private WwNewHomeSchool() {
    }

    /**
     * A school party as four fields: partyid (1) and staffid (2) as unsigned 64-bit varints, and
     * pathName (3) and name (4) as raw bytes. Nothing here decodes the bytes, so the text encoding
     * of the names is left to the code that fills and reads them.
     */
    public static final class SchoolParty extends MessageNano {

        /**
         * Shared zero-length array built on first use; being volatile, a thread that reads it
         * without the lock sees the fully created array.
         */
        private static volatile SchoolParty[] _emptyArray;

        /**
         * Double-checked creation. The outer test keeps every call after the first free of the
         * lock, and the inner test, made under the library's shared lock, stops a thread that
         * waited on the lock from building a second array. A zero-length array has no slots, so
         * sharing it among all callers carries no data between them.
         */
        public static SchoolParty[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolParty[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A value of 0 is never written, so after a round trip a zero partyid and a missing one
         * look the same; staffid behaves the same way.
         */
        public long partyid;
        public long staffid;
        /**
         * Compared by content with Arrays.equals, so any zero-length array, not only EMPTY_BYTES
         * itself, counts as unset and is left off the wire.
         */
        public byte[] pathName;
        public byte[] name;

        public SchoolParty() {
            clear();
        }

        /**
         * Puts every field back to its wire default and sets cachedSize to -1, so the next
         * getSerializedSize recomputes instead of reusing a stale size. The constructor calls it.
         * An instance reused for another mergeFrom must be cleared first, or fields absent from
         * the new input keep their old values.
         */
        public SchoolParty clear() {
            partyid = 0L;
            staffid = 0L;
            pathName = WireFormatNano.EMPTY_BYTES;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order and leaves out defaults. Example: with partyid 300
         * and nothing else, it writes tag 0x08 and then 300 as a two-byte varint, three bytes in
         * all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (this.staffid != 0L) {
                output.writeUInt64(2, this.staffid);
            }
            if (!java.util.Arrays.equals(this.pathName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.pathName);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.name);
            }
            super.writeTo(output);
        }

        /**
         * Must test the same conditions as writeTo, field by field; if the two drift apart, the
         * length prefix a parent writes from this size no longer matches the bytes. Example:
         * partyid 300 plus a 5-byte name gives 3 + (1 tag + 1 length + 5) = 10.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (this.staffid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.staffid);
            }
            if (!java.util.Arrays.equals(this.pathName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.pathName);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
            }
            return size;
        }

        /**
         * Loops over tags until the input is used up (readTag returns 0) or an end-group tag stops
         * it. A tag is the field number shifted left three bits plus the wire type: 8 is field 1
         * as a varint, and 26 is field 3 length-delimited (3 << 3 | 2). A scalar seen twice keeps
         * its last value, because each case overwrites.
         */
        @Override
        public SchoolParty mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.partyid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.staffid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.pathName = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.name = input.readBytes();
                        break;
                    }
                    default:
                        // Skips any field not handled above, including a known number sent with an
                        // unexpected wire type. parseUnknownField returns false only on an
                        // end-group tag, which ends this message. Skipped fields are dropped, not
                        // kept for a later write.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Creates a fresh instance and merges the whole array into it; bytes that don't form a
         * valid message raise InvalidProtocolBufferNanoException.
         */
        public static SchoolParty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchoolParty(), data);
        }
    }

    /**
     * One party paired with one user, as nested messages 1 and 2; either may be null, and a null
     * one is left off the wire.
     */
    public static final class SchoolPartyUserInfoPair extends MessageNano {

        private static volatile SchoolPartyUserInfoPair[] _emptyArray;

        public static SchoolPartyUserInfoPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolParty party;
        public WwUser.User member;

        public SchoolPartyUserInfoPair() {
            clear();
        }

        /**
         * Both nested messages go back to null rather than to empty instances, so after parsing
         * input that lacked them a reader must check for null.
         */
        public SchoolPartyUserInfoPair clear() {
            party = null;
            member = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.party != null) {
                output.writeMessage(1, this.party);
            }
            if (this.member != null) {
                output.writeMessage(2, this.member);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 10-byte party and no member give computeMessageSize(1, party) = 1 tag + 1
         * length + 10 = 12.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.party != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.party);
            }
            if (this.member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.member);
            }
            return size;
        }

        @Override
        public SchoolPartyUserInfoPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into a party already held instead of replacing it, so a party sent as
                    // two field-1 entries combines field by field; a new instance is made only the
                    // first time the field appears. Field 2 (tag 18) works the same way for the
                    // user.
                    case 10: {
                        if (this.party == null) {
                            this.party = new SchoolParty();
                        }
                        input.readMessage(this.party);
                        break;
                    }
                    case 18: {
                        if (this.member == null) {
                            this.member = new WwUser.User();
                        }
                        input.readMessage(this.member);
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

        public static SchoolPartyUserInfoPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchoolPartyUserInfoPair(), data);
        }
    }

    /**
     * A repeated list of party-user pairs, each as its own field-1 entry.
     */
    public static final class SchoolPartyUserInfoPairList extends MessageNano {

        private static volatile SchoolPartyUserInfoPairList[] _emptyArray;

        public static SchoolPartyUserInfoPairList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPairList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolPartyUserInfoPair[] list;

        public SchoolPartyUserInfoPairList() {
            clear();
        }

        /**
         * Starts from the shared empty array. mergeFrom replaces the array rather than writing
         * into it, so that shared instance is never changed.
         */
        public SchoolPartyUserInfoPairList clear() {
            list = SchoolPartyUserInfoPair.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null element as a separate field-1 entry in array order. Null slots are
         * skipped here and in computeSerializedSize alike, so parsing the output yields a shorter
         * array with no nulls.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null) {
                for (SchoolPartyUserInfoPair element : this.list) {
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
            if (this.list != null) {
                for (SchoolPartyUserInfoPair element : this.list) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SchoolPartyUserInfoPairList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // getRepeatedFieldArrayLength looks ahead, counting this entry and each
                    // directly following one with the same tag, then rewinds to this entry. The
                    // array therefore grows once for the whole run rather than once per element.
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list == null ? 0 : this.list.length;
                        // Example: with 2 pairs already held and a run of 3 entries, newArray has
                        // 5 slots and the old pairs are copied into slots 0 and 1.
                        SchoolPartyUserInfoPair[] newArray = new SchoolPartyUserInfoPair[i + length];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        // Fills every new slot except the last, each time consuming the tag of the
                        // next entry; the look-ahead already proved that tag is 10, so its value
                        // isn't checked. In the example this reads slots 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SchoolPartyUserInfoPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry of the run is read without consuming a tag, so the outer
                        // loop's readTag sees whatever follows. Entries of this field that appear
                        // later form a new run and are appended again.
                        newArray[i] = new SchoolPartyUserInfoPair();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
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

        public static SchoolPartyUserInfoPairList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchoolPartyUserInfoPairList(), data);
        }
    }

    /**
     * One party with any number of users: the party as field 1 and each user as a separate field-2
     * entry.
     */
    public static final class SchoolPartyUserInfoVecPair extends MessageNano {

        private static volatile SchoolPartyUserInfoVecPair[] _emptyArray;

        public static SchoolPartyUserInfoVecPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoVecPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolParty party;
        public WwUser.User[] member;

        public SchoolPartyUserInfoVecPair() {
            clear();
        }

        /**
         * Unlike in the single pair, the users reset to WwUser.User's shared empty array rather
         * than to null, so member is non-null after clear.
         */
        public SchoolPartyUserInfoVecPair clear() {
            party = null;
            member = WwUser.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Example: a 10-byte party and two 20-byte users give (1 + 1 + 10) + 2 × (1 + 1 + 20) = 56
         * bytes, which computeSerializedSize must also return.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.party != null) {
                output.writeMessage(1, this.party);
            }
            if (this.member != null) {
                for (WwUser.User element : this.member) {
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
            if (this.party != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.party);
            }
            if (this.member != null) {
                for (WwUser.User element : this.member) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SchoolPartyUserInfoVecPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.party == null) {
                            this.party = new SchoolParty();
                        }
                        input.readMessage(this.party);
                        break;
                    }
                    // Uses the same run-based growth as the list types, here for runs of tag 18
                    // (field 2, length-delimited). New users are appended after those already
                    // held, while the party in field 1 merges into one instance.
                    case 18: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.member == null ? 0 : this.member.length;
                        WwUser.User[] newArray = new WwUser.User[i + length];
                        if (i != 0) {
                            System.arraycopy(this.member, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwUser.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwUser.User();
                        input.readMessage(newArray[i]);
                        this.member = newArray;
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

        public static SchoolPartyUserInfoVecPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchoolPartyUserInfoVecPair(), data);
        }
    }

    /**
     * A list of party-with-users entries under field 1. Parsing nests three levels, from this list
     * through each SchoolPartyUserInfoVecPair to its party and users.
     */
    public static final class SchoolPartyUserInfoPairVecList extends MessageNano {

        private static volatile SchoolPartyUserInfoPairVecList[] _emptyArray;

        public static SchoolPartyUserInfoPairVecList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPairVecList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolPartyUserInfoVecPair[] list;

        public SchoolPartyUserInfoPairVecList() {
            clear();
        }

        /**
         * Starts from SchoolPartyUserInfoVecPair's shared empty array, which mergeFrom replaces
         * and never writes into.
         */
        public SchoolPartyUserInfoPairVecList clear() {
            list = SchoolPartyUserInfoVecPair.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null) {
                for (SchoolPartyUserInfoVecPair element : this.list) {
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
            if (this.list != null) {
                for (SchoolPartyUserInfoVecPair element : this.list) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SchoolPartyUserInfoPairVecList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of field-1 entries ahead of the read position (three in a
                        // row give 3), so all of them fit in one new array with the existing
                        // entries kept in front.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list == null ? 0 : this.list.length;
                        SchoolPartyUserInfoVecPair[] newArray = new SchoolPartyUserInfoVecPair[i + length];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SchoolPartyUserInfoVecPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SchoolPartyUserInfoVecPair();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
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

        public static SchoolPartyUserInfoPairVecList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchoolPartyUserInfoPairVecList(), data);
        }
    }
}
