/*
 * Defines six protocol buffer nano message types and how each is read from and written to the
 * binary wire format. Every type runs the same cycle. clear() sets each field to its proto3
 * default. writeTo() emits only the fields that differ from that default, in ascending
 * field-number order. computeSerializedSize() adds up exactly the bytes writeTo() emits.
 * mergeFrom() reads tags until the input ends. ReceiptItemDao is the only type that holds another
 * message: it holds ReceiptPerson entries as its repeated field 7. The only state shared across
 * instances is each type's static empty array.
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
 * The enterprise payment messages: a public payment (a receipt asked of a member or a conversation), and a receipt
 * paid by QR code (its project and persons, the order's request and the messenger's pay request it gives).
 */
public final class WwCorppayment {

    /**
     * The class serves only as a namespace for the nested messages, and the private constructor
     * stops it from being instantiated.
     */
    private WwCorppayment() {
    }

    /**
     * Holds seven scalar fields, numbered 1 to 7: two strings, four uint64 values kept in Java
     * longs, and one int32.
     */
    public static final class PublicPaymentInfo extends MessageNano {

        /**
         * Created on the first call to emptyArray() and reused after that; it is volatile so that
         * a thread seeing it non-null also sees the finished array.
         */
        private static volatile PublicPaymentInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, building it lazily under the library-wide
         * LAZY_INIT_LOCK. Because the array has no slots, every caller can share it without
         * allocating.
         */
        public static PublicPaymentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each assigning a new array.
                    if (_emptyArray == null) {
                        _emptyArray = new PublicPaymentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must not be null, because writeTo() and computeSerializedSize() call equals() on it;
         * clear() restores the empty string.
         */
        public String projectid;
        public long createvid;
        public long createcorpid;
        /**
         * Written as uint64 from a signed long, so a wire value above Long.MAX_VALUE reads back as
         * a negative number here.
         */
        public long amount;
        public String remarks;
        public long toid;
        /**
         * Written with writeInt32, so a negative value takes the full 10-byte varint plus its one
         * tag byte.
         */
        public int type;

        /**
         * Starting from the defaults that clear() sets means a fresh instance serializes to zero
         * bytes.
         */
        public PublicPaymentInfo() {
            clear();
        }

        /**
         * Resets every field and returns this for chaining. Setting cachedSize to -1 discards any
         * size that getSerializedSize() cached, so the next size request recomputes from the
         * current fields.
         */
        public PublicPaymentInfo clear() {
            projectid = "";
            createvid = 0L;
            createcorpid = 0L;
            amount = 0L;
            remarks = "";
            toid = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field equal to its default is skipped, so a field set to 0 or "" is absent on the
         * wire and reads back as that same default. The skip conditions here must match
         * computeSerializedSize() one for one; otherwise the reported size disagrees with the
         * bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.projectid.equals("")) {
                output.writeString(1, this.projectid);
            }
            if (this.createvid != 0L) {
                output.writeUInt64(2, this.createvid);
            }
            if (this.createcorpid != 0L) {
                output.writeUInt64(3, this.createcorpid);
            }
            if (this.amount != 0L) {
                output.writeUInt64(4, this.amount);
            }
            if (!this.remarks.equals("")) {
                output.writeString(5, this.remarks);
            }
            if (this.toid != 0L) {
                output.writeUInt64(6, this.toid);
            }
            if (this.type != 0) {
                output.writeInt32(7, this.type);
            }
            // MessageNano's own writeTo writes nothing, so this adds no bytes after the fields.
            super.writeTo(output);
        }

        /**
         * Adds tag, length and value sizes only for the fields writeTo() emits. Example: with only
         * projectid "ab" and amount 300 set, the total is (1 tag + 1 length + 2) for projectid
         * plus (1 tag + 2 varint bytes) for amount, which is 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.projectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.projectid);
            }
            if (this.createvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.createvid);
            }
            if (this.createcorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.createcorpid);
            }
            if (this.amount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.amount);
            }
            if (!this.remarks.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.remarks);
            }
            if (this.toid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.toid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left by 3 and OR'd with the wire type. So 10 is
         * field 1 length-delimited, 16 is field 2 varint, and 56 is field 7 varint. A field that
         * repeats in the input keeps its last value. Fields missing from the input keep whatever
         * this instance held, so reusing an instance mixes old and new data unless clear() runs
         * first.
         */
        @Override
        public PublicPaymentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag() returns 0 at the end of the input, which ends the message.
                    case 0:
                        return this;
                    case 10: {
                        this.projectid = input.readString();
                        break;
                    }
                    case 16: {
                        this.createvid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.createcorpid = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.amount = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.remarks = input.readString();
                        break;
                    }
                    case 48: {
                        this.toid = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.type = input.readInt32();
                        break;
                    }
                    // An unknown field number, or a known number arriving with an unexpected wire
                    // type, is skipped and not kept. parseUnknownField returns false on an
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
         * Parses a whole byte array into a new instance; malformed or truncated data raises
         * InvalidProtocolBufferNanoException instead of returning the object.
         */
        public static PublicPaymentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PublicPaymentInfo(), data);
        }
    }

    /**
     * One person on a receipt project, with fields numbered 1 to 5; ReceiptItemDao carries these
     * as its repeated field 7.
     */
    public static final class ReceiptPerson extends MessageNano {

        /**
         * Backs emptyArray(), which ReceiptItemDao.clear() uses as the default persons array.
         */
        private static volatile ReceiptPerson[] _emptyArray;

        public static ReceiptPerson[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReceiptPerson[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A uint64 on the wire, held in a signed long.
         */
        public long vid;
        /**
         * An int32, so a negative status costs 10 varint bytes.
         */
        public int status;
        public String payMentNo;
        public String payTradeNo;
        public String reason;

        public ReceiptPerson() {
            clear();
        }

        /**
         * Also called by the constructor; cachedSize -1 forces the next size request to recompute.
         */
        public ReceiptPerson clear() {
            vid = 0L;
            status = 0;
            payMentNo = "";
            payTradeNo = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        /**
         * When this person is nested in ReceiptItemDao, the parent's writeMessage uses this
         * message's cached size as the length prefix. The skip conditions here must therefore
         * match computeSerializedSize() exactly, or the prefix disagrees with the bytes that
         * follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (!this.payMentNo.equals("")) {
                output.writeString(3, this.payMentNo);
            }
            if (!this.payTradeNo.equals("")) {
                output.writeString(4, this.payTradeNo);
            }
            if (!this.reason.equals("")) {
                output.writeString(5, this.reason);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 5 and status 1, with the strings empty, give (1+1) + (1+1) = 4 bytes.
         * Inside a ReceiptItemDao, that entry adds one tag byte and one length byte, for 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (!this.payMentNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.payMentNo);
            }
            if (!this.payTradeNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.payTradeNo);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.reason);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 varint, 16 is field 2 varint, and 26, 34 and 42 are fields 3 to 5, each
         * length-delimited.
         */
        @Override
        public ReceiptPerson mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.status = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.payMentNo = input.readString();
                        break;
                    }
                    case 34: {
                        this.payTradeNo = input.readString();
                        break;
                    }
                    case 42: {
                        this.reason = input.readString();
                        break;
                    }
                    // Unknown or mistyped fields are skipped and dropped; an end-group tag ends
                    // this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Wraps MessageNano.mergeFrom on a fresh instance, so bad input raises
         * InvalidProtocolBufferNanoException.
         */
        public static ReceiptPerson parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReceiptPerson(), data);
        }
    }

    /**
     * A receipt project: six scalar fields plus the persons list, which is written as repeated
     * message field 7.
     */
    public static final class ReceiptItemDao extends MessageNano {

        private static volatile ReceiptItemDao[] _emptyArray;

        public static ReceiptItemDao[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReceiptItemDao[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String projectid;
        public String projectname;
        public String projectcorpname;
        public long projectcreatetime;
        public String descrip;
        public int projectstatus;
        /**
         * clear() sets this to the shared empty array. Null slots are tolerated, because writeTo()
         * and computeSerializedSize() both skip them.
         */
        public ReceiptPerson[] persons;

        public ReceiptItemDao() {
            clear();
        }

        /**
         * Reuses ReceiptPerson's shared empty array, so clearing allocates nothing. mergeFrom
         * never writes into that shared array, because it always builds a new one.
         */
        public ReceiptItemDao clear() {
            projectid = "";
            projectname = "";
            projectcorpname = "";
            projectcreatetime = 0L;
            descrip = "";
            projectstatus = 0;
            persons = ReceiptPerson.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.projectid.equals("")) {
                output.writeString(1, this.projectid);
            }
            if (!this.projectname.equals("")) {
                output.writeString(2, this.projectname);
            }
            if (!this.projectcorpname.equals("")) {
                output.writeString(3, this.projectcorpname);
            }
            if (this.projectcreatetime != 0L) {
                output.writeUInt64(4, this.projectcreatetime);
            }
            if (!this.descrip.equals("")) {
                output.writeString(5, this.descrip);
            }
            if (this.projectstatus != 0) {
                output.writeInt32(6, this.projectstatus);
            }
            // Each non-null person is written as its own field-7 entry with a length prefix. That
            // prefix comes from the element's cached size, which computeMessageSize in
            // computeSerializedSize refreshes; MessageNano.toByteArray computes the size before
            // writing.
            if (this.persons != null && this.persons.length > 0) {
                for (ReceiptPerson element : this.persons) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.projectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.projectid);
            }
            if (!this.projectname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.projectname);
            }
            if (!this.projectcorpname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.projectcorpname);
            }
            if (this.projectcreatetime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.projectcreatetime);
            }
            if (!this.descrip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.descrip);
            }
            if (this.projectstatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.projectstatus);
            }
            // Null slots are skipped here exactly as in writeTo(). Example: two persons of 4 bytes
            // each add (1 tag + 1 length + 4) twice, which is 12 bytes.
            if (this.persons != null && this.persons.length > 0) {
                for (ReceiptPerson element : this.persons) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            return size;
        }

        /**
         * Strings take tags 10 to 42 by field, with 32 and 48 as varints. Field 7 uses tag 58, and
         * only that field appends rather than overwrites.
         */
        @Override
        public ReceiptItemDao mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.projectid = input.readString();
                        break;
                    }
                    case 18: {
                        this.projectname = input.readString();
                        break;
                    }
                    case 26: {
                        this.projectcorpname = input.readString();
                        break;
                    }
                    case 32: {
                        this.projectcreatetime = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.descrip = input.readString();
                        break;
                    }
                    case 48: {
                        this.projectstatus = input.readInt32();
                        break;
                    }
                    // getRepeatedFieldArrayLength counts this entry and the directly following
                    // field-7 tags, so the count is at least 1, then rewinds to where it started.
                    // That lets the whole run be appended in one resize.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        // Starts at the number of persons already held, so new entries go after
                        // them and existing ones are kept.
                        int i = this.persons == null ? 0 : this.persons.length;
                        // Example: two persons held and three field-7 entries in a row give a
                        // 5-slot array.
                        ReceiptPerson[] newArray = new ReceiptPerson[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.persons, 0, newArray, 0, i);
                        }
                        // Continuing that example, this fills slots 2 and 3. After each slot it
                        // reads the next tag, which the count above already showed is another
                        // field-7 tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ReceiptPerson();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Slot 4 is filled without reading a tag, so the outer loop's readTag()
                        // fetches whatever follows the run.
                        newArray[i] = new ReceiptPerson();
                        input.readMessage(newArray[i]);
                        this.persons = newArray;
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
         * Parses into a fresh instance, so persons starts from the shared empty array and ends
         * holding exactly the entries in the data.
         */
        public static ReceiptItemDao parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReceiptItemDao(), data);
        }
    }

    /**
     * Holds two fields: projectid as raw bytes (field 1) and year as a string (field 2).
     */
    public static final class C2BMsgInfo extends MessageNano {

        private static volatile C2BMsgInfo[] _emptyArray;

        public static C2BMsgInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new C2BMsgInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Raw bytes, compared with Arrays.equals against EMPTY_BYTES, so any zero-length array
         * counts as unset and is not written.
         */
        public byte[] projectid;
        public String year;

        public C2BMsgInfo() {
            clear();
        }

        public C2BMsgInfo clear() {
            projectid = WireFormatNano.EMPTY_BYTES;
            year = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compares array contents, not identity, so a new byte[0] is skipped just like the
            // shared EMPTY_BYTES.
            if (!java.util.Arrays.equals(this.projectid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.projectid);
            }
            if (!this.year.equals("")) {
                output.writeString(2, this.year);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a 3-byte projectid adds 1 tag + 1 length + 3 = 5 bytes.
            if (!java.util.Arrays.equals(this.projectid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.projectid);
            }
            if (!this.year.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.year);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited, read as bytes; tag 18 is field 2, read as a string.
         */
        @Override
        public C2BMsgInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.projectid = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.year = input.readString();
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
         * Builds a new instance from the bytes; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static C2BMsgInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new C2BMsgInfo(), data);
        }
    }

    /**
     * Holds eight fields, numbered 1 to 8: two strings, two uint64 values, one int32 and three raw
     * byte fields.
     */
    public static final class CreateQRReceiptJSAPIReq extends MessageNano {

        private static volatile CreateQRReceiptJSAPIReq[] _emptyArray;

        public static CreateQRReceiptJSAPIReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateQRReceiptJSAPIReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String itemkey;
        public String projectid;
        /**
         * uint64 on the wire; values above Long.MAX_VALUE appear negative here.
         */
        public long totalcnt;
        /**
         * int32 on the wire; a negative value takes a 10-byte varint.
         */
        public int paytype;
        /**
         * reason, name and depart are raw bytes, written as given with no UTF-8 conversion of the
         * kind writeString applies.
         */
        public byte[] reason;
        public byte[] name;
        public long corpid;
        public byte[] depart;

        public CreateQRReceiptJSAPIReq() {
            clear();
        }

        public CreateQRReceiptJSAPIReq clear() {
            itemkey = "";
            projectid = "";
            totalcnt = 0L;
            paytype = 0;
            reason = WireFormatNano.EMPTY_BYTES;
            name = WireFormatNano.EMPTY_BYTES;
            corpid = 0L;
            depart = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 in order, skipping empty strings, zeros and zero-length byte
         * arrays; the same checks appear in computeSerializedSize().
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.itemkey.equals("")) {
                output.writeString(1, this.itemkey);
            }
            if (!this.projectid.equals("")) {
                output.writeString(2, this.projectid);
            }
            if (this.totalcnt != 0L) {
                output.writeUInt64(3, this.totalcnt);
            }
            if (this.paytype != 0) {
                output.writeInt32(4, this.paytype);
            }
            if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.reason);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.name);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(7, this.corpid);
            }
            if (!java.util.Arrays.equals(this.depart, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.depart);
            }
            super.writeTo(output);
        }

        /**
         * Example: itemkey "k", a 4-byte name and corpid 1 give (1+1+1) + (1+1+4) + (1+1) = 11
         * bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.itemkey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.itemkey);
            }
            if (!this.projectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.projectid);
            }
            if (this.totalcnt != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.totalcnt);
            }
            if (this.paytype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.paytype);
            }
            if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.reason);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.name);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.corpid);
            }
            if (!java.util.Arrays.equals(this.depart, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.depart);
            }
            return size;
        }

        /**
         * Tags run from 10 (field 1) to 66 (field 8 shifted left by 3, OR'd with wire type 2).
         * Tags 24, 32 and 56 are varints; the rest are length-delimited.
         */
        @Override
        public CreateQRReceiptJSAPIReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.itemkey = input.readString();
                        break;
                    }
                    case 18: {
                        this.projectid = input.readString();
                        break;
                    }
                    case 24: {
                        this.totalcnt = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.paytype = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.reason = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.depart = input.readBytes();
                        break;
                    }
                    // Any other tag is skipped; an end-group tag stops the read.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Returns a new, fully parsed instance or throws InvalidProtocolBufferNanoException.
         */
        public static CreateQRReceiptJSAPIReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateQRReceiptJSAPIReq(), data);
        }
    }

    /**
     * Holds seven fields, numbered 1 to 7: prepayid as raw bytes, timestamp as uint64, and the
     * rest as strings.
     */
    public static final class CreateQRReceiptItemResult extends MessageNano {

        private static volatile CreateQRReceiptItemResult[] _emptyArray;

        public static CreateQRReceiptItemResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateQRReceiptItemResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bytes, so a zero-length array of any identity counts as unset.
         */
        public byte[] prepayid;
        public String noncestr;
        /**
         * uint64 on the wire; 0 is treated as unset and is not written.
         */
        public long timestamp;
        public String sign;
        public String package_;
        public String projectid;
        public String year;

        public CreateQRReceiptItemResult() {
            clear();
        }

        public CreateQRReceiptItemResult clear() {
            prepayid = WireFormatNano.EMPTY_BYTES;
            noncestr = "";
            timestamp = 0L;
            sign = "";
            package_ = "";
            projectid = "";
            year = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Skips prepayid when its contents are empty, timestamp at 0, and each string at "". The
         * same checks appear in computeSerializedSize().
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.prepayid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.prepayid);
            }
            if (!this.noncestr.equals("")) {
                output.writeString(2, this.noncestr);
            }
            if (this.timestamp != 0L) {
                output.writeUInt64(3, this.timestamp);
            }
            if (!this.sign.equals("")) {
                output.writeString(4, this.sign);
            }
            if (!this.package_.equals("")) {
                output.writeString(5, this.package_);
            }
            if (!this.projectid.equals("")) {
                output.writeString(6, this.projectid);
            }
            if (!this.year.equals("")) {
                output.writeString(7, this.year);
            }
            super.writeTo(output);
        }

        /**
         * Example: noncestr "ab" and timestamp 200 give (1+1+2) + (1+2) = 7 bytes, since 200 needs
         * a 2-byte varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.prepayid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.prepayid);
            }
            if (!this.noncestr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.noncestr);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.timestamp);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sign);
            }
            if (!this.package_.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.package_);
            }
            if (!this.projectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.projectid);
            }
            if (!this.year.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.year);
            }
            return size;
        }

        /**
         * Tag 58 here is field 7 read as a string, whereas in ReceiptItemDao the same tag is a
         * repeated message. Each tag is decoded only by its own type.
         */
        @Override
        public CreateQRReceiptItemResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.prepayid = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.noncestr = input.readString();
                        break;
                    }
                    case 24: {
                        this.timestamp = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.sign = input.readString();
                        break;
                    }
                    case 42: {
                        this.package_ = input.readString();
                        break;
                    }
                    case 50: {
                        this.projectid = input.readString();
                        break;
                    }
                    case 58: {
                        this.year = input.readString();
                        break;
                    }
                    // Unknown or mistyped tags are skipped and dropped; an end-group tag ends the
                    // message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses the bytes into a new instance, raising InvalidProtocolBufferNanoException on
         * malformed input.
         */
        public static CreateQRReceiptItemResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateQRReceiptItemResult(), data);
        }
    }
}
