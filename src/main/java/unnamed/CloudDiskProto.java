/*
 * Encodes and decodes a family of protobuf messages on the nano runtime: each nested class keeps
 * its fields as public members and implements sizing, writing and merging from a
 * CodedInputByteBufferNano. The messages nest: FileProto embeds ExtraProto, IdList,
 * FileListResult, DeleteRequest, ShareInfo and ExtraInfo, FileListResult carries FileProto and
 * CommentProto lists, ExtraProto carries AttrProto, and CardMessage and OperationRecord embed
 * these in turn. A write needs the size pass first, because writeMessage prefixes every nested
 * message with its cached size; the library's toByteArray runs them in that order. Singular fields
 * holding zero, empty or null are skipped on write and so read back as defaults.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves as a namespace: classes declared inside an interface are implicitly public and static, so
 * callers write CloudDiskProto.FileProto and create instances without any outer object.
 */
public interface CloudDiskProto {
    
    /**
     * Message with ten singular fields numbered 1 to 10, sized, written and parsed in that order;
     * CardMessage embeds it as fields 11 and 22, and FileListResult holds a repeated list of it as
     * field 3.
     */
    final class CommentProto extends ExtendableMessageNano<CommentProto> {
        /**
         * Holds the one zero-length array handed out by getEmptyArray; volatile so that a thread
         * which sees it non-null also sees the fully built array.
         */
        private static volatile CommentProto[] emptyArrayCache;
        public byte[] commentcontent;
        public long commentid;
        public int commenttime;
        public long praiseCount;
        public byte[] richcontent;
        public long updateTime;
        public long replyId;
        public String objectid;
        public long tocommentid;
        public long vid;
        
        /**
         * Starts from the same defaults as resetFields, so a new instance serializes to zero bytes
         * until some field is set.
         */
        public CommentProto() {
            resetFields();
        }
        
        /**
         * Double-checked lazy creation: the unlocked read skips locking once the array exists, and
         * the second check under the library's shared lock stops two threads from each building
         * one. FileListResult.resetFields uses the result as the default for its comments field,
         * so every empty list shares this one instance; with length zero there is nothing in it to
         * overwrite.
         */
        public static CommentProto[] getEmptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CommentProto[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        
        /**
         * Puts every field back to the value that writeTo treats as absent and returns this for
         * chaining. Strings and byte arrays must stay non-null afterwards, because the size and
         * write passes call equals or Arrays.equals on them and pass them on to the encoder.
         */
        public CommentProto resetFields() {
            this.vid = 0L;
            this.objectid = "";
            this.commenttime = 0;
            this.commentcontent = WireFormatNano.EMPTY_BYTES;
            this.tocommentid = 0L;
            this.commentid = 0L;
            this.praiseCount = 0L;
            this.richcontent = WireFormatNano.EMPTY_BYTES;
            this.updateTime = 0L;
            this.replyId = 0L;
            // Drops fields an earlier merge stored because their tags were not known here, so they
            // are not written back out.
            this.unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size request recomputes it
            // instead of reusing a value from before the reset.
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            // Starts from the bytes the base class needs for stored unknown fields and extensions,
            // then adds one term per present field.
            int i = super.computeSerializedSize();
            // Each term is tag plus payload; for example vid 300 costs 1 tag byte for field 1 and
            // 2 varint bytes, since 300 needs nine bits, giving 3.
            if (this.vid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            // A string costs a tag, a varint length and its UTF-8 bytes, so "abc" in field 2 costs
            // 1 + 1 + 3 = 5.
            if (!this.objectid.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(2, this.objectid);
            // commenttime is an unsigned 32-bit field held in a Java int: a negative value stands
            // for the upper half of the range and takes 5 varint bytes, so -1 costs 6 with its
            // tag.
            if (this.commenttime != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(3, this.commenttime);
            // Arrays.equals compares contents, so any zero-length array counts as absent, not only
            // the shared EMPTY_BYTES instance; the array itself must not be null.
            if (!Arrays.equals(this.commentcontent, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(4, this.commentcontent);
            if (this.tocommentid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(5, this.tocommentid);
            if (this.commentid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(6, this.commentid);
            if (this.praiseCount != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(7, this.praiseCount);
            if (!Arrays.equals(this.richcontent, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(8, this.richcontent);
            if (this.updateTime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(9, this.updateTime);
            if (this.replyId != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(10, this.replyId);
            return i;
        }
        
        /**
         * Entry point the library calls; it returns the object that mergeFields fills, so parsing
         * into an existing instance merges into it rather than replacing it.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Reads tag after tag until the input ends: a known singular tag overwrites its field, so
         * the last occurrence wins, while unknown tags are kept for re-serialization. Fields
         * absent from the input keep their current values, so an instance must be reset before
         * reuse to get a clean parse.
         */
        public CommentProto mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag packs field number and wire type as number << 3 | type, so 8 is field 1 as
                // a varint and 18 is field 2 with a length prefix; readTag returns 0 at the end of
                // the input or of the current length limit.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is never a real field, so it marks the end of this message's bytes.
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.vid = input.readUInt64();
                        break;
                    case 18: // '\022'
                        this.objectid = input.readString();
                        break;
                    case 24: // '\030'
                        this.commenttime = input.readUInt32();
                        break;
                    // 34 is field 4 (4 << 3 = 32) plus wire type 2; the bytes are read as a
                    // length-prefixed block.
                    case 34: // '"'
                        this.commentcontent = input.readBytes();
                        break;
                    case 40: // '('
                        this.tocommentid = input.readUInt64();
                        break;
                    case 48: // '0'
                        this.commentid = input.readUInt64();
                        break;
                    case 56: // '8'
                        this.praiseCount = input.readUInt64();
                        break;
                    // 66 is field 8 (8 << 3 = 64) plus wire type 2 for length-delimited bytes.
                    case 66: // 'B'
                        this.richcontent = input.readBytes();
                        break;
                    case 72: // 'H'
                        this.updateTime = input.readUInt64();
                        break;
                    case 80: // 'P'
                        this.replyId = input.readUInt64();
                        break;
                    // Unknown tags go to the base class, which skips the field's payload and keeps
                    // its raw bytes; it returns false for a group-end tag, which ends this
                    // message.
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        /**
         * Writes fields in the same order and under the same conditions as computeSerializedSize;
         * the two must stay in step, since a parent writes this message's length from the size
         * pass ahead of these bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.vid != 0L)
                output.writeUInt64(1, this.vid);
            if (!this.objectid.equals(""))
                output.writeString(2, this.objectid);
            if (this.commenttime != 0)
                output.writeUInt32(3, this.commenttime);
            if (!Arrays.equals(this.commentcontent, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(4, this.commentcontent);
            if (this.tocommentid != 0L)
                output.writeUInt64(5, this.tocommentid);
            if (this.commentid != 0L)
                output.writeUInt64(6, this.commentid);
            if (this.praiseCount != 0L)
                output.writeUInt64(7, this.praiseCount);
            if (!Arrays.equals(this.richcontent, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(8, this.richcontent);
            if (this.updateTime != 0L)
                output.writeUInt64(9, this.updateTime);
            if (this.replyId != 0L)
                output.writeUInt64(10, this.replyId);
            // Unknown fields and extensions kept from parsing are written last, after all known
            // fields.
            super.writeTo(output);
        }
    }
    
    /**
     * Message with a repeated unsigned 64-bit field 1 and a count in field 2; FileProto embeds it
     * as field 18.
     */
    final class IdList extends ExtendableMessageNano<IdList> {
        /**
         * Values of repeated field 1; parsing appends to this array rather than replacing it.
         */
        public long[] ids;
        /**
         * Unsigned 32-bit value in field 2; nothing in this class ties it to ids.length.
         */
        public int totalcnt;
        
        public IdList() {
            resetFields();
        }
        
        public IdList resetFields() {
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.totalcnt = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            // Sums each element's varint length, then adds tag bytes because field 1 is written
            // unpacked; for ids {1, 300} that is 1 + 2 + 2 = 5 bytes. A zero element is still
            // counted and written.
            if (this.ids != null && this.ids.length > 0) {
                int j = 0;
                for (int k = 0; k < this.ids.length; k++) {
                    long l = this.ids[k];
                    j += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(l);
                }
                i += j;
                // One byte per element is the tag 8, which fits in one byte because field numbers
                // below 16 give tags under 128.
                i += 1 * this.ids.length;
            }
            if (this.totalcnt != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(2, this.totalcnt);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        public IdList mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    // Unpacked form: getRepeatedFieldArrayLength counts how many times tag 8
                    // occurs back to back from here and then rewinds, so one larger array can hold
                    // the whole run. With 2 existing ids and a run of 3, the new array has 5 slots
                    // and slots 2 to 4 are filled.
                    case 8: { // '\b'
                        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // A null array is treated as empty, so ids may be cleared with null before
                        // merging.
                        int k = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[k + j];
                        if (k != 0)
                            System.arraycopy(this.ids, 0, newArray, 0, k);
                        int i = k;
                        // Every value except the last is followed by a tag already known to be 8,
                        // so readTag only consumes it; reading the last value outside the loop
                        // leaves the tag after the run for the outer switch.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Fills the final slot; the run has at least one element because the
                        // current tag started it.
                        newArray[i] = input.readUInt64();
                        this.ids = newArray;
                        break;
                    }
                    // Packed form of field 1 (1 << 3 | 2 = 10): a byte length followed by varints
                    // with no tags between them; writeTo never produces this form, but parsing
                    // accepts it.
                    case 10: { // '\n' packed encoding
                        // pushLimit returns the previous limit so popLimit can restore it;
                        // meanwhile the input reports its end at the packed data's last byte.
                        int m = input.pushLimit(input.readRawVarint32());
                        int i = input.getPosition();
                        int n = 0;
                        // First pass only counts the varints, because the array must be sized
                        // before it is filled; a length of 3 holding 1 and 300 gives a count of 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            n++;
                        }
                        // Goes back to the first varint so the second pass reads the same values
                        // into the array.
                        input.rewindToPosition(i);
                        int j = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[n + j];
                        if (j != 0)
                            System.arraycopy(this.ids, 0, newArray, 0, j);
                        for (i = j; i < newArray.length; i++)
                            newArray[i] = input.readUInt64();
                        this.ids = newArray;
                        // Restores the enclosing limit; without it the outer loop would see end of
                        // input right after the packed data.
                        input.popLimit(m);
                        break;
                    }
                    // 16 is field 2 as a varint; a repeated occurrence overwrites the earlier
                    // value.
                    case 16: // '\020'
                        this.totalcnt = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one tag and varint per element, zero values included, so the reader rebuilds
            // an array of the same length.
            if (this.ids != null && this.ids.length > 0)
                for (int i = 0; i < this.ids.length; i++) {
                    long l = this.ids[i];
                    output.writeUInt64(1, l);
                }
            if (this.totalcnt != 0)
                output.writeUInt32(2, this.totalcnt);
            super.writeTo(output);
        }
    }
    
    /**
     * List result with a cursor value in field 1, FileProto entries in field 2, CommentProto
     * entries in field 3, unsigned 64-bit ids in field 4 and a result code in field 5; FileProto
     * embeds it as field 26, so lists can nest inside files.
     */
    final class FileListResult extends ExtendableMessageNano<FileListResult> {
        public FileProto[] files;
        public CommentProto[] comments;
        public long lastId;
        public long[] idList;
        public int resultCode;
        
        public FileListResult() {
            resetFields();
        }
        
        public FileListResult resetFields() {
            this.lastId = 0L;
            // Repeated message fields start as the shared zero-length arrays, so a reset allocates
            // nothing for them.
            this.files = FileProto.getEmptyArray();
            this.comments = CommentProto.getEmptyArray();
            this.idList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.resultCode = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.lastId != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(1, this.lastId);
            // Null slots are skipped both here and in writeTo, so a list with gaps serializes as
            // only its non-null entries; each entry costs a tag, a varint of its own size and that
            // size.
            if (this.files != null && this.files.length > 0)
                for (int j = 0; j < this.files.length; j++) {
                    FileProto fileproto = this.files[j];
                    if (fileproto != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(2, fileproto);
                }
            if (this.comments != null && this.comments.length > 0)
                for (int k = 0; k < this.comments.length; k++) {
                    CommentProto commentproto = this.comments[k];
                    if (commentproto != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(3, commentproto);
                }
            // Same sum as in IdList: varint lengths plus one tag byte per element, because tag 32
            // for field 4 still fits in one byte.
            if (this.idList != null && this.idList.length > 0) {
                int dataSize = 0;
                int j = 0;
                while (j < this.idList.length) {
                    long element = this.idList[j];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                    j++;
                }
                i += dataSize;
                i += 1 * this.idList.length;
            }
            if (this.resultCode != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(5, this.resultCode);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        public FileListResult mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.lastId = input.readUInt64();
                        break;
                    // Unpacked repeated messages: counts the run of tag 18, grows the array once,
                    // and parses each FileProto into a fresh instance; the inner readTag consumes
                    // the repeated tag between entries.
                    case 18: {// '\022'
                        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int k = this.files == null ? 0 : this.files.length;
                        FileProto[] newArray = new FileProto[k + j];
                        if (k != 0)
                            System.arraycopy(this.files, 0, newArray, 0, k);
                        int i = k;
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FileProto();
                            // readMessage reads the length prefix and confines the nested
                            // mergeFrom to that many bytes, so one entry cannot consume the next.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FileProto();
                        input.readMessage(newArray[i]);
                        this.files = newArray;
                        break;
                    }
                    // Same scheme for comments under tag 26 (field 3); existing comments stay in
                    // front of the new ones.
                    case 26: {// '\032'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int oldLength = this.comments == null ? 0 : this.comments.length;
                        CommentProto[] newArray = new CommentProto[oldLength + arrayLength];
                        if (oldLength != 0)
                            System.arraycopy(this.comments, 0, newArray, 0, oldLength);
                        int i = oldLength;
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommentProto();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        
                        newArray[i] = new CommentProto();
                        input.readMessage(newArray[i]);
                        this.comments = newArray;
                        break;
                    }
                    // Packed form of field 4 (4 << 3 | 2 = 34), counted in one pass and read in a
                    // second under a pushed limit, as in IdList; writeTo itself only emits the
                    // unpacked form under tag 32.
                    case 34: { // '"' packed encoding
                        int limit = input.pushLimit(input.readRawVarint32());
                        int i = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            count++;
                        }
                        input.rewindToPosition(i);
                        int j = this.idList == null ? 0 : this.idList.length;
                        long[] newArray = new long[count + j];
                        if (j != 0)
                            System.arraycopy(this.idList, 0, newArray, 0, j);
                        for (i = j; i < newArray.length; i++)
                            newArray[i] = input.readUInt64();
                        this.idList = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Unpacked form of field 4: values are appended from a run of tag 32, so
                    // packed and unpacked chunks may mix in one input and both append to idList.
                    case 32: {// ' '
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int oldLength = this.idList == null ? 0 : this.idList.length;
                        long[] newArray = new long[oldLength + arrayLength];
                        if (oldLength != 0)
                            System.arraycopy(this.idList, 0, newArray, 0, oldLength);
                        int i = oldLength;
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.idList = newArray;
                        break;
                    }
                    // 40 is field 5 as a varint; the last occurrence wins.
                    case 40:
                        this.resultCode = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.lastId != 0L)
                output.writeUInt64(1, this.lastId);
            if (this.files != null && this.files.length > 0)
                for (int i = 0; i < this.files.length; i++) {
                    FileProto fileproto = this.files[i];
                    if (fileproto != null)
                        output.writeMessage(2, fileproto);
                }
            if (this.comments != null && this.comments.length > 0)
                for (int j = 0; j < this.comments.length; j++) {
                    CommentProto commentproto = this.comments[j];
                    if (commentproto != null)
                        output.writeMessage(3, commentproto);
                }
            // Emitted unpacked, one tag 32 per value, matching the one tag byte per element
            // counted in computeSerializedSize.
            if (this.idList != null && this.idList.length > 0)
                for (int k = 0; k < this.idList.length; k++) {
                    long l = this.idList[k];
                    output.writeUInt64(4, l);
                }
            if (this.resultCode != 0)
                output.writeUInt32(5, this.resultCode);
            super.writeTo(output);
        }
    }
    
    /**
     * Small message with an unsigned 32-bit value in field 1, an unsigned 64-bit value in field 2
     * and raw bytes in field 3.
     */
    final class PushMessage extends ExtendableMessageNano<PushMessage> {
        public int msgtype;
        public long seqId;
        public byte[] abstract_;
        
        public PushMessage() {
            resetFields();
        }
        
        /**
         * Builds a fresh instance and merges the whole array into it; bytes that end in the middle
         * of a field surface as InvalidProtocolBufferNanoException.
         */
        public static PushMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PushMessage(), data);
        }
        
        public PushMessage resetFields() {
            this.msgtype = 0;
            this.seqId = 0L;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.msgtype != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgtype);
            if (this.seqId != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(2, this.seqId);
            // Bytes field 3 is written only when non-empty; a zero-length array reads back as
            // absent.
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(3, this.abstract_);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Tags 8, 16 and 26 are fields 1 to 3 with wire types varint, varint and length-delimited.
         */
        public PushMessage mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.msgtype = input.readUInt32();
                        break;
                    case 16:
                        this.seqId = input.readUInt64();
                        break;
                    case 26:
                        this.abstract_ = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.msgtype != 0)
                output.writeUInt32(1, this.msgtype);
            if (this.seqId != 0L)
                output.writeUInt64(2, this.seqId);
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(3, this.abstract_);
            super.writeTo(output);
        }
    }
    
    /**
     * Message with scalar, string and byte fields, a repeated string field 21 and nested FileProto
     * and CommentProto messages in fields 10, 11 and 22; fields 16 and up use two-byte tags.
     */
    final class CardMessage extends ExtendableMessageNano<CardMessage> {
        public int msgtype;
        public byte[] wording;
        public String summary;
        public String headline;
        public byte[] icon;
        public String url;
        public byte[] image;
        public String action;
        public FileProto fileInfo;
        public byte[] pic;
        public byte[] subtitle;
        public byte[] content;
        public byte[] footer;
        public byte[] abstract_;
        public int cardVersion;
        public CommentProto comment;
        public byte[] imageBig;
        public byte[] row1Text;
        public byte[] row2Text;
        public byte[] row3Text;
        /**
         * Repeated field 21; null entries are skipped when sizing and writing, and parsing appends
         * to whatever array is already here.
         */
        public String[] extraTexts;
        public CommentProto repliedComment;
        
        public CardMessage() {
            resetFields();
        }
        
        /**
         * Parses a standalone instance from a byte array; parse failures surface as
         * InvalidProtocolBufferNanoException.
         */
        public static CardMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardMessage(),
                    data);
        }
        
        public CardMessage resetFields() {
            this.msgtype = 0;
            this.wording = WireFormatNano.EMPTY_BYTES;
            this.summary = "";
            this.headline = "";
            this.icon = WireFormatNano.EMPTY_BYTES;
            this.url = "";
            this.image = WireFormatNano.EMPTY_BYTES;
            this.imageBig = WireFormatNano.EMPTY_BYTES;
            this.action = "";
            // Nested messages default to null, meaning absent; merging creates them when their tag
            // first appears.
            this.fileInfo = null;
            this.comment = null;
            this.pic = WireFormatNano.EMPTY_BYTES;
            this.subtitle = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.footer = WireFormatNano.EMPTY_BYTES;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.cardVersion = 0;
            this.row1Text = WireFormatNano.EMPTY_BYTES;
            this.row2Text = WireFormatNano.EMPTY_BYTES;
            this.row3Text = WireFormatNano.EMPTY_BYTES;
            
            // Starts as the library's shared empty string array, so parsing always has an array to
            // append to.
            this.extraTexts = WireFormatNano.EMPTY_STRING_ARRAY;
            this.repliedComment = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.msgtype != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgtype);
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(2, this.wording);
            if (!this.summary.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
            if (!this.headline.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(4, this.headline);
            if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(5, this.icon);
            if (!this.url.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(6, this.url);
            if (!Arrays.equals(this.image, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(7, this.image);
            if (!Arrays.equals(this.imageBig, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(8, this.imageBig);
            if (!this.action.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(9, this.action);
            // A nested message costs a tag, a varint of its own size and that size;
            // computeMessageSize recomputes the nested size, which writeMessage later reads back
            // from its cache.
            if (this.fileInfo != null)
                i += CodedOutputByteBufferNano.computeMessageSize(10, this.fileInfo);
            if (this.comment != null)
                i += CodedOutputByteBufferNano.computeMessageSize(11, this.comment);
            if (!Arrays.equals(this.pic, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(12, this.pic);
            if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(13, this.subtitle);
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(14, this.content);
            if (!Arrays.equals(this.footer, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(15, this.footer);
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(16, this.abstract_);
            // cardVersion is a signed 32-bit field: a negative value is sign-extended to 64 bits
            // on the wire and takes 10 bytes, so -1 costs 2 tag bytes plus 10 = 12.
            if (this.cardVersion != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(17, this.cardVersion);
            
            if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(18, this.row1Text);
            if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(19, this.row2Text);
            if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(20, this.row3Text);
            
            // k counts only non-null strings and j sums their length-prefixed sizes; each tag
            // costs 2 bytes because field 21 gives tag 170, above 127. For {"ab", null, "c"}: j =
            // 3 + 2 = 5, k = 2, total 5 + 4 = 9.
            if (this.extraTexts != null && this.extraTexts.length > 0) {
                int j = 0;
                int k = 0;
                for (int m = 0; m < this.extraTexts.length; m++) {
                    String str = this.extraTexts[m];
                    if (str != null) {
                        k++;
                        j += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                    }
                }
                i += j;
                i += 2 * k;
            }
            
            if (this.repliedComment != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(22,
                        this.repliedComment);
            }
            
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Nested fields 10, 11 and 22 merge into an existing instance when one is present, while
         * scalar, string and byte fields are overwritten by each later occurrence.
         */
        public CardMessage mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.msgtype = input.readUInt32();
                        break;
                    case 18: // '\022'
                        this.wording = input.readBytes();
                        break;
                    case 26: // '\032'
                        this.summary = input.readString();
                        break;
                    case 34: // '"'
                        this.headline = input.readString();
                        break;
                    case 42: // '*'
                        this.icon = input.readBytes();
                        break;
                    case 50: // '2'
                        this.url = input.readString();
                        break;
                    case 58: // ':'
                        this.image = input.readBytes();
                        break;
                    case 66: // 'B'
                        this.imageBig = input.readBytes();
                        break;
                    case 74: // 'J'
                        this.action = input.readString();
                        break;
                    // 82 is field 10, length-delimited; readMessage reads the length and confines
                    // the nested parse to it.
                    case 82: // 'R'
                        if (this.fileInfo == null)
                            this.fileInfo = new FileProto();
                        input.readMessage(this.fileInfo);
                        break;
                    case 90: // 'Z'
                        if (this.comment == null)
                            this.comment = new CommentProto();
                        input.readMessage(this.comment);
                        break;
                    case 98: // 'b'
                        this.pic = input.readBytes();
                        break;
                    case 106: // 'j'
                        this.subtitle = input.readBytes();
                        break;
                    case 114: // 'r'
                        this.content = input.readBytes();
                        break;
                    case 122: // 'z'
                        this.footer = input.readBytes();
                        break;
                    // From field 16 on, tags exceed 127 and take two varint bytes; 130 is field 16
                    // with wire type 2, and readTag returns the decoded number, so the switch uses
                    // the plain value.
                    case 130: // '\202'
                        this.abstract_ = input.readBytes();
                        break;
                    // 136 is field 17 as a varint, read as a signed int32 so negative values
                    // round-trip.
                    case 136: // '\210'
                        this.cardVersion = input.readInt32();
                        break;
                    
                    case 146:
                        this.row1Text = input.readBytes();
                        break;
                    case 154:
                        this.row2Text = input.readBytes();
                        break;
                    case 162:
                        this.row3Text = input.readBytes();
                        break;
                    // Repeated strings in unpacked form under tag 170: the run is counted, the
                    // array grown once, and each string read in turn, consuming the repeated tag
                    // between them.
                    case 170:
                        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                        int k = this.extraTexts == null ? 0 : this.extraTexts.length;
                        String[] newArray = new String[k + j];
                        if (k != 0)
                            System.arraycopy(this.extraTexts, 0, newArray, 0, k);
                        int m = k;
                        for (; m < newArray.length - 1; m++) {
                            newArray[m] = input.readString();
                            input.readTag();
                        }
                        newArray[m] = input.readString();
                        this.extraTexts = newArray;
                        break;
                    
                    // 178 is field 22; the comment merges into an existing instance if one is
                    // already set.
                    case 178: // '\262'
                        if (this.repliedComment == null) {
                            this.repliedComment = new CommentProto();
                        }
                        input.readMessage(this.repliedComment);
                        break;
                    
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.msgtype != 0)
                output.writeUInt32(1, this.msgtype);
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(2, this.wording);
            if (!this.summary.equals(""))
                output.writeString(3, this.summary);
            if (!this.headline.equals(""))
                output.writeString(4, this.headline);
            if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(5, this.icon);
            if (!this.url.equals(""))
                output.writeString(6, this.url);
            if (!Arrays.equals(this.image, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(7, this.image);
            if (!Arrays.equals(this.imageBig, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(8, this.imageBig);
            if (!this.action.equals(""))
                output.writeString(9, this.action);
            if (this.fileInfo != null)
                output.writeMessage(10, this.fileInfo);
            if (this.comment != null)
                output.writeMessage(11, this.comment);
            if (!Arrays.equals(this.pic, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(12, this.pic);
            if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(13, this.subtitle);
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(14, this.content);
            if (!Arrays.equals(this.footer, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(15, this.footer);
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(16, this.abstract_);
            if (this.cardVersion != 0)
                output.writeInt32(17, this.cardVersion);
            
            if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(18, this.row1Text);
            if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(19, this.row2Text);
            if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(20, this.row3Text);
            
            // One tag 170 and one length-prefixed string per non-null entry, the same entries
            // counted in computeSerializedSize.
            if (this.extraTexts != null && this.extraTexts.length > 0)
                for (int i = 0; i < this.extraTexts.length; i++) {
                    String str = this.extraTexts[i];
                    if (str != null)
                        output.writeString(21, str);
                }
            if (this.repliedComment != null)
                output.writeMessage(22, this.repliedComment);
            super.writeTo(output);
        }
    }
    
    /**
     * Message with fifteen singular fields of unsigned numbers and strings; ExtraProto holds a
     * repeated list of it, and parseFrom reads one on its own.
     */
    final class AttrProto extends ExtendableMessageNano<AttrProto> {
        private static volatile AttrProto[] emptyArrayCache;
        public long circleid;
        public long corpid;
        public long createtime;
        public String description;
        public long groupid;
        public long id;
        public String shortName;
        public String alias;
        public int role;
        public int type;
        public long expireTime;
        public long joinTime;
        public int memberCount;
        public String logo;
        public String corpname;
        
        public AttrProto() {
            resetFields();
        }
        
        /**
         * Same double-checked lazy creation as CommentProto.getEmptyArray; ExtraProto.resetFields
         * uses it as the default for corps.
         */
        public static AttrProto[] getEmptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AttrProto[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        
        /**
         * Parses a standalone instance from bytes into a fresh object.
         */
        public static AttrProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttrProto(),
                    data);
        }
        
        /**
         * The assignment order differs from the field numbers, which has no effect; only writeTo
         * decides byte order.
         */
        public AttrProto resetFields() {
            this.id = 0L;
            this.type = 0;
            this.role = 0;
            this.description = "";
            this.createtime = 0L;
            this.shortName = "";
            this.alias = "";
            this.groupid = 0L;
            this.circleid = 0L;
            this.corpid = 0L;
            this.memberCount = 0;
            this.joinTime = 0L;
            this.expireTime = 0L;
            this.corpname = "";
            this.logo = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.id != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            // type and role are unsigned 32-bit fields; a negative Java int takes 5 varint bytes.
            if (this.type != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            if (this.role != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(3, this.role);
            if (!this.shortName.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(4, this.shortName);
            if (!this.alias.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(5, this.alias);
            if (!this.description.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(6, this.description);
            if (this.createtime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(7, this.createtime);
            if (this.groupid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(8, this.groupid);
            if (this.circleid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(9, this.circleid);
            if (this.corpid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(10, this.corpid);
            if (this.memberCount != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(11, this.memberCount);
            if (this.joinTime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(12, this.joinTime);
            if (this.expireTime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(13, this.expireTime);
            if (!this.corpname.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(14, this.corpname);
            if (!this.logo.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(15, this.logo);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Tags run from 8 (field 1) to 122 (field 15, length-delimited), each one byte because
         * every field number is below 16.
         */
        public AttrProto mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.id = input.readUInt64();
                        break;
                    case 16: // '\020'
                        this.type = input.readUInt32();
                        break;
                    case 24: // '\030'
                        this.role = input.readUInt32();
                        break;
                    case 34: // '"'
                        this.shortName = input.readString();
                        break;
                    case 42: // '*'
                        this.alias = input.readString();
                        break;
                    case 50: // '2'
                        this.description = input.readString();
                        break;
                    case 56: // '8'
                        this.createtime = input.readUInt64();
                        break;
                    case 64: // '@'
                        this.groupid = input.readUInt64();
                        break;
                    case 72: // 'H'
                        this.circleid = input.readUInt64();
                        break;
                    case 80: // 'P'
                        this.corpid = input.readUInt64();
                        break;
                    case 88: // 'X'
                        this.memberCount = input.readUInt32();
                        break;
                    case 96: // '`'
                        this.joinTime = input.readUInt64();
                        break;
                    case 104: // 'h'
                        this.expireTime = input.readUInt64();
                        break;
                    case 114: // 'r'
                        this.corpname = input.readString();
                        break;
                    case 122: // 'z'
                        this.logo = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.id != 0L)
                output.writeUInt64(1, this.id);
            if (this.type != 0)
                output.writeUInt32(2, this.type);
            if (this.role != 0)
                output.writeUInt32(3, this.role);
            if (!this.shortName.equals(""))
                output.writeString(4, this.shortName);
            if (!this.alias.equals(""))
                output.writeString(5, this.alias);
            if (!this.description.equals(""))
                output.writeString(6, this.description);
            if (this.createtime != 0L)
                output.writeUInt64(7, this.createtime);
            if (this.groupid != 0L)
                output.writeUInt64(8, this.groupid);
            if (this.circleid != 0L)
                output.writeUInt64(9, this.circleid);
            if (this.corpid != 0L)
                output.writeUInt64(10, this.corpid);
            if (this.memberCount != 0)
                output.writeUInt32(11, this.memberCount);
            if (this.joinTime != 0L)
                output.writeUInt64(12, this.joinTime);
            if (this.expireTime != 0L)
                output.writeUInt64(13, this.expireTime);
            if (!this.corpname.equals(""))
                output.writeString(14, this.corpname);
            if (!this.logo.equals(""))
                output.writeString(15, this.logo);
            super.writeTo(output);
        }
    }
    
    /**
     * Message with a string in field 1, unsigned numbers, byte payloads, a reason string, a nested
     * ExtraProto in field 5 and an unsigned 64-bit value in field 8.
     */
    final class OperationRecord extends ExtendableMessageNano<OperationRecord> {
        private static volatile OperationRecord[] emptyArrayCache;
        public String objectid;
        public int optype;
        public byte[] payload;
        public String reason;
        /**
         * Null means absent; parsing creates it when tag 42 first appears and merges later
         * occurrences into it.
         */
        public ExtraProto corpList;
        public byte[] detail;
        public int subType;
        public long createcorpid;
        
        public OperationRecord() {
            resetFields();
        }
        
        /**
         * Lazy shared zero-length array, built the same way as the other getEmptyArray methods.
         */
        public static OperationRecord[] getEmptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new OperationRecord[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        
        public OperationRecord resetFields() {
            this.objectid = "";
            this.optype = 0;
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.reason = "";
            this.corpList = null;
            this.detail = WireFormatNano.EMPTY_BYTES;
            this.subType = 0;
            this.createcorpid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            // Fields 1 to 8 are added in number order, the same order writeTo uses.
            int i = super.computeSerializedSize();
            if (!this.objectid.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
            if (this.optype != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(2, this.optype);
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(3, this.payload);
            if (!this.reason.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(4, this.reason);
            if (this.corpList != null)
                i += CodedOutputByteBufferNano.computeMessageSize(5, this.corpList);
            if (!Arrays.equals(this.detail, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(6, this.detail);
            if (this.subType != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(7, this.subType);
            if (this.createcorpid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(8, this.createcorpid);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * The tag is held in i here; tags 10 to 64 cover fields 1 to 8.
         */
        public OperationRecord mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int i = input.readTag();
                switch (i) {
                    case 0: // '\0'
                        return this;
                    case 10: // '\n'
                        this.objectid = input.readString();
                        break;
                    case 16: // '\020'
                        this.optype = input.readUInt32();
                        break;
                    case 26: // '\032'
                        this.payload = input.readBytes();
                        break;
                    case 34: // '"'
                        this.reason = input.readString();
                        break;
                    // Field 5 merges into the existing ExtraProto, so two occurrences of tag 42
                    // combine by appending their corps lists.
                    case 42: // '*'
                        if (this.corpList == null)
                            this.corpList = new ExtraProto();
                        input.readMessage(this.corpList);
                        break;
                    case 50: // '2'
                        this.detail = input.readBytes();
                        break;
                    case 56: // '8'
                        this.subType = input.readUInt32();
                        break;
                    case 64: // '@'
                        this.createcorpid = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.objectid.equals(""))
                output.writeString(1, this.objectid);
            if (this.optype != 0)
                output.writeUInt32(2, this.optype);
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(3, this.payload);
            if (!this.reason.equals(""))
                output.writeString(4, this.reason);
            if (this.corpList != null)
                output.writeMessage(5, this.corpList);
            if (!Arrays.equals(this.detail, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(6, this.detail);
            if (this.subType != 0)
                output.writeUInt32(7, this.subType);
            if (this.createcorpid != 0L)
                output.writeUInt64(8, this.createcorpid);
            super.writeTo(output);
        }
    }
    
    /**
     * Wrapper with a repeated AttrProto list in field 1 and an unsigned version in field 2;
     * FileProto embeds it as field 14 and OperationRecord as field 5.
     */
    final class ExtraProto extends ExtendableMessageNano<ExtraProto> {
        public AttrProto[] corps;
        public int version;
        
        public ExtraProto() {
            resetFields();
        }
        
        public ExtraProto resetFields() {
            // Starts from AttrProto's shared empty array, so an empty wrapper holds no allocation
            // of its own.
            this.corps = AttrProto.getEmptyArray();
            this.version = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            // Null slots in corps are skipped here and in writeTo, so they neither count toward
            // the size nor reach the output.
            if (this.corps != null && this.corps.length > 0)
                for (int j = 0; j < this.corps.length; j++) {
                    AttrProto attr = this.corps[j];
                    if (attr != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(1, attr);
                }
            // version is written only when non-zero, so 0 and absent read back the same.
            if (this.version != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(2, this.version);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        public ExtraProto mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    // Unpacked repeated messages under tag 10: counts the run, grows corps once
                    // keeping earlier entries first, and parses each AttrProto into a fresh
                    // object.
                    case 10: {
                        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int k = this.corps == null ? 0 : this.corps.length;
                        AttrProto[] newArray = new AttrProto[k + j];
                        if (k != 0) {
                            System.arraycopy(this.corps, 0, newArray, 0, k);
                        }
                        
                        int m = k;
                        for (; m < newArray.length - 1; m++) {
                            newArray[m] = new AttrProto();
                            input.readMessage(newArray[m]);
                            input.readTag();
                        }
                        newArray[m] = new AttrProto();
                        input.readMessage(newArray[m]);
                        corps = newArray;
                        break;
                    }
                    // 16 is field 2; a later occurrence overwrites version.
                    case 16:
                        version = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One tag 10 and one length-prefixed AttrProto per non-null entry, matching the size
            // pass.
            if (this.corps != null && this.corps.length > 0)
                for (int i = 0; i < this.corps.length; i++) {
                    AttrProto attr = this.corps[i];
                    if (attr != null)
                        output.writeMessage(1, attr);
                }
            if (this.version != 0)
                output.writeUInt32(2, this.version);
            super.writeTo(output);
        }
    }
    
    /**
     * Largest message, with strings, byte arrays, unsigned 32- and 64-bit numbers and nested
     * messages over field numbers 1 to 39. Its nested FileListResult in field 26 carries further
     * FileProto entries, so a tree of files can travel in one message.
     */
    final class FileProto extends ExtendableMessageNano<FileProto> {
        private static volatile FileProto[] emptyArrayCache;
        public long accessTime;
        public long modifiedTime;
        public int attrs;
        public long aclopbits;
        public long createvid;
        public byte[] detail;
        /**
         * Field 26; FileListResult in turn holds FileProto entries, so nesting can recurse, and
         * the library's readMessage tracks nesting depth while parsing it.
         */
        public FileListResult fileList;
        public byte[] fileid;
        public int fileRank;
        public byte[] hash;
        public byte[] cipher;
        public long createcorpid;
        public ExtraProto extra;
        public byte[] extraData;
        public String md5;
        public String objectid;
        public int ownerType;
        public String path;
        public int priority;
        public byte[] preview;
        public int status;
        public byte[] signature;
        public long size;
        public long sizeLimit;
        public IdList ids;
        public int storeType;
        public int type;
        public String mimeType;
        public byte[] name;
        public int lockState;
        public DeleteRequest deleteRequest;
        public ShareInfo shareInfo;
        public int permFlags;
        public String parentObjectId;
        public String cacheKey;
        public int creatorRole;
        public int pinnedFlag;
        public int allStaffShareCount;
        public ExtraInfo extraInfo;
        
        public FileProto() {
            resetFields();
        }
        
        public static FileProto[] getEmptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new FileProto[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        
        /**
         * Parses a standalone FileProto from a byte array into a new instance.
         */
        public static FileProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileProto(),
                    data);
        }
        
        /**
         * Nested messages go back to null, so an instance reused after a parse drops its nested
         * data instead of merging new input into it.
         */
        public FileProto resetFields() {
            this.objectid = "";
            this.name = WireFormatNano.EMPTY_BYTES;
            this.size = 0L;
            this.modifiedTime = 0L;
            this.accessTime = 0L;
            this.type = 0;
            this.mimeType = "";
            this.md5 = "";
            this.status = 0;
            this.createvid = 0L;
            this.hash = WireFormatNano.EMPTY_BYTES;
            this.path = "";
            this.aclopbits = 0L;
            this.extra = null;
            this.attrs = 0;
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.preview = WireFormatNano.EMPTY_BYTES;
            this.ids = null;
            this.lockState = 0;
            this.ownerType = 0;
            this.extraData = WireFormatNano.EMPTY_BYTES;
            this.signature = WireFormatNano.EMPTY_BYTES;
            this.detail = WireFormatNano.EMPTY_BYTES;
            this.sizeLimit = 0L;
            this.cipher = WireFormatNano.EMPTY_BYTES;
            this.fileList = null;
            this.storeType = 0;
            this.deleteRequest = null;
            this.fileRank = 0;
            this.createcorpid = 0L;
            this.priority = 0;
            this.shareInfo = null;
            this.permFlags = 0;
            this.parentObjectId = "";
            this.cacheKey = "";
            this.creatorRole = 0;
            this.pinnedFlag = 0;
            this.allStaffShareCount = 0;
            this.extraInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            // Terms are summed in a different order from writeTo, with fields 29, 31 and 34 to 39
            // first, which does not change the total; what must match is the set of fields and
            // their conditions.
            if (this.shareInfo != null)
                i += CodedOutputByteBufferNano.computeMessageSize(29, this.shareInfo);
            if (this.permFlags != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(31, this.permFlags);
            if (!this.parentObjectId.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(34, this.parentObjectId);
            if (!this.cacheKey.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(35, this.cacheKey);
            if (this.creatorRole != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(36, this.creatorRole);
            if (this.pinnedFlag != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(37, this.pinnedFlag);
            if (this.allStaffShareCount != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(38, this.allStaffShareCount);
            if (this.extraInfo != null)
                i += CodedOutputByteBufferNano.computeMessageSize(39, this.extraInfo);
            if (!this.objectid.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            if (this.size != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(3, this.size);
            if (this.modifiedTime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(4, this.modifiedTime);
            if (this.accessTime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(5, this.accessTime);
            if (this.type != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(6, this.type);
            if (!this.mimeType.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(7, this.mimeType);
            if (!this.md5.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(8, this.md5);
            if (this.status != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(9, this.status);
            if (this.createvid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(10, this.createvid);
            if (!Arrays.equals(this.hash, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(11, this.hash);
            if (!this.path.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(12, this.path);
            if (this.aclopbits != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(13, this.aclopbits);
            if (this.extra != null)
                i += CodedOutputByteBufferNano.computeMessageSize(14, this.extra);
            if (this.attrs != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(15, this.attrs);
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(16, this.fileid);
            if (!Arrays.equals(this.preview, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(17, this.preview);
            // computeMessageSize asks the nested IdList for a fresh size, so changes to its ids
            // are reflected even if a size was cached earlier.
            if (this.ids != null)
                i += CodedOutputByteBufferNano.computeMessageSize(18, this.ids);
            if (this.lockState != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(19, this.lockState);
            if (this.ownerType != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(20, this.ownerType);
            if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(21, this.extraData);
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(22, this.signature);
            if (!Arrays.equals(this.detail, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(23, this.detail);
            if (this.sizeLimit != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(24, this.sizeLimit);
            if (!Arrays.equals(this.cipher, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(25, this.cipher);
            // The nested list's size includes every FileProto inside it, recursively, so sizing a
            // deep tree walks the whole tree.
            if (this.fileList != null)
                i += CodedOutputByteBufferNano.computeMessageSize(26, this.fileList);
            if (this.storeType != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(27, this.storeType);
            if (this.deleteRequest != null)
                i += CodedOutputByteBufferNano.computeMessageSize(28, this.deleteRequest);
            // Field 30 takes a two-byte tag like every field from 16 on; fields 29 and 31 were
            // added at the top of this method.
            if (this.fileRank != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(30, this.fileRank);
            if (this.createcorpid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(32, this.createcorpid);
            if (this.priority != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(33, this.priority);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Case labels are not in numeric order (234 and 248 follow 264), which a switch does not
         * care about; fields 16 and above have two-byte tags, up to 314 for field 39.
         */
        public FileProto mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    case 10:
                        this.objectid = input.readString();
                        break;
                    case 18:
                        this.name = input.readBytes();
                        break;
                    case 24:
                        this.size = input.readUInt64();
                        break;
                    case 32:
                        this.modifiedTime = input.readUInt64();
                        break;
                    case 40:
                        this.accessTime = input.readUInt64();
                        break;
                    case 48:
                        this.type = input.readUInt32();
                        break;
                    case 58:
                        this.mimeType = input.readString();
                        break;
                    case 66:
                        this.md5 = input.readString();
                        break;
                    case 72:
                        this.status = input.readUInt32();
                        break;
                    case 80:
                        this.createvid = input.readUInt64();
                        break;
                    case 90:
                        this.hash = input.readBytes();
                        break;
                    case 98:
                        this.path = input.readString();
                        break;
                    case 104:
                        this.aclopbits = input.readUInt64();
                        break;
                    // 114 is field 14; the ExtraProto is created once and later occurrences append
                    // to its corps.
                    case 114:
                        if (this.extra == null)
                            this.extra = new ExtraProto();
                        input.readMessage(this.extra);
                        break;
                    case 120:
                        this.attrs = input.readUInt32();
                        break;
                    // 130 is field 16 with wire type 2, the first two-byte tag.
                    case 130:
                        this.fileid = input.readBytes();
                        break;
                    case 138:
                        this.preview = input.readBytes();
                        break;
                    // 146 is field 18; the IdList is created once and later occurrences merge into
                    // it, appending their ids.
                    case 146:
                        if (this.ids == null)
                            this.ids = new IdList();
                        input.readMessage(this.ids);
                        break;
                    case 152:
                        this.lockState = input.readUInt32();
                        break;
                    case 160:
                        this.ownerType = input.readUInt32();
                        break;
                    case 170:
                        this.extraData = input.readBytes();
                        break;
                    case 178:
                        this.signature = input.readBytes();
                        break;
                    case 186:
                        this.detail = input.readBytes();
                        break;
                    case 192:
                        this.sizeLimit = input.readUInt64();
                        break;
                    case 202:
                        this.cipher = input.readBytes();
                        break;
                    // 210 is field 26; the nested list merges into an existing one, so its arrays
                    // grow on repeated occurrences.
                    case 210:
                        if (this.fileList == null)
                            this.fileList = new FileListResult();
                        input.readMessage(this.fileList);
                        break;
                    case 216:
                        this.storeType = input.readUInt32();
                        break;
                    // 226 is field 28; a later occurrence overwrites the DeleteRequest's fields
                    // one by one.
                    case 226:
                        if (this.deleteRequest == null)
                            this.deleteRequest = new DeleteRequest();
                        input.readMessage(this.deleteRequest);
                        break;
                    case 240:
                        this.fileRank = input.readUInt32();
                        break;
                    // 256 is field 32 as a varint (32 << 3 = 256).
                    case 256:
                        this.createcorpid = input.readUInt64();
                        break;
                    case 264:
                        this.priority = input.readUInt32();
                        break;
                    // 234 is field 29; ShareInfo's own mergeFrom fills it.
                    case 234:
                        if (this.shareInfo == null)
                            this.shareInfo = new ShareInfo();
                        input.readMessage(this.shareInfo);
                        break;
                    case 248:
                        this.permFlags = input.readUInt32();
                        break;
                    case 274:
                        this.parentObjectId = input.readString();
                        break;
                    case 282:
                        this.cacheKey = input.readString();
                        break;
                    case 288:
                        this.creatorRole = input.readUInt32();
                        break;
                    case 296:
                        this.pinnedFlag = input.readUInt32();
                        break;
                    case 304:
                        this.allStaffShareCount = input.readUInt32();
                        break;
                    // 314 is field 39 (39 << 3 | 2).
                    case 314:
                        if (this.extraInfo == null)
                            this.extraInfo = new ExtraInfo();
                        input.readMessage(this.extraInfo);
                        break;
                    default:
                        if (!super.storeUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }
        
        /**
         * Writes fields 1 to 28, 30, 32 and 33 first and fields 29, 31 and 34 to 39 after them;
         * protobuf readers accept fields in any order, and mergeFields here matches by tag, not by
         * position.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.objectid.equals(""))
                output.writeString(1, this.objectid);
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(2, this.name);
            if (this.size != 0L)
                output.writeUInt64(3, this.size);
            if (this.modifiedTime != 0L)
                output.writeUInt64(4, this.modifiedTime);
            if (this.accessTime != 0L)
                output.writeUInt64(5, this.accessTime);
            if (this.type != 0)
                output.writeUInt32(6, this.type);
            if (!this.mimeType.equals(""))
                output.writeString(7, this.mimeType);
            if (!this.md5.equals(""))
                output.writeString(8, this.md5);
            if (this.status != 0)
                output.writeUInt32(9, this.status);
            if (this.createvid != 0L)
                output.writeUInt64(10, this.createvid);
            if (!Arrays.equals(this.hash, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(11, this.hash);
            if (!this.path.equals(""))
                output.writeString(12, this.path);
            if (this.aclopbits != 0L)
                output.writeUInt64(13, this.aclopbits);
            if (this.extra != null)
                output.writeMessage(14, this.extra);
            if (this.attrs != 0)
                output.writeUInt32(15, this.attrs);
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(16, this.fileid);
            if (!Arrays.equals(this.preview, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(17, this.preview);
            if (this.ids != null)
                output.writeMessage(18, this.ids);
            if (this.lockState != 0)
                output.writeUInt32(19, this.lockState);
            if (this.ownerType != 0)
                output.writeUInt32(20, this.ownerType);
            if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(21, this.extraData);
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(22, this.signature);
            if (!Arrays.equals(this.detail, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(23, this.detail);
            if (this.sizeLimit != 0L)
                output.writeUInt64(24, this.sizeLimit);
            if (!Arrays.equals(this.cipher, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(25, this.cipher);
            if (this.fileList != null)
                output.writeMessage(26, this.fileList);
            if (this.storeType != 0)
                output.writeUInt32(27, this.storeType);
            if (this.deleteRequest != null)
                output.writeMessage(28, this.deleteRequest);
            if (this.fileRank != 0)
                output.writeUInt32(30, this.fileRank);
            if (this.createcorpid != 0L)
                output.writeUInt64(32, this.createcorpid);
            if (this.priority != 0)
                output.writeUInt32(33, this.priority);
            // Field 29 comes after field 33 on the wire; its condition matches the size pass, so
            // the length a parent writes stays correct.
            if (this.shareInfo != null)
                output.writeMessage(29, this.shareInfo);
            if (this.permFlags != 0)
                output.writeUInt32(31, this.permFlags);
            if (!this.parentObjectId.equals(""))
                output.writeString(34, this.parentObjectId);
            if (!this.cacheKey.equals(""))
                output.writeString(35, this.cacheKey);
            if (this.creatorRole != 0)
                output.writeUInt32(36, this.creatorRole);
            if (this.pinnedFlag != 0)
                output.writeUInt32(37, this.pinnedFlag);
            if (this.allStaffShareCount != 0)
                output.writeUInt32(38, this.allStaffShareCount);
            if (this.extraInfo != null)
                output.writeMessage(39, this.extraInfo);
            super.writeTo(output);
        }
    }
    
    /**
     * Message with an unsigned flags value, three byte-array fields and two unsigned 64-bit
     * numbers, numbered 1 to 6.
     */
    final class EncryptionInfo extends ExtendableMessageNano<EncryptionInfo> {
        public byte[] encryptKey;
        public long encryptSize;
        public int flags;
        public long expireTime;
        public byte[] randomKey;
        public byte[] sessionId;
        
        public EncryptionInfo() {
            resetFields();
        }
        
        /**
         * Parses a standalone instance from bytes; failures surface as
         * InvalidProtocolBufferNanoException.
         */
        public static EncryptionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new EncryptionInfo(), data);
        }
        
        public EncryptionInfo resetFields() {
            this.flags = 0;
            this.encryptKey = WireFormatNano.EMPTY_BYTES;
            this.randomKey = WireFormatNano.EMPTY_BYTES;
            this.sessionId = WireFormatNano.EMPTY_BYTES;
            this.encryptSize = 0L;
            this.expireTime = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.flags != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(1, this.flags);
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(2, this.encryptKey);
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(3, this.randomKey);
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(4, this.sessionId);
            if (this.encryptSize != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(5, this.encryptSize);
            if (this.expireTime != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(6, this.expireTime);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Tags 8 to 48 cover fields 1 to 6; repeated occurrences overwrite the earlier value.
         */
        public EncryptionInfo mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.flags = input.readUInt32();
                        break;
                    case 18: // '\022'
                        this.encryptKey = input.readBytes();
                        break;
                    case 26: // '\032'
                        this.randomKey = input.readBytes();
                        break;
                    case 34: // '\"'
                        this.sessionId = input.readBytes();
                        break;
                    case 40: // '('
                        this.encryptSize = input.readUInt64();
                        break;
                    case 48: // '0'
                        this.expireTime = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.flags != 0)
                output.writeUInt32(1, this.flags);
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(2, this.encryptKey);
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(3, this.randomKey);
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(4, this.sessionId);
            if (this.encryptSize != 0L)
                output.writeUInt64(5, this.encryptSize);
            if (this.expireTime != 0L)
                output.writeUInt64(6, this.expireTime);
            super.writeTo(output);
        }
    }
    
    /**
     * Result message with two strings, two byte arrays and two signed 32-bit codes in fields 4 and
     * 5.
     */
    final class UploadResult extends ExtendableMessageNano<UploadResult> {
        private static volatile UploadResult[] emptyArrayCache;
        public String objectid;
        public String errorMsg;
        public byte[] fileid;
        public int retCode;
        public int subCode;
        public byte[] extraBytes;
        
        public UploadResult() {
            resetFields();
        }
        
        /**
         * Lazy shared zero-length array, created under the library lock like the other
         * getEmptyArray methods.
         */
        public static UploadResult[] getEmptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new UploadResult[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        
        public UploadResult resetFields() {
            this.objectid = "";
            this.errorMsg = "";
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.retCode = 0;
            this.subCode = 0;
            this.extraBytes = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int j = super.computeSerializedSize();
            if (!this.objectid.equals(""))
                j += CodedOutputByteBufferNano.computeStringSize(
                        1, this.objectid);
            if (!this.errorMsg.equals(""))
                j += CodedOutputByteBufferNano.computeStringSize(
                        2, this.errorMsg);
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES))
                j += CodedOutputByteBufferNano.computeBytesSize(
                        3, this.fileid);
            // retCode and subCode use signed int32 encoding, so a negative code takes 10 varint
            // bytes; -1 in field 4 costs 11 with its tag.
            if (this.retCode != 0)
                j += CodedOutputByteBufferNano.computeInt32Size(
                        4, this.retCode);
            if (this.subCode != 0)
                j += CodedOutputByteBufferNano.computeInt32Size(
                        5, this.subCode);
            // Field 6 follows the same rule as field 3: a zero-length array is not written.
            if (!Arrays.equals(this.extraBytes, WireFormatNano.EMPTY_BYTES))
                j += CodedOutputByteBufferNano.computeBytesSize(
                        6, this.extraBytes);
            return j;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Tags 10 to 50 cover fields 1 to 6; 32 and 40 are the two varint codes.
         */
        public UploadResult mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 10: // '\n'
                        this.objectid = input.readString();
                        break;
                    case 18: // '\022'
                        this.errorMsg = input.readString();
                        break;
                    case 26: // '\032'
                        this.fileid = input.readBytes();
                        break;
                    // 32 is field 4 as a varint; readInt32 keeps negative codes negative.
                    case 32: // ' '
                        this.retCode = input.readInt32();
                        break;
                    case 40: // '('
                        this.subCode = input.readInt32();
                        break;
                    case 50: // '2'
                        this.extraBytes = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.objectid.equals(""))
                output.writeString(1, this.objectid);
            if (!this.errorMsg.equals(""))
                output.writeString(2, this.errorMsg);
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(3, this.fileid);
            if (this.retCode != 0)
                output.writeInt32(4, this.retCode);
            if (this.subCode != 0)
                output.writeInt32(5, this.subCode);
            if (!Arrays.equals(this.extraBytes, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(6, this.extraBytes);
            super.writeTo(output);
        }
    }
    
    /**
     * Message with an unsigned 64-bit value in field 1 and a reason string in field 2; FileProto
     * embeds it as field 28.
     */
    final class DeleteRequest extends ExtendableMessageNano<DeleteRequest> {
        public long delVid;
        public String reason;
        
        public DeleteRequest() {
            resetFields();
        }
        
        public DeleteRequest resetFields() {
            this.delVid = 0L;
            this.reason = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.delVid != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(1, this.delVid);
            if (!this.reason.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(2, this.reason);
            return i;
        }
        
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return mergeFields(codedInputByteBufferNano);
        }
        
        /**
         * Both fields are singular, so the last occurrence in the input wins.
         */
        public DeleteRequest mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;
                    case 8: // '\b'
                        this.delVid = input.readUInt64();
                        break;
                    case 18: // '\022'
                        this.reason = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.delVid != 0L)
                output.writeUInt64(1, this.delVid);
            if (!this.reason.equals(""))
                output.writeString(2, this.reason);
            super.writeTo(output);
        }
    }

    /** Who a shared entry is shared with (vids and mask), its children and its attached files. */
    final class ShareInfo extends ExtendableMessageNano<ShareInfo> {
        /**
         * Defaults come from field initializers; this class has no resetFields, so an instance
         * cannot be returned to its defaults except by building a new one.
         */
        public long[] sharedVids = WireFormatNano.EMPTY_LONG_ARRAY;
        public long sharedMask;
        public FileProto[] childFiles = FileProto.getEmptyArray();
        public FileProto[] attachmentList = FileProto.getEmptyArray();

        /**
         * The loops carry no null or empty checks: an empty array adds nothing, but every element
         * of childFiles and attachmentList must be non-null.
         */
        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            // Each vid gets its own tag, zero values included; vids 1 and 300 cost 2 + 3 = 5
            // bytes.
            for (long vid : sharedVids)
                i += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            if (sharedMask != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(2, sharedMask);
            for (FileProto file : childFiles)
                i += CodedOutputByteBufferNano.computeMessageSize(3, file);
            for (FileProto file : attachmentList)
                i += CodedOutputByteBufferNano.computeMessageSize(4, file);
            return i;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (long vid : sharedVids)
                output.writeUInt64(1, vid);
            if (sharedMask != 0L)
                output.writeUInt64(2, sharedMask);
            for (FileProto file : childFiles)
                output.writeMessage(3, file);
            for (FileProto file : attachmentList)
                output.writeMessage(4, file);
            super.writeTo(output);
        }

        /**
         * Overrides mergeFrom directly instead of delegating to a mergeFields method, returning
         * this when the input ends or a group-end tag is met.
         */
        @Override
        public ShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Each occurrence copies the array into one a slot longer, so elements are
                        // appended in input order after any already present.
                        sharedVids = Arrays.copyOf(sharedVids, sharedVids.length + 1);
                        sharedVids[sharedVids.length - 1] = input.readUInt64();
                        break;
                    case 16:
                        sharedMask = input.readUInt64();
                        break;
                    case 26:
                        childFiles = Arrays.copyOf(childFiles, childFiles.length + 1);
                        // Stores a fresh FileProto in the new last slot, then parses the
                        // length-delimited entry into it.
                        input.readMessage(childFiles[childFiles.length - 1] = new FileProto());
                        break;
                    case 34:
                        attachmentList = Arrays.copyOf(attachmentList, attachmentList.length + 1);
                        input.readMessage(attachmentList[attachmentList.length - 1] = new FileProto());
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }
    }

    /** An entry's extra text: for a recycled entry, the id of the object it was deleted from. */
    final class ExtraInfo extends ExtendableMessageNano<ExtraInfo> {
        /**
         * Defaults to the empty string, which writeTo treats as absent; it must stay non-null
         * because equals is called on it.
         */
        public String extraText = "";

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            // Present only when non-empty: tag byte, varint length and UTF-8 bytes, so "ab" costs
            // 4.
            if (!extraText.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, extraText);
            return i;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!extraText.equals(""))
                output.writeString(1, extraText);
            super.writeTo(output);
        }

        /**
         * Tag 10 is field 1 as a string; later occurrences overwrite it, unknown tags are stored,
         * and a false return from storeUnknownField ends the parse.
         */
        @Override
        public ExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    extraText = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
