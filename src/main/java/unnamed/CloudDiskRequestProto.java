/*
 * Protobuf nano message types, each of which reads its fields by wire tag in readFrom, writes only
 * non-default fields in writeTo and counts the same bytes in computeSerializedSize. Messages nest:
 * PageRequest holds two TimeRange bounds, and ExtensionProto holds a Match and a
 * WwMessage.Message. Several types hold arrays of CloudDiskProto messages that grow on every read.
 * Each constructor calls reset, and parseFrom merges bytes into a freshly reset instance.
 * ExtensionProto is also registered as field 1000 of CloudDiskProto.FileProto, so it can ride
 * inside that message's extension data.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.model.pb.WwMessage;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds no behaviour of its own: the nested message classes are implicitly public static members,
 * and the single constant links ExtensionProto to FileProto.
 */
public interface CloudDiskRequestProto {
    
    /**
     * Paged query message with optional TimeRange bounds on fields 1 and 2, pageIndex, two byte
     * fields, maxAge (default 1296000) and flags on field 9. No cases handle fields 7 and 8, so
     * their tags go through the unknown-field path.
     */
    static final class PageRequest extends ExtendableMessageNano<PageRequest> {

        /**
         * Loops until readTag returns 0. Each tag is the field number shifted left three bits plus
         * the wire type, so 10 is field 1 length-delimited and 24 is field 3 as a varint. A scalar
         * that appears twice keeps its last value.
         */
        public PageRequest readFrom(CodedInputByteBufferNano nano) throws IOException {
            while (true) {
                int tag = nano.readTag();
                switch (tag) {
                    // Tag 0 marks the end of the buffer, or the end of the length limit when this
                    // message is nested, and finishes the parse.
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // An existing TimeRange is reused, so a repeated field 1 merges into it
                        // instead of replacing it. A new one is only created when the field is
                        // still null.
                        if (startRange == null) {
                            startRange = new TimeRange();
                        }
                        nano.readMessage(startRange);
                        break;
                    }
                    case 18: {
                        if (endRange == null) {
                            endRange = new TimeRange();
                        }
                        nano.readMessage(endRange);
                        break;
                    }
                    case 24: {
                        pageIndex = nano.readUInt32();
                        break;
                    }
                    case 34: {
                        // A zero-length value reads back as an empty array, which writeTo then
                        // treats the same as an unset cookie.
                        cookie = nano.readBytes();
                        break;
                    }
                    case 42: {
                        token = nano.readBytes();
                        break;
                    }
                    // Tag 48 is field 6 as a varint (6 << 3 | 0). A value read here replaces the
                    // 1296000 default set by reset.
                    case 48: {
                        maxAge = nano.readUInt32();
                        break;
                    }
                    // Tag 72 is field 9 as a varint (9 << 3 | 0).
                    case 72: {
                        flags = nano.readUInt32();
                        break;
                    }
                    default: {
                        // A tag with no case is skipped and kept in unknownFieldData, so writeTo
                        // emits it again. If storeUnknownField returns false, the parse stops and
                        // the message is returned as read so far.
                        if (storeUnknownField(nano, tag)) break;
                        return this;
                    }
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (startRange != null) {
                output.writeMessage(1, startRange);
            }
            if (endRange != null) {
                output.writeMessage(2, endRange);
            }
            if (pageIndex != 0) {
                output.writeUInt32(3, pageIndex);
            }
            // Arrays.equals compares contents, so any zero-length cookie counts as unset, not only
            // the EMPTY_BYTES instance itself.
            if (!Arrays.equals(cookie, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, cookie);
            }
            if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, token);
            }
            // maxAge is written only when it differs from 1296000. A reader still gets 1296000
            // back, because reset sets it before parsing, so the default round-trips without
            // appearing on the wire.
            if (maxAge != 1296000) {
                output.writeUInt32(6, maxAge);
            }
            if (this.flags != 0) {
                output.writeUInt32(9, this.flags);
            }
            // The superclass writes the stored unknown fields and any extension values after the
            // known fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (startRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, startRange);
            }
            if (endRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, endRange);
            }
            if (pageIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, pageIndex);
            }
            if (!Arrays.equals(cookie, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, cookie);
            }
            if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, token);
            }
            // This must stay in step with the maxAge test in writeTo, or a nested PageRequest
            // would get a wrong length prefix.
            if (maxAge != 1296000) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, maxAge);
            }
            if (flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, flags);
            }
            return size;
        }

        /**
         * Merges the whole buffer into a fresh instance, so fields missing from the bytes keep
         * their reset defaults. Malformed input surfaces as InvalidProtocolBufferNanoException.
         */
        public static PageRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PageRequest(), data);
        }

        public PageRequest() {
            reset();
        }

        /**
         * Sets nested messages to null, byte fields to EMPTY_BYTES, maxAge to 1296000 and the rest
         * to zero. A cachedSize of -1 marks the serialized size as not yet computed. Returns this
         * so calls can be chained.
         */
        public PageRequest reset() {
            this.startRange = null;
            this.endRange = null;
            this.pageIndex = 0;
            this.cookie = WireFormatNano.EMPTY_BYTES;
            this.token = WireFormatNano.EMPTY_BYTES;
            this.maxAge = 1296000;
            this.flags = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public TimeRange startRange;
        public TimeRange endRange;
        public int pageIndex;
        public byte[] cookie;
        public byte[] token;
        public int maxAge;
        public int flags;
    }

    /**
     * Message with an unsigned sequence, two unsigned 64-bit times, a string label and a boolean
     * flag. PageRequest uses it for both of its range fields.
     */
    static final class TimeRange extends ExtendableMessageNano<TimeRange> {

        /**
         * Tags 8, 16, 24 and 40 are varints for fields 1, 2, 3 and 5; tag 34 is field 4, a
         * length-delimited UTF-8 string.
         */
        public TimeRange readFrom(CodedInputByteBufferNano nano) throws IOException {
            while (true) {
                int tag = nano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        sequence = nano.readUInt32();
                        break;
                    }
                    case 16: {
                        // readUInt64 returns the raw 64 bits in a long, so a wire value above
                        // Long.MAX_VALUE shows up as negative in Java.
                        startTime = nano.readUInt64();
                        break;
                    }
                    case 24: {
                        endTime = nano.readUInt64();
                        break;
                    }
                    case 34: {
                        label = nano.readString();
                        break;
                    }
                    case 40: {
                        // Any non-zero varint reads as true.
                        enabled = nano.readBool();
                        break;
                    }
                    default: {
                        if (storeUnknownField(nano, tag)) break;
                        return this;
                    }
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sequence != 0) {
                output.writeUInt32(1, sequence);
            }
            // A negative startTime is still non-zero, so it is written, and as an unsigned 64-bit
            // varint it takes ten bytes after the tag.
            if (startTime != 0L) {
                output.writeUInt64(2, startTime);
            }
            if (endTime != 0L) {
                output.writeUInt64(3, endTime);
            }
            // label must never be null, because equals is called on it; reset sets it to "", not
            // null.
            if (!label.equals("")) {
                output.writeString(4, label);
            }
            // Only true is written, so an explicit false cannot be told apart from an unset flag
            // after a round trip.
            if (enabled) {
                output.writeBool(5, enabled);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sequence != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, sequence);
            }
            if (startTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, endTime);
            }
            if (!label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, label);
            }
            if (enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, enabled);
            }
            return size;
        }

        public TimeRange() {
            reset();
        }

        /**
         * Clears every field to zero, empty or false and drops any unknown data, so a reused
         * instance parses like a new one.
         */
        public TimeRange reset() {
            this.sequence = 0;
            this.startTime = 0L;
            this.endTime = 0L;
            this.label = "";
            this.enabled = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int sequence;
        public long startTime;
        public long endTime;
        public String label;
        public boolean enabled;
    }

    /**
     * Message with an objectid string, opType and version as signed int32 values, and a repeated
     * list of CloudDiskProto.CommentProto on field 4.
     */
    static final class SearchMessage extends ExtendableMessageNano<SearchMessage> {

        public SearchMessage readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.objectid = input.readString();
                        break;
                    }
                    case 16: {
                        this.opType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.version = input.readInt32();
                        break;
                    }
                    case 34: {
                        // Looks ahead to count how many consecutive field-4 entries start here,
                        // then rewinds, so the array is grown once for the whole run.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // New elements are appended after any already present, so merging twice
                        // concatenates the lists. A null array counts as empty.
                        int i = this.results == null ? 0 : this.results.length;
                        CloudDiskProto.CommentProto[] newResult = new CloudDiskProto.CommentProto[i + length];
                        if (i != 0) {
                            System.arraycopy(this.results, 0, newResult, 0, i);
                        }
                        // Each element except the last is followed by readTag, which consumes the
                        // next identical tag that the count guarantees. For example, with 2
                        // existing results and a run of 3, indexes 2 and 3 are read in the loop
                        // and index 4 after it.
                        while (i < newResult.length - 1) {
                            newResult[i] = new CloudDiskProto.CommentProto();
                            input.readMessage(newResult[i]);
                            input.readTag();
                            ++i;
                        }
                        // The last element of the run is read without consuming another tag, which
                        // leaves the following tag for the outer loop.
                        newResult[i] = new CloudDiskProto.CommentProto();
                        input.readMessage(newResult[i]);
                        // The field is swapped only after every element has parsed, so an
                        // exception part-way leaves the previous array in place.
                        this.results = newResult;
                        break;
                    }
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        public int version;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.objectid.equals("")) {
                output.writeString(1, this.objectid);
            }
            if (this.opType != 0) {
                // writeInt32 sign-extends a negative value, so an opType of -1 takes ten varint
                // bytes after its tag.
                output.writeInt32(2, this.opType);
            }
            if (this.version != 0) {
                output.writeInt32(3, version);
            }
            // Each element is written as its own field-4 entry, not packed. Null entries are
            // skipped here and in computeSerializedSize alike, so they disappear after a round
            // trip.
            if (this.results != null && this.results.length > 0) {
                for (int i = 0; i < this.results.length; ++i) {
                    CloudDiskProto.CommentProto element = this.results[i];
                    if (element == null) continue;
                    output.writeMessage(4, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
            }
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.opType);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.version);
            }
            // The early return is the same as skipping the loop, because nothing else is counted
            // after the list.
            if (this.results == null || this.results.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.results.length; ++i) {
                CloudDiskProto.CommentProto element = this.results[i];
                if (element == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(4, element);
            }
            return size;
        }

        public static SearchMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchMessage(), data);
        }

        public SearchMessage() {
            this.reset();
        }

        /**
         * results starts from CommentProto.getEmptyArray() rather than null; readFrom would also
         * accept null and treat it as empty.
         */
        public SearchMessage reset() {
            this.objectid = "";
            this.opType = 0;
            this.version = 0;
            this.results = CloudDiskProto.CommentProto.getEmptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public String objectid;
        public int opType;
        public CloudDiskProto.CommentProto[] results;
    }

    /**
     * Message with an objectid string, keyword as raw bytes, a signed searchType, and a repeated
     * CloudDiskProto.FileProto list on field 4.
     */
    static final class SearchRequest extends ExtendableMessageNano<SearchRequest> {

        public SearchRequest readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.objectid = input.readString();
                        break;
                    }
                    case 18: {
                        // keyword is kept as bytes, so no character decoding happens here; callers
                        // choose the encoding.
                        this.keyword = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.searchType = input.readInt32();
                        break;
                    }
                    case 34: {
                        // Uses the same counted-run append as SearchMessage: the array grows by
                        // the run length, and earlier entries keep their positions.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.groups == null ? 0 : this.groups.length;
                        CloudDiskProto.FileProto[] newGroups = new CloudDiskProto.FileProto[i + length];
                        if (i != 0) {
                            System.arraycopy(this.groups, 0, newGroups, 0, i);
                        }
                        while (i < newGroups.length - 1) {
                            newGroups[i] = new CloudDiskProto.FileProto();
                            input.readMessage(newGroups[i]);
                            input.readTag();
                            ++i;
                        }
                        newGroups[i] = new CloudDiskProto.FileProto();
                        input.readMessage(newGroups[i]);
                        this.groups = newGroups;
                        break;
                    }
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        public byte[] keyword;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.objectid.equals("")) {
                output.writeString(1, this.objectid);
            }
            // Any zero-length keyword counts as unset, because Arrays.equals compares contents
            // rather than identity.
            if (!Arrays.equals(this.keyword, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.keyword);
            }
            if (this.searchType != 0) {
                output.writeInt32(3, searchType);
            }
            // Each non-null FileProto is written as its own field-4 entry, including any extension
            // data it carries, such as objectExtension.
            if (this.groups != null && this.groups.length > 0) {
                for (int i = 0; i < this.groups.length; ++i) {
                    CloudDiskProto.FileProto element = this.groups[i];
                    if (element == null) continue;
                    output.writeMessage(4, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must apply the same skip rules as writeTo: empty objectid, empty keyword, zero
            // searchType and null group entries add nothing.
            int size = super.computeSerializedSize();
            if (!this.objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
            }
            if (!Arrays.equals(this.keyword, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.keyword);
            }
            if (this.searchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.searchType);
            }
            if (this.groups == null || this.groups.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.groups.length; ++i) {
                CloudDiskProto.FileProto element = this.groups[i];
                if (element == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(4, element);
            }
            return size;
        }

        public int searchType;
        public CloudDiskProto.FileProto[] groups;

        public static SearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchRequest(), data);
        }

        public SearchRequest() {
            this.reset();
        }

        /**
         * Resets objectid to "" and keyword to EMPTY_BYTES, so writeTo calls equals and
         * Arrays.equals on defined values after construction.
         */
        public SearchRequest reset() {
            this.objectid = "";
            this.keyword = WireFormatNano.EMPTY_BYTES;
            this.searchType = 0;
            this.groups = CloudDiskProto.FileProto.getEmptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public String objectid;
    }

    /**
     * Message with a name string and a repeated CloudDiskProto.FileProto list, here on field 2
     * (tag 18 = 2 << 3 | 2).
     */
    static final class ShareRequestProto extends ExtendableMessageNano<ShareRequestProto> {

        public ShareRequestProto readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 entries so the groups array grows
                        // once per run; a run of one adds a single element.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.groups == null ? 0 : this.groups.length;
                        CloudDiskProto.FileProto[] newGroups = new CloudDiskProto.FileProto[i + length];
                        if (i != 0) {
                            System.arraycopy(this.groups, 0, newGroups, 0, i);
                        }
                        // For a run of n, the loop reads n - 1 elements and consumes the tag after
                        // each, and the statements that follow read the last one.
                        while (i < newGroups.length - 1) {
                            newGroups[i] = new CloudDiskProto.FileProto();
                            input.readMessage(newGroups[i]);
                            input.readTag();
                            ++i;
                        }
                        newGroups[i] = new CloudDiskProto.FileProto();
                        input.readMessage(newGroups[i]);
                        this.groups = newGroups;
                        break;
                    }
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        /**
         * groups starts from FileProto.getEmptyArray() rather than null, and name starts as "" so
         * writeTo's equals call has a receiver.
         */
        public ShareRequestProto reset() {
            this.name = "";
            this.groups = CloudDiskProto.FileProto.getEmptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public static ShareRequestProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareRequestProto(), data);
        }

        public ShareRequestProto() {
            this.reset();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            // A null groups array or an array with only null entries writes nothing for field 2.
            if (this.groups != null && this.groups.length > 0) {
                for (int i = 0; i < this.groups.length; ++i) {
                    CloudDiskProto.FileProto element = this.groups[i];
                    if (element == null) continue;
                    output.writeMessage(2, element);
                }
            }
            super.writeTo(output);
        }

        public String name;
        public CloudDiskProto.FileProto[] groups;

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.groups == null || this.groups.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.groups.length; ++i) {
                CloudDiskProto.FileProto element = this.groups[i];
                if (element == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
            return size;
        }
    }

    /**
     * Message holding only a repeated CloudDiskProto.UploadResult list on field 1 (tag 10).
     */
    static final class Group extends ExtendableMessageNano<Group> {

        public Group readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // Counts the consecutive tag-10 entries, and the elements are appended
                        // after any entries this instance already holds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.entries == null ? 0 : this.entries.length;
                        CloudDiskProto.UploadResult[] newEntries = new CloudDiskProto.UploadResult[i + length];
                        if (i != 0) {
                            System.arraycopy(this.entries, 0, newEntries, 0, i);
                        }
                        // Each element except the last consumes the following tag of the same run,
                        // and the last leaves the next tag for the outer loop.
                        while (i < newEntries.length - 1) {
                            newEntries[i] = new CloudDiskProto.UploadResult();
                            input.readMessage(newEntries[i]);
                            input.readTag();
                            ++i;
                        }
                        newEntries[i] = new CloudDiskProto.UploadResult();
                        input.readMessage(newEntries[i]);
                        this.entries = newEntries;
                        break;
                    }
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        public Group() {
            this.reset();
        }

        public Group reset() {
            this.entries = CloudDiskProto.UploadResult.getEmptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public CloudDiskProto.UploadResult[] entries;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every non-null UploadResult becomes a separate field-1 entry, in array order.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; ++i) {
                    CloudDiskProto.UploadResult element = this.entries[i];
                    if (element == null) continue;
                    output.writeMessage(1, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // With no entries, the size is just the unknown and extension data counted by the
            // superclass.
            int size = super.computeSerializedSize();
            if (this.entries == null || this.entries.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.entries.length; ++i) {
                CloudDiskProto.UploadResult element = this.entries[i];
                if (element == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
            return size;
        }
    }

    /**
     * Message holding only a repeated CloudDiskProto.OperationRecord list on field 1 (tag 10).
     */
    static final class ItemList extends ExtendableMessageNano<ItemList> {
        public CloudDiskProto.OperationRecord[] items;

        public ItemList readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // Counts how many field-1 entries follow in a row so the items array is
                        // sized once for the run. For example, 4 existing items and a run of 2
                        // give a length of 6.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        CloudDiskProto.OperationRecord[] newItems = new CloudDiskProto.OperationRecord[i + length];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newItems, 0, i);
                        }
                        // Reads every element of the run except the last and consumes the repeated
                        // tag after each one.
                        while (i < newItems.length - 1) {
                            newItems[i] = new CloudDiskProto.OperationRecord();
                            input.readMessage(newItems[i]);
                            input.readTag();
                            ++i;
                        }
                        // The last element is read without a following readTag, so the outer loop
                        // sees the next tag.
                        newItems[i] = new CloudDiskProto.OperationRecord();
                        input.readMessage(newItems[i]);
                        this.items = newItems;
                        break;
                    }
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // items are written in array order as separate field-1 entries, and null slots are
            // skipped.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; ++i) {
                    CloudDiskProto.OperationRecord element = this.items[i];
                    if (element == null) continue;
                    output.writeMessage(1, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items == null || this.items.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.items.length; ++i) {
                CloudDiskProto.OperationRecord element = this.items[i];
                if (element == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
            return size;
        }

        /**
         * Merges the buffer into a fresh ItemList, so items starts from the reset empty array
         * before any entries are appended.
         */
        public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemList(), data);
        }

        public ItemList() {
            this.reset();
        }

        public ItemList reset() {
            this.items = CloudDiskProto.OperationRecord.getEmptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Message with four signed int32 fields (1 to 4) and a byte field (5). ExtensionProto nests it
     * as field 5.
     */
    static final class Match extends ExtendableMessageNano<Match> {

        /**
         * Tags 8, 16, 24 and 32 are varints for fields 1 to 4; tag 42 is field 5, length-delimited
         * bytes.
         */
        public Match readFrom(CodedInputByteBufferNano nano) throws IOException {
            while (true) {
                int tag = nano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        matchType = nano.readInt32();
                        break;
                    }
                    case 16: {
                        matchScore = nano.readInt32();
                        break;
                    }
                    case 24: {
                        matchLength = nano.readInt32();
                        break;
                    }
                    case 32: {
                        matchEnd = nano.readInt32();
                        break;
                    }
                    case 42: {
                        matchData = nano.readBytes();
                        break;
                    }
                    default: {
                        if (storeUnknownField(nano, tag)) break;
                        return this;
                    }
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero int32 is omitted. A negative one is written, sign-extended to a ten-byte
            // varint.
            if (matchType != 0) {
                output.writeInt32(1, matchType);
            }
            if (matchScore != 0) {
                output.writeInt32(2, matchScore);
            }
            if (matchLength != 0) {
                output.writeInt32(3, matchLength);
            }
            if (matchEnd != 0) {
                output.writeInt32(4, matchEnd);
            }
            if (!Arrays.equals(matchData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, matchData);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (matchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, matchType);
            }
            if (matchScore != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, matchScore);
            }
            if (matchLength != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, matchLength);
            }
            if (matchEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, matchEnd);
            }
            if (!Arrays.equals(matchData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, matchData);
            }
            return size;
        }

        public Match() {
            this.reset();
        }

        /**
         * All ints go to zero and matchData to EMPTY_BYTES, so a fresh Match serializes to no
         * bytes at all beyond what the superclass adds.
         */
        public Match reset() {
            this.matchType = 0;
            this.matchScore = 0;
            this.matchLength = 0;
            this.matchEnd = 0;
            this.matchData = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int matchType;
        public int matchScore;
        public int matchLength;
        public int matchEnd;
        public byte[] matchData;
    }

    /**
     * Message with objectid, an unsigned type, title, url, spaceId and parentId, on fields 1 to 6;
     * every field except type is a string.
     */
    static final class ObjectIdProto extends ExtendableMessageNano<ObjectIdProto> {
        public String spaceId;
        public String parentId;

        /**
         * Tags 10, 26, 34, 42 and 50 are string fields 1, 3, 4, 5 and 6; tag 16 is field 2 as an
         * unsigned varint.
         */
        public ObjectIdProto readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.objectid = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readUInt32();
                        break;
                    }
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    case 34: {
                        this.url = input.readString();
                        break;
                    }
                    // Fields 5 and 6 are handled the same way as the braced cases above; a later
                    // value replaces an earlier one.
                    case 42:
                        this.spaceId = input.readString();
                        break;
                    case 50:
                        this.parentId = input.readString();
                        break;
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        public static ObjectIdProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ObjectIdProto(), data);
        }

        /**
         * All five strings are set to "", not null, because writeTo and computeSerializedSize call
         * equals on each of them.
         */
        public ObjectIdProto reset() {
            this.objectid = "";
            this.type = 0;
            this.title = "";
            this.url = "";
            this.spaceId = "";
            this.parentId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public ObjectIdProto() {
            this.reset();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.objectid.equals("")) {
                output.writeString(1, this.objectid);
            }
            if (this.type != 0) {
                output.writeUInt32(2, this.type);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            // spaceId and parentId follow the same empty-string rule as the fields before them.
            if (!this.spaceId.equals(""))
                output.writeString(5, this.spaceId);
            if (!this.parentId.equals(""))
                output.writeString(6, this.parentId);
            super.writeTo(output);
        }

        public String title;

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (!this.spaceId.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.spaceId);
            if (!this.parentId.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(6, this.parentId);
            return size;
        }

        public String url;
        public String objectid;
        public int type;
    }

    /**
     * Message with sixteen fields, numbered 1 to 16. It mixes signed and unsigned varints, byte
     * fields, a nested Match on field 5 and a nested WwMessage.Message on field 16. It is the
     * value type of objectExtension.
     */
    static final class ExtensionProto extends ExtendableMessageNano<ExtensionProto> {
        public long doneSize;
        public int uploadState;
        public int sourceType;
        public byte[] localPath;
        public byte[] url;
        public int singleShare;
        public int shareType;
        public WwMessage.Message message;
        public int kind;
        public byte[] payload;
        public int offset;
        public int limit;
        public Match range;
        public long timestamp;
        public byte[] signature;
        public int retries;

        /**
         * Nested messages go to null and byte fields to EMPTY_BYTES. Everything else goes to zero,
         * so a fresh instance serializes only the superclass data.
         */
        public ExtensionProto reset() {
            this.kind = 0;
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.offset = 0;
            this.limit = 0;
            this.range = null;
            this.timestamp = 0L;
            this.signature = WireFormatNano.EMPTY_BYTES;
            this.retries = 0;
            this.doneSize = 0L;
            this.uploadState = 0;
            this.sourceType = 0;
            this.localPath = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.singleShare = 0;
            this.shareType = 0;
            this.message = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.payload);
            }
            if (this.offset != 0) {
                output.writeInt32(3, this.offset);
            }
            if (this.limit != 0) {
                output.writeInt32(4, this.limit);
            }
            if (this.range != null) {
                output.writeMessage(5, this.range);
            }
            if (this.timestamp != 0L) {
                output.writeUInt64(6, this.timestamp);
            }
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.signature);
            }
            if (this.retries != 0) {
                // retries is written as uint32, so a negative value still goes out, as a five-byte
                // varint.
                output.writeUInt32(8, this.retries);
            }
            if (this.doneSize != 0L)
                output.writeUInt64(9, this.doneSize);
            if (this.uploadState != 0)
                output.writeUInt32(10, this.uploadState);
            if (this.sourceType != 0)
                output.writeUInt32(11, this.sourceType);
            if (!Arrays.equals(this.localPath, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(12, this.localPath);
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(13, this.url);
            if (this.singleShare != 0)
                output.writeUInt32(14, this.singleShare);
            if (this.shareType != 0)
                output.writeUInt32(15, this.shareType);
            // Field 16 needs a two-byte tag, because 16 << 3 | 2 = 130 is larger than 127.
            if (this.message != null)
                output.writeMessage(16, this.message);
            super.writeTo(output);
        }

        public ExtensionProto() {
            this.reset();
        }

        /**
         * Tags 8 to 64 cover fields 1 to 8, and 72 to 130 cover fields 9 to 16. Each field keeps
         * its wire type: 42, 98, 106 and 130 are length-delimited, and the others are varints
         * except 18 and 58 (bytes).
         */
        public ExtensionProto readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        this.kind = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.payload = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.offset = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.limit = input.readInt32();
                        break;
                    }
                    case 42: {
                        // An existing Match is merged into rather than replaced, so two field-5
                        // entries combine field by field.
                        if (this.range == null) {
                            this.range = new Match();
                        }
                        input.readMessage(this.range);
                        break;
                    }
                    case 48: {
                        this.timestamp = input.readUInt64();
                        break;
                    }
                    case 58: {
                        this.signature = input.readBytes();
                        break;
                    }
                    case 64: {
                        this.retries = input.readUInt32();
                        break;
                    }
                    case 72:
                        this.doneSize = input.readUInt64();
                        break;
                    case 80:
                        this.uploadState = input.readUInt32();
                        break;
                    case 88:
                        this.sourceType = input.readUInt32();
                        break;
                    case 98:
                        this.localPath = input.readBytes();
                        break;
                    case 106:
                        this.url = input.readBytes();
                        break;
                    case 112:
                        this.singleShare = input.readUInt32();
                        break;
                    case 120:
                        this.shareType = input.readUInt32();
                        break;
                    // Tag 130 is field 16 length-delimited. The WwMessage.Message is created on
                    // first sight and merged into on later occurrences.
                    case 130:
                        if (this.message == null)
                            this.message = new WwMessage.Message();
                        input.readMessage(this.message);
                        break;
                    default: {
                        if (storeUnknownField(input, tag)) break;
                        return this;
                    }
                }
            }
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.offset);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.limit);
            }
            if (this.range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.range);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.timestamp);
            }
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.signature);
            }
            if (this.retries != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.retries);
            }
            if (this.doneSize != 0L)
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.doneSize);
            if (this.uploadState != 0)
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.uploadState);
            if (this.sourceType != 0)
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.sourceType);
            if (!Arrays.equals(this.localPath, WireFormatNano.EMPTY_BYTES))
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.localPath);
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.url);
            if (this.singleShare != 0)
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.singleShare);
            if (this.shareType != 0)
                size += CodedOutputByteBufferNano.computeUInt32Size(15, this.shareType);
            if (this.message != null)
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.message);
            return size;
        }
    }

    /**
     * Links ExtensionProto to CloudDiskProto.FileProto as a message-typed extension (type code 11)
     * with tag 8002, which is field 1000 with wire type 2 (1000 << 3 | 2 = 8002). Values are read
     * and written through FileProto's getExtension and setExtension.
     */
    public static final Extension<CloudDiskProto.FileProto, CloudDiskRequestProto.ExtensionProto> objectExtension = Extension.createMessageTyped(11, CloudDiskRequestProto.ExtensionProto.class, 8002L);
}
