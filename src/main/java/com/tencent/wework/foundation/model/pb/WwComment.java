/*
 * Defines two protocol buffer messages on the nano runtime: a user record holding two 64-bit ids,
 * a name and an image URL, and a comment record that embeds up to two user records, one for the
 * author and one for the user being replied to. Both message classes follow the same cycle: clear
 * sets protobuf defaults, computeSerializedSize sums the bytes of the non-default fields, writeTo
 * emits those fields as tagged wire records, and mergeFrom reads tagged records back from a
 * CodedInputByteBufferNano. CommentInfo hands its nested fields to CommentUserInfo through
 * writeMessage, computeMessageSize and readMessage, so one user encoding serves both roles.
 * parseFrom fills a fresh instance from a byte array.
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
public final class WwComment {

    private WwComment() {
    }


    /**
     * Four scalar fields numbered 1 to 4; zero ids and empty strings count as absent and are not
     * encoded, so decoding an empty buffer yields an instance equal to a freshly cleared one.
     */
    public static final class CommentUserInfo extends MessageNano {

        /**
         * Zero-length array built on first use and then shared; volatile lets the double-checked
         * lock in emptyArray publish a fully built array to other threads.
         */
        private static volatile CommentUserInfo[] _emptyArray;

        public static CommentUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommentUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long userVid;
        public String name;
        public String imageUrl;
        public long userCorpid;

        public CommentUserInfo() {
            clear();
        }

        /**
         * Returns this so calls can be chained; call it before reusing an instance with mergeFrom,
         * because merging leaves any field that is absent from the input at its old value.
         */
        public CommentUserInfo clear() {
            userVid = 0L;
            name = "";
            imageUrl = "";
            userCorpid = 0L;
            // -1 marks the cached encoded size as not yet computed, so a size cached before the
            // reset is not reused.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number; name and imageUrl must be non-null, since equals is
         * called on them before writing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userVid != 0L) {
                output.writeUInt64(1, this.userVid);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(3, this.imageUrl);
            }
            if (this.userCorpid != 0L) {
                output.writeUInt64(4, this.userCorpid);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, because this total becomes the length prefix
         * when the record is nested; for example userVid 300 costs a 1-byte tag plus a 2-byte
         * varint, 3 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userVid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imageUrl);
            }
            if (this.userCorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.userCorpid);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left 3 bits plus the wire type, so 8 is field 1 as
         * a varint and 18 is field 2 length-delimited (2 << 3 | 2); a field seen twice keeps the
         * later value.
         */
        @Override
        public CommentUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or of the current length limit,
                    // which ends the message normally.
                    case 0:
                        return this;
                    case 8: {
                        this.userVid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.imageUrl = input.readString();
                        break;
                    }
                    case 32: {
                        this.userCorpid = input.readUInt64();
                        break;
                    }
                    // Unknown tags are skipped and parsing continues; parseUnknownField returns
                    // false on an end-group tag, which ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed encoding.
         */
        public static CommentUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommentUserInfo(), data);
        }
    }

    /**
     * Seven fields: two ids, a string id, a raw byte payload, two nested user records and a 32-bit
     * time; null nested records and zero-length content are left out when encoding.
     */
    public static final class CommentInfo extends MessageNano {

        private static volatile CommentInfo[] _emptyArray;

        public static CommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long commentid;
        public String objectid;
        public byte[] commentcontent;
        public CommentUserInfo commentUserInfo;
        public CommentUserInfo replyToUserInfo;
        /**
         * Encoded as an unsigned 32-bit varint but held in a Java int, so wire values above
         * 2147483647 read back as negative numbers.
         */
        public int commenttime;
        public long tocommentid;

        public CommentInfo() {
            clear();
        }

        public CommentInfo clear() {
            commentid = 0L;
            objectid = "";
            commentcontent = WireFormatNano.EMPTY_BYTES;
            commentUserInfo = null;
            replyToUserInfo = null;
            commenttime = 0;
            tocommentid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.commentid != 0L) {
                output.writeUInt64(1, this.commentid);
            }
            if (!this.objectid.equals("")) {
                output.writeString(2, this.objectid);
            }
            // Compares contents rather than identity, so any zero-length array is skipped, not
            // just the shared EMPTY_BYTES instance.
            if (!java.util.Arrays.equals(this.commentcontent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.commentcontent);
            }
            // writeMessage writes the nested record's cached size as its length prefix, so this
            // message's size has to be computed before writeTo runs, as MessageNano.toByteArray
            // does.
            if (this.commentUserInfo != null) {
                output.writeMessage(4, this.commentUserInfo);
            }
            if (this.replyToUserInfo != null) {
                output.writeMessage(5, this.replyToUserInfo);
            }
            if (this.commenttime != 0) {
                output.writeUInt32(6, this.commenttime);
            }
            if (this.tocommentid != 0L) {
                output.writeUInt64(7, this.tocommentid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.commentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.commentid);
            }
            if (!this.objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.objectid);
            }
            if (!java.util.Arrays.equals(this.commentcontent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.commentcontent);
            }
            if (this.commentUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.commentUserInfo);
            }
            if (this.replyToUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.replyToUserInfo);
            }
            if (this.commenttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.commenttime);
            }
            if (this.tocommentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.tocommentid);
            }
            return size;
        }

        @Override
        public CommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.commentid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.objectid = input.readString();
                        break;
                    }
                    case 26: {
                        this.commentcontent = input.readBytes();
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4 length-delimited; an existing nested object is reused,
                        // so a second field-4 record merges into the first instead of replacing
                        // it.
                        if (this.commentUserInfo == null) {
                            this.commentUserInfo = new CommentUserInfo();
                        }
                        input.readMessage(this.commentUserInfo);
                        break;
                    }
                    case 42: {
                        if (this.replyToUserInfo == null) {
                            this.replyToUserInfo = new CommentUserInfo();
                        }
                        input.readMessage(this.replyToUserInfo);
                        break;
                    }
                    case 48: {
                        // Tag 48 is field 6 as a varint (6 << 3 | 0).
                        this.commenttime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.tocommentid = input.readUInt64();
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

        public static CommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommentInfo(), data);
        }
    }
}
