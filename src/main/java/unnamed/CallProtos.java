/*
 * Holds protobuf-nano message classes for calls, rooms, contacts and group members, each a set of
 * public fields plus the library's serialization hooks. Every class follows the same cycle: the
 * constructor calls reset to set defaults, writeTo emits only fields that differ from those
 * defaults in ascending field-number order and then any retained unknown fields, and
 * computeSerializedSize adds up exactly the bytes writeTo would emit. mergeFrom reads tags until
 * the input ends and overwrites scalar fields, appends to repeated ones and merges into nested
 * messages. Messages nest: CallEvent carries CallDetail, GroupCallInfo and ShareInfo, CallRequest
 * carries BytesPair, RoomState carries CallRecord, and GroupCallInfo and GroupCallNotice carry
 * arrays of MemberInfo. No state is shared between instances except the zero-length arrays
 * returned by getCache.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Used only as a namespace, so callers write CallProtos.ContactQuery and similar; it declares no
 * methods of its own, and every nested class is static and final.
 */
public interface CallProtos {
    /**
     * A contact lookup message with the name and label kept as raw bytes, phone numbers as a
     * repeated string field, and an integer wait time, on field numbers 1 to 4.
     */
    public static final class ContactQuery extends
            ExtendableMessageNano<ContactQuery> {

        // optional bytes contactName = 1;
        public byte[] contactName;

        // optional bytes numberLabel = 2;
        public byte[] numberLabel;

        // repeated string numberList = 3;
        public String[] numberList;

        // optional int32 waitTime = 4;
        public int waitTime;

        /**
         * Delegates to reset so a new instance starts from the same defaults that reset restores;
         * parseFrom depends on this, because mergeFrom only overwrites fields that appear in the
         * input.
         */
        public ContactQuery() {
            reset();
        }

        /**
         * Puts every field back to the value that writeTo treats as absent, so a reset message
         * serializes to zero bytes. Returns this so calls can be chained, for example new
         * ContactQuery().reset().
         */
        public ContactQuery reset() {
            // Shared empty constants stand in for unset arrays; writeTo compares by content, so
            // any zero-length array would also count as unset.
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            waitTime = 0;
            // Dropping the unknown-field list keeps fields retained from an earlier parse from
            // being written again by super.writeTo.
            unknownFieldData = null;
            // A cached size of -1 marks the size as not yet computed, so the next size query runs
            // computeSerializedSize again instead of returning a stale figure from before the
            // reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in order, each only when it differs from its reset value. The bytes
         * written must match computeSerializedSize exactly, because the library sizes the output
         * buffer from that figure before calling this method.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Arrays.equals compares contents, so contactName is left off the wire when it is
            // empty, whichever array object holds it.
            if (!java.util.Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, contactName);
            }
            if (!java.util.Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, numberLabel);
            }
            // Repeated strings go out unpacked, one tag-26 entry per element. Null elements are
            // skipped, so {"1", null, "2"} writes two entries and reads back as a two-element
            // array.
            if (numberList != null && numberList.length > 0) {
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            // Zero is the reset value, so it is omitted; a reader that starts from reset sees a
            // missing field 4 as 0 anyway.
            if (waitTime != 0) {
                output.writeInt32(4, waitTime);
            }
            // Appends the unknown fields kept by storeUnknownField during parsing, so fields this
            // class does not know survive a parse and write round trip.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition; any field counted here but not written, or the
         * other way round, leaves the output buffer the wrong size.
         */
        @Override
        public int computeSerializedSize() {
            // The base size covers the retained unknown fields, which super.writeTo emits last.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, contactName);
            }
            if (!java.util.Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, numberLabel);
            }
            if (numberList != null && numberList.length > 0) {
                {
                    // Only non-null elements are counted, matching the null check in writeTo.
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < numberList.length; i++) {
                        String element = numberList[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    // Each element costs its length-prefixed string size plus one tag byte,
                    // because tag 26 is below 128 and fits in a single varint byte. For {"123",
                    // "4567"}, dataSize is (1+3)+(1+4)=9 and two tag bytes bring the field to 11.
                    size += dataSize;
                    size += 1 * dataCount;
                }
            }
            if (waitTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, waitTime);
            }
            return size;
        }

        /**
         * Each tag read is (fieldNumber << 3) | wireType, so 10 is field 1 length-delimited, 18
         * field 2, 26 field 3 and 32 field 4 as a varint. Values found overwrite the current
         * field, while field 3 appends, so merging into an unreset instance keeps earlier numbers.
         */
        @Override
        public ContactQuery mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag yields 0 when the input, or the current nested-message limit, is used
                // up, which is the normal end of a parse.
                case 0:
                    return this;
                // storeUnknownField skips and retains a field this class does not recognise; it
                // returns false on an end-group tag, which also ends this message.
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    contactName = input.readBytes();
                    break;
                }
                case 18: {
                    numberLabel = input.readBytes();
                    break;
                }
                // getRepeatedFieldArrayLength counts how many tag-26 entries follow one another
                // from here and rewinds to the first value. The new array has room for the old
                // elements plus this run, so numbers from earlier runs stay in front.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 26);
                    // A null array is treated as empty, so the copy step is skipped.
                    int i = numberList == null ? 0 : numberList.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(numberList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }

                    // The last element is read without consuming a tag, so the next readTag in the
                    // outer loop sees whatever field follows the run. The run holds at least the
                    // current entry, so index i is always in range here.
                    newArray[i] = input.readString();
                    numberList = newArray;
                    break;
                }
                case 32: {
                    waitTime = input.readInt32();
                    break;
                }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance; MessageNano.mergeFrom reports
         * malformed or truncated input as InvalidProtocolBufferNanoException.
         */
        public static ContactQuery parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (ContactQuery) MessageNano
                    .mergeFrom(new ContactQuery(), data);
        }

    }

    /**
     * A pair of opaque byte fields, data on field 1 and extra on field 2, carried inside
     * CallRequest as extraInfo.
     */
    public static final class BytesPair extends
            ExtendableMessageNano<BytesPair> {

        // optional bytes data = 1;
        public byte[] data;

        // optional bytes extra = 2;
        public byte[] extra;

        public BytesPair() {
            reset();
        }

        /**
         * Both arrays go back to the shared empty constant and cachedSize to -1, so a reset pair
         * encodes to nothing and its size is recomputed on the next query.
         */
        public BytesPair reset() {
            data = WireFormatNano.EMPTY_BYTES;
            extra = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes data then extra, each only when non-empty, followed by unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, data);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, extra);
            }
            super.writeTo(output);
        }

        /**
         * For a 3-byte data and empty extra, the size is 1 tag byte, 1 length byte and 3 content
         * bytes, 5 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, data);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, extra);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a repeated occurrence
         * replaces the earlier array rather than joining the two.
         */
        @Override
        public BytesPair mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    data = input.readBytes();
                    break;
                }
                case 18: {
                    extra = input.readBytes();
                    break;
                }
                }
            }
        }

        /**
         * Builds a fresh pair and fills it from the whole array; the parameter name data only
         * shadows the field inside this static method.
         */
        public static BytesPair parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (BytesPair) MessageNano.mergeFrom(new BytesPair(), data);
        }

    }

    /**
     * One member entry in a group call: 64-bit ids, status, reason, role and level codes, a phone
     * number with area code, and photo bytes, on fields 1 to 10. Unsigned protobuf types are held
     * in signed Java ints and longs.
     */
    public static final class MemberInfo extends
            ExtendableMessageNano<MemberInfo> {

        // optional uint64 vid = 1;
        public long vid;

        // optional uint64 inviteVid = 2;
        public long inviteVid;

        // optional uint32 status = 3;
        public int status;

        // optional uint32 reason = 4 [default = 0];
        public int reason;

        // optional int32 memberId = 5 [default = -1];
        public int memberId;

        // optional string phone = 6;
        public String phone;

        // optional uint32 role = 7 [default = 0];
        public int role;

        // optional bytes photo = 8;
        public byte[] photo;

        // optional string areacode = 9;
        public String areacode;

        // optional int32 level = 10 [default = 0];
        public int level;

        public MemberInfo() {
            reset();
        }

        /**
         * memberId resets to -1, not 0, and writeTo tests against the same -1, so an untouched
         * member omits field 5 while a member id of 0 is still sent.
         */
        public MemberInfo reset() {
            vid = 0L;
            inviteVid = 0L;
            status = 0;
            reason = 0;
            memberId = -1;
            // Strings reset to "" rather than null because writeTo and computeSerializedSize call
            // equals on them; callers must keep phone and areacode non-null.
            phone = "";
            role = 0;
            photo = WireFormatNano.EMPTY_BYTES;
            areacode = "";
            level = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The test is against zero, not greater than zero, so a uint64 above Long.MAX_VALUE,
            // which shows up as a negative long, is still written with its full 64 bits.
            if (vid != 0L) {
                output.writeUInt64(1, vid);
            }
            if (inviteVid != 0L) {
                output.writeUInt64(2, inviteVid);
            }
            if (status != 0) {
                output.writeUInt32(3, status);
            }
            if (reason != 0) {
                output.writeUInt32(4, reason);
            }
            // Any value other than -1 is written, including 0, which costs 2 bytes (tag 40, value
            // 0). A negative value such as -2 is sign-extended to a 10-byte varint, 11 bytes with
            // the tag.
            if (memberId != -1) {
                output.writeInt32(5, memberId);
            }
            // String comparison with equals means an empty phone is omitted just like an unset
            // one.
            if (!phone.equals("")) {
                output.writeString(6, phone);
            }
            if (role != 0) {
                output.writeUInt32(7, role);
            }
            // Photo bytes are omitted when empty by content comparison, the same rule as the other
            // byte fields.
            if (!java.util.Arrays.equals(photo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, photo);
            }
            if (!areacode.equals("")) {
                output.writeString(9, areacode);
            }
            if (level != 0) {
                output.writeInt32(10, level);
            }
            // Unknown fields go last, after field 10, in the order they were stored during
            // parsing.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each condition matches one in writeTo, including the -1 test on memberId.
            int size = super.computeSerializedSize();
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            if (inviteVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        inviteVid);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, status);
            }
            if (reason != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, reason);
            }
            // computeInt32Size charges 10 bytes for any negative value, matching how writeInt32
            // sign-extends it.
            if (memberId != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, memberId);
            }
            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, phone);
            }
            if (role != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, role);
            }
            if (!java.util.Arrays.equals(photo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, photo);
            }
            if (!areacode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9,
                        areacode);
            }
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, level);
            }
            return size;
        }

        @Override
        public MemberInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8 to 80 map to fields 1 to 10; the string and bytes fields (6, 8 and 9) use
            // wire type 2, giving tags 50, 66 and 74, and the rest are varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // readUInt64 returns the raw 64 bits, so values above the signed range arrive
                    // as negative longs.
                    vid = input.readUInt64();
                    break;
                }
                case 16: {
                    inviteVid = input.readUInt64();
                    break;
                }
                case 24: {
                    status = input.readUInt32();
                    break;
                }
                case 32: {
                    reason = input.readUInt32();
                    break;
                }
                case 40: {
                    // A missing field 5 leaves memberId at whatever it held before the merge,
                    // which is -1 after reset.
                    memberId = input.readInt32();
                    break;
                }
                case 50: {
                    phone = input.readString();
                    break;
                }
                case 56: {
                    role = input.readUInt32();
                    break;
                }
                case 66: {
                    photo = input.readBytes();
                    break;
                }
                case 74: {
                    areacode = input.readString();
                    break;
                }
                case 80: {
                    level = input.readInt32();
                    break;
                }
                }
            }
        }

        /**
         * Single entry point from bytes to a new MemberInfo; messages nested in group calls are
         * filled through readMessage instead.
         */
        public static MemberInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (MemberInfo) MessageNano
                    .mergeFrom(new MemberInfo(), data);
        }

        /**
         * A single zero-length array shared as the empty value for members fields. volatile makes
         * the assignment made under the lock visible to threads that read the field without taking
         * it.
         */
        private static volatile MemberInfo[] cache;

        /**
         * Returns the same empty array on every call. Sharing it is possible because a zero-length
         * array has no slots to write, and mergeFrom builds a new array for members instead of
         * filling the existing one.
         */
        public static MemberInfo[] getCache() {
            // Lazily initializes the empty cache in a thread-safe manner
            // by using double-checked locking.
            if (cache == null) {
                // The lock object comes from InternalNano, the same object the library uses for
                // its own lazy setup.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have set the array
                    // between the outer check and acquiring the lock; without it a second empty
                    // array could replace the first.
                    if (cache == null) {
                        cache = new MemberInfo[0];
                    }
                }
            }
            return cache;
        }
    }

    /**
     * A stored contact entry: a version number, nickname, raw contact name bytes, repeated phone
     * numbers, a remark, and a visibility flag whose default is true, on fields 1 to 6.
     */
    public static final class ContactRecord extends
            ExtendableMessageNano<ContactRecord> {

        // optional uint32 version = 1;
        public int version;

        // optional string nickname = 2;
        public String nickname;

        // optional bytes contactName = 3;
        public byte[] contactName;

        // repeated string numberList = 4;
        public String[] numberList;

        // optional string remark = 5;
        public String remark;

        // optional bool visible = 6 [default = true];
        public boolean visible;

        public ContactRecord() {
            reset();
        }

        public ContactRecord reset() {
            version = 0;
            nickname = "";
            contactName = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            remark = "";
            // visible resets to true, the declared default, so a record parsed without field 6
            // reads as visible.
            visible = true;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // version is a uint32 in a Java int; values above Integer.MAX_VALUE read as negative
            // but are still non-zero and get written.
            if (version != 0) {
                output.writeUInt32(1, version);
            }
            if (!nickname.equals("")) {
                output.writeString(2, nickname);
            }
            if (!java.util.Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, contactName);
            }
            // Numbers are written one tag-34 entry per non-null element, after the name fields and
            // before remark, keeping ascending field order.
            if (numberList != null && numberList.length > 0) {
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            if (!remark.equals("")) {
                output.writeString(5, remark);
            }
            // Only false is written, because true is the default; visible=false adds 2 bytes, tag
            // 48 and value 0.
            if (visible != true) {
                output.writeBool(6, visible);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The conditions here match writeTo one for one, including the inverted test on
            // visible.
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
            }
            if (!nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickname);
            }
            if (!java.util.Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, contactName);
            }
            // The numbers field uses the same per-element sum as ContactQuery; tag 34 is below
            // 128, so each element again adds one tag byte.
            if (numberList != null && numberList.length > 0) {
                {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < numberList.length; i++) {
                        String element = numberList[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    size += 1 * dataCount;
                }
            }
            if (!remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, remark);
            }
            // computeBoolSize(6, false) is 2: one tag byte and one value byte.
            if (visible != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, visible);
            }
            return size;
        }

        @Override
        public ContactRecord mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8 to 48 cover fields 1 to 6: 8 version, 18 nickname, 26 contactName, 34
            // numbers, 42 remark, 48 visible.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    version = input.readUInt32();
                    break;
                }
                case 18: {
                    nickname = input.readString();
                    break;
                }
                case 26: {
                    contactName = input.readBytes();
                    break;
                }
                // Same run-counting append as ContactQuery, keyed on tag 34; a later run of
                // numbers extends the array rather than replacing it.
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 34);
                    int i = numberList == null ? 0 : numberList.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(numberList, 0, newArray, 0, i);
                    }
                    // The readTag after each non-final element consumes the following tag 34 that
                    // the run count already included.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }

                    // The final element of the run is read without consuming a tag, leaving the
                    // next field's tag for the outer loop.
                    newArray[i] = input.readString();
                    numberList = newArray;
                    break;
                }
                case 42: {
                    remark = input.readString();
                    break;
                }
                case 48: {
                    // Any occurrence of field 6 overwrites the flag, so a message that carries
                    // visible=true explicitly also leaves it true.
                    visible = input.readBool();
                    break;
                }
                }
            }
        }

        /**
         * A shared zero-length ContactRecord array, published through the volatile field the same
         * way as the MemberInfo cache.
         */
        private static volatile ContactRecord[] cache;

        /**
         * Returns one empty array for every caller, created on the first call; because it has zero
         * length no caller can store elements in it.
         */
        public static ContactRecord[] getCache() {
            // Lazily initializes the empty cache in a thread-safe manner
            // by using double-checked locking.
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new ContactRecord[0];
                    }
                }
            }
            return cache;
        }
    }

    /**
     * A room identifier, a 64-bit room key and an expiry time, on fields 1 to 3; the key is
     * unsigned on the wire and the expiry is signed.
     */
    public static final class RoomKey extends
            ExtendableMessageNano<RoomKey> {

        // optional uint32 roomid = 1;
        public int roomid;

        // optional uint64 roomkey = 2;
        public long roomkey;

        // optional int64 expireTime = 3;
        public long expireTime;

        public RoomKey() {
            reset();
        }

        /**
         * All three fields reset to zero, so a reset key serializes to no bytes at all.
         */
        public RoomKey reset() {
            roomid = 0;
            roomkey = 0L;
            expireTime = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields go out as varints in field order: roomid as uint32, roomkey as uint64,
            // expireTime as int64.
            if (roomid != 0) {
                output.writeUInt32(1, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(2, roomkey);
            }
            // expireTime is a signed int64, so a negative value is written and costs 10 bytes plus
            // its tag.
            if (expireTime != 0L) {
                output.writeInt64(3, expireTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // For roomid=5, roomkey=0 and expireTime=0, only field 1 counts: 1 tag byte plus 1
            // value byte, 2 bytes.
            int size = super.computeSerializedSize();
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomkey);
            }
            if (expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3,
                        expireTime);
            }
            return size;
        }

        @Override
        public RoomKey mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints; anything else is kept as an
            // unknown field. The class declares no parseFrom, so bytes reach it through
            // MessageNano.mergeFrom on a new instance.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    roomid = input.readUInt32();
                    break;
                }
                case 16: {
                    roomkey = input.readUInt64();
                    break;
                }
                case 24: {
                    expireTime = input.readInt64();
                    break;
                }
                }
            }
        }
    }

    /**
     * A call summary whose fields 1 to 11 carry display text, counts, duration, priority and rank,
     * followed by fields 12 to 20 with caller and callee numbers, ids, a hide flag, an extension
     * and a call type.
     */
    public static final class CallSummary extends
            ExtendableMessageNano<CallSummary> {

        // optional string title = 1;
        public String title;

        // optional string subtitle = 2;
        public String subtitle;

        // optional string url = 3;
        public String url;

        // optional string coverUrl = 4;
        public String coverUrl;

        // optional int64 duration = 5;
        public long duration;

        // optional uint64 count = 6;
        public long count;

        // optional string tag = 7;
        public String tag;

        // optional int32 priority = 8;
        public int priority;

        // optional string summary = 9;
        public String summary;

        // optional int32 rank = 10;
        public int rank;

        // optional uint64 viewCount = 11;
        public long viewCount;
        /**
         * Field 12, a string sent with tag 98.
         */
        public String callerAreaCode;
        /**
         * Field 13, a string sent with tag 106.
         */
        public String callerPhone;
        /**
         * Field 14, written as int64 with tag 112.
         */
        public long clientId;
        /**
         * Field 15, a string sent with tag 122.
         */
        public String areaCode;
        /**
         * Field 16, a string; its tag, 16 << 3 | 2 = 130, is two varint bytes on the wire.
         */
        public String phoneNumber;
        /**
         * Field 17, written as int64 with tag 136.
         */
        public long peerId;
        /**
         * Field 18, written as int32 with tag 144; only non-zero values are sent.
         */
        public int hideNumber;
        /**
         * Field 19, a string sent with tag 154.
         */
        public String extensionNumber;
        /**
         * Field 20, written as int32 with tag 160.
         */
        public int callType;

        public CallSummary() {
            reset();
        }

        /**
         * Resets all twenty fields; the strings are set to "" rather than null because writeTo
         * calls equals on each one.
         */
        public CallSummary reset() {
            title = "";
            subtitle = "";
            url = "";
            coverUrl = "";
            duration = 0L;
            count = 0L;
            tag = "";
            priority = 0;
            summary = "";
            rank = 0;
            viewCount = 0L;
            unknownFieldData = null;
            callerAreaCode = "";
            callerPhone = "";
            clientId = 0L;
            areaCode = "";
            phoneNumber = "";
            peerId = 0L;
            hideNumber = 0;
            extensionNumber = "";
            callType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in ascending number order, 1 to 11 and then 12 to 20, each only
            // when it differs from its reset value.
            if (!title.equals("")) {
                output.writeString(1, title);
            }
            if (!subtitle.equals("")) {
                output.writeString(2, subtitle);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (!coverUrl.equals("")) {
                output.writeString(4, coverUrl);
            }
            if (duration != 0L) {
                output.writeInt64(5, duration);
            }
            if (count != 0L) {
                output.writeUInt64(6, count);
            }
            // Here tag refers to the String field, since writeTo has no local variable of that
            // name.
            if (!tag.equals("")) {
                output.writeString(7, tag);
            }
            if (priority != 0) {
                output.writeInt32(8, priority);
            }
            if (!summary.equals("")) {
                output.writeString(9, summary);
            }
            if (rank != 0) {
                output.writeInt32(10, rank);
            }
            if (viewCount != 0L) {
                output.writeUInt64(11, viewCount);
            }
            // From field 16 on the tag no longer fits in one byte (16 << 3 | 2 = 130), and
            // writeString and computeStringSize both account for the longer tag.
            if (!this.callerAreaCode.equals("")) {
                output.writeString(12, this.callerAreaCode);
            }
            if (!this.callerPhone.equals("")) {
                output.writeString(13, this.callerPhone);
            }
            // clientId is signed int64, so a negative id is still written and takes 10 bytes plus
            // a 1-byte tag.
            if (this.clientId != 0L) {
                output.writeInt64(14, this.clientId);
            }
            if (!this.areaCode.equals("")) {
                output.writeString(15, this.areaCode);
            }
            if (!this.phoneNumber.equals("")) {
                output.writeString(16, this.phoneNumber);
            }
            if (this.peerId != 0L) {
                output.writeInt64(17, this.peerId);
            }
            // hideNumber is written only when non-zero; 0 is the reset value and is
            // indistinguishable from an absent field 18.
            if (this.hideNumber != 0) {
                output.writeInt32(18, this.hideNumber);
            }
            if (!this.extensionNumber.equals("")) {
                output.writeString(19, this.extensionNumber);
            }
            if (this.callType != 0) {
                output.writeInt32(20, this.callType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each condition matches one in writeTo; for fields 16 to 20 the compute helpers add 2
            // tag bytes instead of 1, e.g. phoneNumber="12345" counts 2+1+5=8 bytes.
            int size = super.computeSerializedSize();
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title);
            }
            if (!subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        subtitle);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            if (!coverUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, coverUrl);
            }
            if (duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, duration);
            }
            if (count != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, count);
            }
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, tag);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(8, priority);
            }
            if (!summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, summary);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, rank);
            }
            if (viewCount != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(11, viewCount);
            }
            if (!this.callerAreaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.callerAreaCode);
            }
            if (!this.callerPhone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.callerPhone);
            }
            if (this.clientId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, this.clientId);
            }
            if (!this.areaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.areaCode);
            }
            if (!this.phoneNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.phoneNumber);
            }
            if (this.peerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.peerId);
            }
            if (this.hideNumber != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.hideNumber);
            }
            if (!this.extensionNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.extensionNumber);
            }
            if (this.callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.callType);
            }
            return size;
        }

        @Override
        public CallSummary mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // The cases for fields 12 to 20 sit before default, but a Java switch dispatches on
            // the value, so their placement has no effect. Tags 130 and up arrive from readTag as
            // ordinary ints and compare like the one-byte tags.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                    case 98: {
                        this.callerAreaCode = input.readString();
                        break;
                    }
                    case 106: {
                        this.callerPhone = input.readString();
                        break;
                    }
                    case 112: {
                        this.clientId = input.readInt64();
                        break;
                    }
                    case 122: {
                        this.areaCode = input.readString();
                        break;
                    }
                    // 130 is field 16 with wire type 2; the varint tag bytes are decoded by
                    // readTag before the comparison.
                    case 130: {
                        this.phoneNumber = input.readString();
                        break;
                    }
                    case 136: {
                        this.peerId = input.readInt64();
                        break;
                    }
                    case 144: {
                        this.hideNumber = input.readInt32();
                        break;
                    }
                    case 154: {
                        this.extensionNumber = input.readString();
                        break;
                    }
                    case 160: {
                        this.callType = input.readInt32();
                        break;
                    }
                // Tags not listed, such as a field 21 from a newer sender, are stored and written
                // back out by super.writeTo.
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    title = input.readString();
                    break;
                }
                case 18: {
                    subtitle = input.readString();
                    break;
                }
                case 26: {
                    url = input.readString();
                    break;
                }
                case 34: {
                    coverUrl = input.readString();
                    break;
                }
                case 40: {
                    duration = input.readInt64();
                    break;
                }
                case 48: {
                    count = input.readUInt64();
                    break;
                }
                // The field needs the this prefix because the local int tag holds the current wire
                // tag; a bare tag = ... would overwrite that local and leave the field unchanged.
                case 58: {
                    this.tag = input.readString();
                    break;
                }
                case 64: {
                    priority = input.readInt32();
                    break;
                }
                case 74: {
                    summary = input.readString();
                    break;
                }
                case 80: {
                    rank = input.readInt32();
                    break;
                }
                case 88: {
                    viewCount = input.readUInt64();
                    break;
                }
                }
            }
        }
    }

    /**
     * A call request: room id and key, contact name and label bytes, repeated numbers, wait,
     * expiry and retry values, a string tag, and an optional nested BytesPair on field 10.
     */
    public static final class CallRequest extends
            ExtendableMessageNano<CallRequest> {

        // optional uint32 roomid = 1;
        public int roomid;

        // optional uint64 roomkey = 2;
        public long roomkey;

        // optional bytes contactName = 3;
        public byte[] contactName;

        // optional bytes numberLabel = 4;
        public byte[] numberLabel;

        // repeated string numberList = 5;
        public String[] numberList;

        // optional int32 waitTime = 6;
        public int waitTime;

        // optional int64 expireTime = 7;
        public long expireTime;

        // optional string tag = 8;
        public String tag;

        // optional int32 retryTime = 9;
        public int retryTime;

        // optional BytesPair extraInfo = 10;
        public BytesPair extraInfo;

        public CallRequest() {
            reset();
        }

        /**
         * extraInfo resets to null, which marks it absent; writeTo and computeSerializedSize skip
         * a null nested message.
         */
        public CallRequest reset() {
            roomid = 0;
            roomkey = 0L;
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            waitTime = 0;
            expireTime = 0L;
            tag = "";
            retryTime = 0;
            extraInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (roomid != 0) {
                output.writeUInt32(1, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(2, roomkey);
            }
            if (!java.util.Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, contactName);
            }
            if (!java.util.Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, numberLabel);
            }
            // Field 5 numbers go out unpacked, one tag-42 entry per non-null element.
            if (numberList != null && numberList.length > 0) {
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                }
            }
            if (waitTime != 0) {
                output.writeInt32(6, waitTime);
            }
            if (expireTime != 0L) {
                output.writeInt64(7, expireTime);
            }
            // The unqualified tag is the String field here; the local tag only exists in
            // mergeFrom.
            if (!tag.equals("")) {
                output.writeString(8, tag);
            }
            if (retryTime != 0) {
                output.writeInt32(9, retryTime);
            }
            // writeMessage writes tag 82, the nested size as a varint, then the nested fields. An
            // extraInfo whose data holds 3 bytes adds 1+1+5=7 bytes.
            if (extraInfo != null) {
                output.writeMessage(10, extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The numbers field again costs one tag byte per non-null element, since 42 is below
            // 128.
            int size = super.computeSerializedSize();
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomkey);
            }
            if (!java.util.Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, contactName);
            }
            if (!java.util.Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, numberLabel);
            }
            if (numberList != null && numberList.length > 0) {
                {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < numberList.length; i++) {
                        String element = numberList[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    size += 1 * dataCount;
                }
            }
            if (waitTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, waitTime);
            }
            if (expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7,
                        expireTime);
            }
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, tag);
            }
            if (retryTime != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(9, retryTime);
            }
            // computeMessageSize asks the nested BytesPair for its own size, so that size must be
            // correct for this total to be correct.
            if (extraInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(10, extraInfo);
            }
            return size;
        }

        @Override
        public CallRequest mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8 to 82 cover fields 1 to 10; tag 42 appends numbers and tag 82 merges into
            // extraInfo.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    roomid = input.readUInt32();
                    break;
                }
                case 16: {
                    roomkey = input.readUInt64();
                    break;
                }
                case 26: {
                    contactName = input.readBytes();
                    break;
                }
                case 34: {
                    numberLabel = input.readBytes();
                    break;
                }
                // Same run-counting append as the other numbers fields, keyed on tag 42.
                case 42: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 42);
                    int i = numberList == null ? 0 : numberList.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(numberList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }

                    newArray[i] = input.readString();
                    numberList = newArray;
                    break;
                }
                case 48: {
                    waitTime = input.readInt32();
                    break;
                }
                case 56: {
                    expireTime = input.readInt64();
                    break;
                }
                // this.tag targets the field; the local variable tag holds the tag number read at
                // the top of the loop.
                case 66: {
                    this.tag = input.readString();
                    break;
                }
                case 72: {
                    retryTime = input.readInt32();
                    break;
                }
                // An existing extraInfo is merged into instead of replaced, so two occurrences of
                // field 10 combine: later values win and fields only in the first remain.
                // readMessage limits reading to the nested length, so the nested mergeFrom ends at
                // its own boundary.
                case 82: {
                    if (extraInfo == null) {
                        extraInfo = new BytesPair();
                    }
                    input.readMessage(extraInfo);
                    break;
                }
                }
            }
        }

        /**
         * Parses a whole CallRequest, including any nested BytesPair, from one byte array.
         */
        public static CallRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CallRequest) MessageNano.mergeFrom(new CallRequest(),
                    data);
        }
    }

    /**
     * A stored call record: display text, a count, create, update and end times as uint64, a
     * uint32 rank and a summary on fields 1 to 10, and caller and callee numbers with a peer id on
     * fields 11 to 15.
     */
    public static final class CallRecord extends
            ExtendableMessageNano<CallRecord> {

        // optional string title = 1;
        public String title;

        // optional string subtitle = 2;
        public String subtitle;

        // optional string url = 3;
        public String url;

        // optional string coverUrl = 4;
        public String coverUrl;

        // optional uint64 count = 5;
        public long count;

        // optional uint64 createTime = 6;
        public long createTime;

        // optional uint64 updateTime = 7;
        public long updateTime;

        // optional uint64 endtime = 8;
        public long endtime;

        // optional uint32 rank = 9;
        public int rank;

        // optional string summary = 10;
        public String summary;
        /**
         * Field 11, a string sent with tag 90.
         */
        public String callerAreaCode;
        /**
         * Field 12, a string sent with tag 98.
         */
        public String callerPhone;
        /**
         * Field 13, a string sent with tag 106.
         */
        public String areaCode;
        /**
         * Field 14, a string sent with tag 114.
         */
        public String phoneNumber;
        /**
         * Field 15, signed int64 sent with tag 120.
         */
        public long peerId;

        public CallRecord() {
            reset();
        }

        /**
         * Resets all fifteen fields; string fields become "" so the equals calls in writeTo do not
         * meet null.
         */
        public CallRecord reset() {
            title = "";
            subtitle = "";
            url = "";
            coverUrl = "";
            count = 0L;
            createTime = 0L;
            updateTime = 0L;
            endtime = 0L;
            rank = 0;
            summary = "";
            unknownFieldData = null;
            callerAreaCode = "";
            callerPhone = "";
            areaCode = "";
            phoneNumber = "";
            peerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!title.equals("")) {
                output.writeString(1, title);
            }
            if (!subtitle.equals("")) {
                output.writeString(2, subtitle);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (!coverUrl.equals("")) {
                output.writeString(4, coverUrl);
            }
            // The time and count fields are uint64, so values above Long.MAX_VALUE, held as
            // negative longs, still pass the non-zero test.
            if (count != 0L) {
                output.writeUInt64(5, count);
            }
            if (createTime != 0L) {
                output.writeUInt64(6, createTime);
            }
            if (updateTime != 0L) {
                output.writeUInt64(7, updateTime);
            }
            if (endtime != 0L) {
                output.writeUInt64(8, endtime);
            }
            if (rank != 0) {
                output.writeUInt32(9, rank);
            }
            if (!summary.equals("")) {
                output.writeString(10, summary);
            }
            // Fields 11 to 15 follow summary in ascending order; their tags stay below 128, so
            // each costs one tag byte.
            if (!this.callerAreaCode.equals("")) {
                output.writeString(11, this.callerAreaCode);
            }
            if (!this.callerPhone.equals("")) {
                output.writeString(12, this.callerPhone);
            }
            if (!this.areaCode.equals("")) {
                output.writeString(13, this.areaCode);
            }
            if (!this.phoneNumber.equals("")) {
                output.writeString(14, this.phoneNumber);
            }
            // peerId is signed int64; a negative id is written as a 10-byte varint.
            if (this.peerId != 0L) {
                output.writeInt64(15, this.peerId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The conditions mirror writeTo field for field, including the fields 11 to 15.
            int size = super.computeSerializedSize();
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title);
            }
            if (!subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        subtitle);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            if (!coverUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, coverUrl);
            }
            if (count != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, count);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(6, createTime);
            }
            if (updateTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(7, updateTime);
            }
            if (endtime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, endtime);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, rank);
            }
            if (!summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, summary);
            }
            if (!this.callerAreaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.callerAreaCode);
            }
            if (!this.callerPhone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.callerPhone);
            }
            if (!this.areaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.areaCode);
            }
            if (!this.phoneNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.phoneNumber);
            }
            if (this.peerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(15, this.peerId);
            }
            return size;
        }

        @Override
        public CallRecord mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // As in CallSummary, the cases for fields 11 to 15 come before default, which does not
            // change dispatch. 120 is field 15 as a varint; 90 to 114 are fields 11 to 14
            // length-delimited.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                    case 90: {
                        this.callerAreaCode = input.readString();
                        break;
                    }
                    case 98: {
                        this.callerPhone = input.readString();
                        break;
                    }
                    case 106: {
                        this.areaCode = input.readString();
                        break;
                    }
                    case 114: {
                        this.phoneNumber = input.readString();
                        break;
                    }
                    case 120: {
                        this.peerId = input.readInt64();
                        break;
                    }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    title = input.readString();
                    break;
                }
                case 18: {
                    subtitle = input.readString();
                    break;
                }
                case 26: {
                    url = input.readString();
                    break;
                }
                case 34: {
                    coverUrl = input.readString();
                    break;
                }
                case 40: {
                    count = input.readUInt64();
                    break;
                }
                case 48: {
                    createTime = input.readUInt64();
                    break;
                }
                case 56: {
                    updateTime = input.readUInt64();
                    break;
                }
                case 64: {
                    endtime = input.readUInt64();
                    break;
                }
                case 72: {
                    rank = input.readUInt32();
                    break;
                }
                case 82: {
                    summary = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * An envelope that carries a subtype code and up to three nested messages: call details, a
     * group call and a notice, on fields 1 to 4.
     */
    public static final class CallEvent extends
            ExtendableMessageNano<CallEvent> {

        // optional uint32 subtype = 1;
        public int subtype;

        // optional CallDetail detail = 2;
        public CallDetail detail;

        // optional GroupCallInfo group = 3;
        public GroupCallInfo group;

        // optional ShareInfo notice = 4;
        public ShareInfo notice;

        public CallEvent() {
            reset();
        }

        /**
         * Nested messages reset to null, which writeTo reads as absent; mergeFrom creates them on
         * demand.
         */
        public CallEvent reset() {
            subtype = 0;
            detail = null;
            group = null;
            notice = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (subtype != 0) {
                output.writeUInt32(1, subtype);
            }
            // Each present nested message is written with its tag, its serialized size and its
            // fields, in order 2, 3, 4.
            if (detail != null) {
                output.writeMessage(2, detail);
            }
            if (group != null) {
                output.writeMessage(3, group);
            }
            if (notice != null) {
                output.writeMessage(4, notice);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The nested sizes come from each message's own size computation, so a change to
            // CallDetail, GroupCallInfo or ShareInfo changes this total.
            int size = super.computeSerializedSize();
            if (subtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, subtype);
            }
            if (detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, detail);
            }
            if (group != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, group);
            }
            if (notice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, notice);
            }
            return size;
        }

        @Override
        public CallEvent mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tag 8 is the subtype varint; tags 18, 26 and 34 are the nested messages as
            // length-delimited fields.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    subtype = input.readUInt32();
                    break;
                }
                // A repeated field 2 merges into the same CallDetail, so later values overwrite
                // earlier ones field by field.
                case 18: {
                    if (detail == null) {
                        detail = new CallDetail();
                    }
                    input.readMessage(detail);
                    break;
                }
                // The group is created once and merged into; its members array grows with each
                // occurrence.
                case 26: {
                    if (group == null) {
                        group = new GroupCallInfo();
                    }
                    input.readMessage(group);
                    break;
                }
                case 34: {
                    if (notice == null) {
                        notice = new ShareInfo();
                    }
                    input.readMessage(notice);
                    break;
                }
                }
            }
        }

        /**
         * Entry point that parses the whole event tree, nested messages included, from one byte
         * array.
         */
        public static CallEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CallEvent) MessageNano.mergeFrom(new CallEvent(), data);
        }

    }

    /**
     * A room status message: room id and key, a signed state code, and a nested CallRecord on
     * field 4.
     */
    public static final class RoomState extends
            ExtendableMessageNano<RoomState> {

        // optional uint32 roomid = 1;
        public int roomid;

        // optional uint64 roomkey = 2;
        public long roomkey;

        // optional int32 state = 3;
        public int state;

        // optional CallRecord detail = 4;
        public CallRecord detail;

        public RoomState() {
            reset();
        }

        /**
         * The nested record resets to null and is written only when set.
         */
        public RoomState reset() {
            roomid = 0;
            roomkey = 0L;
            state = 0;
            detail = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (roomid != 0) {
                output.writeUInt32(1, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(2, roomkey);
            }
            // state is int32, so a negative state is written and costs 10 bytes plus its tag.
            if (state != 0) {
                output.writeInt32(3, state);
            }
            if (detail != null) {
                output.writeMessage(4, detail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomkey);
            }
            if (state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, state);
            }
            // The record's size includes its tag, its length varint and the record's own fields.
            if (detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, detail);
            }
            return size;
        }

        @Override
        public RoomState mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8, 16 and 24 are the varint fields; 34 merges into the nested CallRecord,
            // creating it on first use. The class declares no parseFrom, so bytes reach it through
            // MessageNano.mergeFrom.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    roomid = input.readUInt32();
                    break;
                }
                case 16: {
                    roomkey = input.readUInt64();
                    break;
                }
                case 24: {
                    state = input.readInt32();
                    break;
                }
                // An existing detail is reused, so a second field 4 merges into the first instead
                // of replacing it.
                case 34: {
                    if (detail == null) {
                        detail = new CallRecord();
                    }
                    input.readMessage(detail);
                    break;
                }
                }
            }
        }
    }

    /**
     * Call details: sequence, count, start and end times and a store id as uint64, a uint32
     * priority, display strings, room id and key, and opaque appinfo bytes, on fields 1 to 13.
     */
    public static final class CallDetail extends
            ExtendableMessageNano<CallDetail> {

        // optional uint64 sequence = 1;
        public long sequence;

        // optional uint64 count = 2;
        public long count;

        // optional uint64 starttime = 3;
        public long starttime; // 这个是开始时间

        // optional uint64 endtime = 4;
        public long endtime; // 这个是结束时间

        // optional uint32 priority = 5;
        public int priority;

        // optional string title = 6;
        public String title;

        // optional string subtitle = 7;
        public String subtitle;

        // optional string url = 8;
        public String url;

        // optional string coverUrl = 9;
        public String coverUrl;

        // optional uint32 roomid = 10;
        public int roomid;

        // optional uint64 roomkey = 11;
        public long roomkey;

        // optional bytes appinfo = 12;
        public byte[] appinfo;

        // optional uint64 storeid = 13;
        public long storeid;

        public CallDetail() {
            reset();
        }

        /**
         * Every field returns to its zero value, "" or the shared empty byte array, which writeTo
         * treats as absent.
         */
        public CallDetail reset() {
            sequence = 0L;
            count = 0L;
            starttime = 0L;
            endtime = 0L;
            priority = 0;
            title = "";
            subtitle = "";
            url = "";
            coverUrl = "";
            roomid = 0;
            roomkey = 0L;
            appinfo = WireFormatNano.EMPTY_BYTES;
            storeid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The thirteen fields go out in field order; zero, "" and empty appinfo are all
            // skipped.
            if (sequence != 0L) {
                output.writeUInt64(1, sequence);
            }
            if (count != 0L) {
                output.writeUInt64(2, count);
            }
            if (starttime != 0L) {
                output.writeUInt64(3, starttime);
            }
            if (endtime != 0L) {
                output.writeUInt64(4, endtime);
            }
            if (priority != 0) {
                output.writeUInt32(5, priority);
            }
            if (!title.equals("")) {
                output.writeString(6, title);
            }
            if (!subtitle.equals("")) {
                output.writeString(7, subtitle);
            }
            if (!url.equals("")) {
                output.writeString(8, url);
            }
            if (!coverUrl.equals("")) {
                output.writeString(9, coverUrl);
            }
            if (roomid != 0) {
                output.writeUInt32(10, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(11, roomkey);
            }
            // appinfo is omitted when empty by content comparison, whatever array object holds it.
            if (!java.util.Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, appinfo);
            }
            if (storeid != 0L) {
                output.writeUInt64(13, storeid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // For title="ab" and all else default, the size is 1 tag byte, 1 length byte and 2
            // content bytes, 4 in all.
            int size = super.computeSerializedSize();
            if (sequence != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, sequence);
            }
            if (count != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, count);
            }
            if (starttime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        starttime);
            }
            if (endtime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, endtime);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, priority);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, title);
            }
            if (!subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7,
                        subtitle);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, url);
            }
            if (!coverUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, coverUrl);
            }
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, roomkey);
            }
            if (!java.util.Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, appinfo);
            }
            if (storeid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, storeid);
            }
            return size;
        }

        @Override
        public CallDetail mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8 to 104 cover fields 1 to 13; 50 to 74 are the four strings, 98 is appinfo,
            // and the rest are varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    sequence = input.readUInt64();
                    break;
                }
                case 16: {
                    count = input.readUInt64();
                    break;
                }
                case 24: {
                    starttime = input.readUInt64();
                    break;
                }
                case 32: {
                    endtime = input.readUInt64();
                    break;
                }
                case 40: {
                    priority = input.readUInt32();
                    break;
                }
                case 50: {
                    title = input.readString();
                    break;
                }
                case 58: {
                    subtitle = input.readString();
                    break;
                }
                case 66: {
                    url = input.readString();
                    break;
                }
                case 74: {
                    coverUrl = input.readString();
                    break;
                }
                case 80: {
                    roomid = input.readUInt32();
                    break;
                }
                case 88: {
                    roomkey = input.readUInt64();
                    break;
                }
                case 98: {
                    appinfo = input.readBytes();
                    break;
                }
                case 104: {
                    storeid = input.readUInt64();
                    break;
                }
                }
            }
        }

        /**
         * Parses a standalone CallDetail; inside a CallEvent the same fields are read through
         * readMessage instead.
         */
        public static CallDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CallDetail) MessageNano
                    .mergeFrom(new CallDetail(), data);
        }

    }

    /**
     * A notice with title, description, URL and a uint32 level on fields 1 to 4, carried as
     * CallEvent.notice.
     */
    public static final class ShareInfo extends
            ExtendableMessageNano<ShareInfo> {

        // optional string title = 1;
        public String title;

        // optional string description = 2;
        public String description;

        // optional string url = 3;
        public String url;

        // optional uint32 level = 4;
        public int level;

        public ShareInfo() {
            reset();
        }

        /**
         * All strings reset to "" and level to 0, so a reset notice encodes to zero bytes.
         */
        public ShareInfo reset() {
            title = "";
            description = "";
            url = "";
            level = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Strings are written only when non-empty; level only when non-zero.
            if (!title.equals("")) {
                output.writeString(1, title);
            }
            if (!description.equals("")) {
                output.writeString(2, description);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (level != 0) {
                output.writeUInt32(4, level);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each string costs 1 tag byte, its length varint and its UTF-8 bytes; a 200-byte
            // description takes a 2-byte length, 203 bytes in all.
            int size = super.computeSerializedSize();
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        description);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, level);
            }
            return size;
        }

        @Override
        public ShareInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 10, 18 and 26 are the three strings; 32 is level as a varint. The class
            // declares no parseFrom, so standalone bytes go through MessageNano.mergeFrom.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    title = input.readString();
                    break;
                }
                case 18: {
                    description = input.readString();
                    break;
                }
                case 26: {
                    url = input.readString();
                    break;
                }
                case 32: {
                    level = input.readUInt32();
                    break;
                }
                }
            }
        }
    }

    /**
     * A group call: group id, room id and key, a repeated list of MemberInfo, start and end times,
     * a call type, appinfo bytes and a store id, on fields 1 to 9.
     */
    public static final class GroupCallInfo extends
            ExtendableMessageNano<GroupCallInfo> {

        // optional string groupId = 1;
        public String groupId;

        // optional uint32 roomid = 2;
        public int roomid;

        // optional uint64 roomkey = 3;
        public long roomkey;

        // repeated MemberInfo members = 4;
        public MemberInfo[] members;

        // optional uint64 starttime = 5;
        public long starttime;

        // optional uint64 endtime = 6;
        public long endtime;

        // optional uint32 calltype = 7;
        public int calltype;

        // optional bytes appinfo = 8;
        public byte[] appinfo;

        // optional uint64 storeid = 9;
        public long storeid;

        public GroupCallInfo() {
            reset();
        }

        public GroupCallInfo reset() {
            groupId = "";
            roomid = 0;
            roomkey = 0L;
            // members starts as the shared empty array from MemberInfo.getCache, so a reset
            // instance allocates nothing for it.
            members = MemberInfo.getCache();
            starttime = 0L;
            endtime = 0L;
            calltype = 0;
            appinfo = WireFormatNano.EMPTY_BYTES;
            storeid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (roomid != 0) {
                output.writeUInt32(2, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(3, roomkey);
            }
            // Each non-null member becomes its own field-4 entry holding tag 34, the member's size
            // and its bytes; null slots are skipped.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    MemberInfo element = members[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (starttime != 0L) {
                output.writeUInt64(5, starttime);
            }
            if (endtime != 0L) {
                output.writeUInt64(6, endtime);
            }
            if (calltype != 0) {
                output.writeUInt32(7, calltype);
            }
            if (!java.util.Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, appinfo);
            }
            if (storeid != 0L) {
                output.writeUInt64(9, storeid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The members part sums computeMessageSize for each non-null element, so it equals
            // what writeTo's loop emits.
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, roomkey);
            }
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    MemberInfo element = members[i];
                    if (element != null) {
                        // A member with only vid=1 set is 2 bytes, so its entry costs 1 tag byte,
                        // 1 length byte and 2, 4 in all.
                        size += CodedOutputByteBufferNano.computeMessageSize(4,
                                element);
                    }
                }
            }
            if (starttime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(5, starttime);
            }
            if (endtime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, endtime);
            }
            if (calltype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, calltype);
            }
            if (!java.util.Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, appinfo);
            }
            if (storeid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, storeid);
            }
            return size;
        }

        @Override
        public GroupCallInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 10 to 72 cover fields 1 to 9; tag 34 appends members, and the other fields
            // overwrite.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    groupId = input.readString();
                    break;
                }
                case 16: {
                    roomid = input.readUInt32();
                    break;
                }
                case 24: {
                    roomkey = input.readUInt64();
                    break;
                }
                // getRepeatedFieldArrayLength counts the consecutive member entries and rewinds;
                // the new array keeps existing members first, so a copy from the shared empty
                // array copies nothing.
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 34);
                    int i = members == null ? 0 : members.length;
                    MemberInfo[] newArray = new MemberInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(members, 0, newArray, 0, i);
                    }
                    // Each member gets a new MemberInfo, filled by readMessage within its length
                    // limit; the readTag consumes the next counted tag 34.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MemberInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last member of the run is read without consuming a tag, leaving the next
                    // field's tag for the outer loop.
                    newArray[i] = new MemberInfo();
                    input.readMessage(newArray[i]);
                    members = newArray;
                    break;
                }
                case 40: {
                    starttime = input.readUInt64();
                    break;
                }
                case 48: {
                    endtime = input.readUInt64();
                    break;
                }
                case 56: {
                    calltype = input.readUInt32();
                    break;
                }
                case 66: {
                    appinfo = input.readBytes();
                    break;
                }
                case 72: {
                    storeid = input.readUInt64();
                    break;
                }
                }
            }
        }
    }

    /**
     * A group call notice with room id and key, a repeated MemberInfo list, a group id and a
     * uint64 timestamp on fields 1 to 5.
     */
    public static final class GroupCallNotice extends
            ExtendableMessageNano<GroupCallNotice> {

        // optional uint32 roomid = 1;
        public int roomid;

        // optional uint64 roomkey = 2;
        public long roomkey;

        // repeated MemberInfo members = 3;
        public MemberInfo[] members;

        // optional string groupId = 4;
        public String groupId;

        // optional uint64 timestamp = 5;
        public long timestamp;

        public GroupCallNotice() {
            reset();
        }

        /**
         * Like GroupCallInfo, members starts as the shared empty array returned by
         * MemberInfo.getCache.
         */
        public GroupCallNotice reset() {
            roomid = 0;
            roomkey = 0L;
            members = MemberInfo.getCache();
            groupId = "";
            timestamp = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (roomid != 0) {
                output.writeUInt32(1, roomid);
            }
            if (roomkey != 0L) {
                output.writeUInt64(2, roomkey);
            }
            // Members go out as separate tag-26 entries, each one length-prefixed, after the room
            // fields and before groupId.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    MemberInfo element = members[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!groupId.equals("")) {
                output.writeString(4, groupId);
            }
            if (timestamp != 0L) {
                output.writeUInt64(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
            }
            if (roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomkey);
            }
            // Sums the same non-null members that writeTo emits, each with its tag and length
            // prefix.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    MemberInfo element = members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3,
                                element);
                    }
                }
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, groupId);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, timestamp);
            }
            return size;
        }

        @Override
        public GroupCallNotice mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8 and 16 are the room varints, 26 appends members, 34 is groupId and 40 the
            // timestamp.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    roomid = input.readUInt32();
                    break;
                }
                case 16: {
                    roomkey = input.readUInt64();
                    break;
                }
                // The same run-counting append as GroupCallInfo, keyed on tag 26; members from an
                // earlier run stay at the front.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 26);
                    int i = members == null ? 0 : members.length;
                    MemberInfo[] newArray = new MemberInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(members, 0, newArray, 0, i);
                    }
                    // All members but the last are followed by a readTag that consumes the next
                    // counted tag 26.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MemberInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The final member is read without consuming a tag, leaving the outer loop to
                    // read the next field.
                    newArray[i] = new MemberInfo();
                    input.readMessage(newArray[i]);
                    members = newArray;
                    break;
                }
                case 34: {
                    groupId = input.readString();
                    break;
                }
                case 40: {
                    timestamp = input.readUInt64();
                    break;
                }
                }
            }
        }

        /**
         * Parses a complete notice, members included, into a new instance.
         */
        public static GroupCallNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GroupCallNotice) MessageNano.mergeFrom(new GroupCallNotice(), data);
        }
    }
}
