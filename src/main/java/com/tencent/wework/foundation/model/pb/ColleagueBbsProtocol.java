/*
 * Javanano messages carry the colleague board's posts, comments, pictures, notices, links and
 * share info, with typed extensions declared at the end. Each class follows one pattern. clear()
 * resets the fields and marks the cached size stale, writeTo emits non-default fields in
 * field-number order, computeSerializedSize adds up the same fields, and mergeFrom reads wire tags
 * until readTag returns 0. Ids nest as messages, BBSPostId inside PostCommentId inside
 * PostCommentInfo, each created on first read. Every class extends ExtendableMessageNano, so
 * fields with no case are kept in unknownFieldData, written back out, and found there by the
 * Extension constants.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The colleague board's protocol messages (posts, comments, pictures, notices) as javanano messages. */
public final class ColleagueBbsProtocol {

    /** A post's id: its board (corp) and number, or a local number before the server gives one. */
    public static final class BBSPostId extends ExtendableMessageNano<BBSPostId> {

        /**
         * A shared zero-length array, created on first use by the method of the same name; Java
         * keeps field and method names apart, so both can be called emptyArray.
         */
        private static volatile BBSPostId[] emptyArray;

        public long corpId;
        public long postId;
        public long localId;

        public BBSPostId() {
            clear();
        }

        /**
         * Double-checked locking under the library's lazy-init lock: only a thread that still
         * finds the field null inside the lock allocates it, and volatile makes that array visible
         * to later unlocked reads.
         */
        public static BBSPostId[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new BBSPostId[0];
                    }
                }
            }
            return emptyArray;
        }

        public BBSPostId clear() {
            corpId = 0L;
            postId = 0L;
            localId = 0L;
            // unknownFieldData holds the fields and extensions kept by storeUnknownField; nulling
            // it means a reused message does not write out data left from an earlier parse.
            unknownFieldData = null;
            // -1 marks the cached size stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is not written, so an id of 0 and a missing id read back the same; int64
            // encodes a negative id as a ten-byte varint.
            if (corpId != 0L) {
                output.writeInt64(1, corpId);
            }
            if (postId != 0L) {
                output.writeInt64(2, postId);
            }
            if (localId != 0L) {
                output.writeInt64(3, localId);
            }
            // super.writeTo appends the kept unknown fields and extensions after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpId != 0L) {
                // Worked size: corpId 5 and postId 300 give (1 tag + 1 byte) + (1 tag + 2 bytes,
                // since 300 needs two varint bytes) = 5.
                size += CodedOutputByteBufferNano.computeInt64Size(1, corpId);
            }
            if (postId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, postId);
            }
            if (localId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, localId);
            }
            return size;
        }

        @Override
        public BBSPostId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input. 8, 16 and 24 are fields 1 to 3 as
                    // varints, each tag being the field number shifted left by 3 plus wire type 0.
                    case 0:
                        return this;
                    case 8:
                        corpId = input.readInt64();
                        break;
                    case 16:
                        postId = input.readInt64();
                        break;
                    case 24:
                        localId = input.readInt64();
                        break;
                    default:
                        // storeUnknownField keeps the raw field so it survives a later writeTo; it
                        // returns false for an end-group tag, which ends this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BBSPostId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed bytes throw InvalidProtocolBufferNanoException; an empty array yields a
            // message with all three ids at 0.
            return MessageNano.mergeFrom(new BBSPostId(), data);
        }
    }

    /** Who wrote a post or comment, under a made-up name when anonymous. */
    public static final class BBSUserInfo extends ExtendableMessageNano<BBSUserInfo> {

        private static volatile BBSUserInfo[] emptyArray;

        /**
         * Written as int64 field 1, so 0 is indistinguishable from no user id.
         */
        public long userId;
        public String name;
        public boolean isAnonymous;
        public String imageUrl;

        public BBSUserInfo() {
            clear();
        }

        /**
         * The same double-checked lazy creation as BBSPostId's; each class has its own array but
         * shares the library's one lock.
         */
        public static BBSUserInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new BBSUserInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public BBSUserInfo clear() {
            userId = 0L;
            // Strings start as "" rather than null. writeTo and computeSerializedSize call equals
            // on them, so they must not be set to null.
            name = "";
            isAnonymous = false;
            imageUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userId != 0L) {
                output.writeInt64(1, userId);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            // A bool is written only when true, costing 2 bytes (tag 24, then 1); false and absent
            // read back the same.
            if (isAnonymous) {
                output.writeBool(3, isAnonymous);
            }
            if (!imageUrl.equals("")) {
                output.writeString(4, imageUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if (!name.equals("")) {
                // computeStringSize counts UTF-8 bytes. For example, a name of "Ann" adds 1 tag
                // byte + 1 length byte + 3 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (isAnonymous) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isAnonymous);
            }
            if (!imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, imageUrl);
            }
            return size;
        }

        @Override
        public BBSUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A scalar tag that appears twice keeps the last value read.
                        userId = input.readInt64();
                        break;
                    // 18 and 34 are fields 2 and 4 with the length-delimited wire type; 24 is
                    // field 3 as a varint.
                    case 18:
                        name = input.readString();
                        break;
                    case 24:
                        isAnonymous = input.readBool();
                        break;
                    case 34:
                        imageUrl = input.readString();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BBSUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSUserInfo(), data);
        }
    }

    /** A picture of a post: a file (type 1, by file id and thumbnail id) or a url (type 0). */
    public static final class BBSPictureInfo extends ExtendableMessageNano<BBSPictureInfo> {

        private static volatile BBSPictureInfo[] emptyArray;

        public int type;
        /**
         * File ids are opaque bytes, kept as read with no decoding.
         */
        public byte[] fileid;
        public byte[] fileidThum;
        public String picUrl;
        public int width;
        public int height;

        public BBSPictureInfo() {
            clear();
        }

        public static BBSPictureInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new BBSPictureInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public BBSPictureInfo clear() {
            type = 0;
            // Byte fields start as the shared EMPTY_BYTES; writeTo reads their length, so they
            // must not be set to null.
            fileid = WireFormatNano.EMPTY_BYTES;
            fileidThum = WireFormatNano.EMPTY_BYTES;
            picUrl = "";
            width = 0;
            height = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            // An empty array is treated as unset and left out, so a zero-length id and a missing
            // one read back the same.
            if (fileid.length != 0) {
                output.writeBytes(2, fileid);
            }
            if (fileidThum.length != 0) {
                output.writeBytes(3, fileidThum);
            }
            if (!picUrl.equals("")) {
                output.writeString(4, picUrl);
            }
            if (width != 0) {
                output.writeInt32(5, width);
            }
            if (height != 0) {
                output.writeInt32(6, height);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (fileid.length != 0) {
                // Worked size: a 20-byte fileid adds 1 tag byte + 1 length byte + 20 = 22.
                size += CodedOutputByteBufferNano.computeBytesSize(2, fileid);
            }
            if (fileidThum.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, fileidThum);
            }
            if (!picUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, picUrl);
            }
            if (width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, width);
            }
            if (height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, height);
            }
            return size;
        }

        @Override
        public BBSPictureInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8, 40 and 48 are fields 1, 5 and 6 as varints; 18, 26 and 34 are fields 2 to
                    // 4, length-delimited.
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        fileid = input.readBytes();
                        break;
                    case 26:
                        fileidThum = input.readBytes();
                        break;
                    case 34:
                        picUrl = input.readString();
                        break;
                    case 40:
                        width = input.readInt32();
                        break;
                    case 48:
                        height = input.readInt32();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh picture from one encoded message; malformed bytes throw
         * InvalidProtocolBufferNanoException.
         */
        public static BBSPictureInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSPictureInfo(), data);
        }
    }

    /** A post's title and text. */
    public static final class PostContent extends ExtendableMessageNano<PostContent> {

        private static volatile PostContent[] emptyArray;

        public String title;
        public String content;

        public PostContent() {
            clear();
        }

        public static PostContent[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostContent[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostContent clear() {
            // Both start as "" so that writeTo can call equals on them; an empty title is not
            // written at all.
            title = "";
            content = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!title.equals("")) {
                output.writeString(1, title);
            }
            if (!content.equals("")) {
                output.writeString(2, content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These tests must match writeTo's, or a parent's length prefix would disagree with
            // the bytes actually emitted.
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, content);
            }
            return size;
        }

        @Override
        public PostContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are fields 1 and 2, both length-delimited; readString decodes them
                    // as UTF-8.
                    case 10:
                        title = input.readString();
                        break;
                    case 18:
                        content = input.readString();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostContent(), data);
        }
    }

    /** A whole post: author, content (a PostContent), pictures, times in seconds, counts, the ids of its deleted comments, flags (1 anonymous) and extra info (a PostCompleteExtraInfo). */
    public static final class PostCompleteInfo extends ExtendableMessageNano<PostCompleteInfo> {

        private static volatile PostCompleteInfo[] emptyArray;

        /**
         * Nested messages stay null until set or parsed; writeTo leaves a null message out.
         */
        public BBSPostId id;
        public BBSUserInfo userInfo;
        /**
         * Kept as the raw bytes read. This class does not decode them, so a caller parses them in
         * a separate step.
         */
        public byte[] content;
        /**
         * Repeated field 4. It starts as BBSPictureInfo's shared empty array, which mergeFrom
         * replaces with a copy and does not write into.
         */
        public BBSPictureInfo[] pictureList;
        public int createTime;
        public int updateTime;
        public int updateSeq;
        public int readCount;
        public int commentCount;
        public boolean isDeleted;
        /**
         * Repeated int64 field 11, starting as the library's empty long array.
         */
        public long[] delList;
        public int flag;
        public int toptype;
        public boolean isPostCreater;
        /**
         * The raw bytes of field 15, likewise left encoded.
         */
        public byte[] extraInfo;

        public PostCompleteInfo() {
            clear();
        }

        /**
         * This class's own empty array, separate from the pictureList default, which comes from
         * BBSPictureInfo.
         */
        public static PostCompleteInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostCompleteInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostCompleteInfo clear() {
            id = null;
            userInfo = null;
            content = WireFormatNano.EMPTY_BYTES;
            // Reusing the shared empty array avoids an allocation per cleared message.
            pictureList = BBSPictureInfo.emptyArray();
            createTime = 0;
            updateTime = 0;
            updateSeq = 0;
            readCount = 0;
            commentCount = 0;
            isDeleted = false;
            delList = WireFormatNano.EMPTY_LONG_ARRAY;
            flag = 0;
            toptype = 0;
            isPostCreater = false;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order, 1 to 15, with the kept unknown fields after
            // them.
            if (id != null) {
                output.writeMessage(1, id);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            if (content.length != 0) {
                output.writeBytes(3, content);
            }
            // Each picture becomes its own field-4 entry in array order; an empty array writes
            // nothing, and an element must not be null.
            for (BBSPictureInfo value : pictureList) {
                output.writeMessage(4, value);
            }
            if (createTime != 0) {
                output.writeInt32(5, createTime);
            }
            if (updateTime != 0) {
                output.writeInt32(6, updateTime);
            }
            if (updateSeq != 0) {
                output.writeInt32(7, updateSeq);
            }
            if (readCount != 0) {
                output.writeInt32(8, readCount);
            }
            if (commentCount != 0) {
                output.writeInt32(9, commentCount);
            }
            if (isDeleted) {
                output.writeBool(10, isDeleted);
            }
            // The ids go out one tag-88 varint each. For example, ids 1, 2 and 3 cost 3 × (1 tag +
            // 1 byte) = 6 bytes.
            for (long value : delList) {
                output.writeInt64(11, value);
            }
            if (flag != 0) {
                output.writeInt32(12, flag);
            }
            if (toptype != 0) {
                output.writeInt32(13, toptype);
            }
            if (isPostCreater) {
                output.writeBool(14, isPostCreater);
            }
            if (extraInfo.length != 0) {
                output.writeBytes(15, extraInfo);
            }
            // Extension values, such as the flags at field numbers 101 to 106, are written here
            // from unknownFieldData.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each branch must match writeTo; a nested id's size includes its own tag and length
            // prefix.
            if (id != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, id);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            if (content.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, content);
            }
            // computeMessageSize covers each picture's tag, length prefix and body, matching the
            // loop in writeTo.
            for (BBSPictureInfo value : pictureList) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, value);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, createTime);
            }
            if (updateTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, updateTime);
            }
            if (updateSeq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, updateSeq);
            }
            if (readCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, readCount);
            }
            if (commentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, commentCount);
            }
            if (isDeleted) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, isDeleted);
            }
            // Sized per element, matching the one-tag-per-id form that writeTo emits.
            for (long value : delList) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, value);
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, flag);
            }
            if (toptype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, toptype);
            }
            if (isPostCreater) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, isPostCreater);
            }
            if (extraInfo.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, extraInfo);
            }
            return size;
        }

        @Override
        public PostCompleteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are message fields 1 and 2; each is created on first sight, and
                    // later entries merge into it.
                    case 10:
                        if (id == null) {
                            id = new BBSPostId();
                        }
                        input.readMessage(id);
                        break;
                    case 18:
                        if (userInfo == null) {
                            userInfo = new BBSUserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    case 26:
                        content = input.readBytes();
                        break;
                    case 34:
                        // Each tag-34 entry grows pictureList by one slot with Arrays.copyOf and
                        // parses into that new last slot, so n pictures copy the array n times.
                        // Arrays.copyOf returns a new array, leaving the shared empty one
                        // untouched.
                        pictureList = java.util.Arrays.copyOf(pictureList, pictureList.length + 1);
                        pictureList[pictureList.length - 1] = new BBSPictureInfo();
                        input.readMessage(pictureList[pictureList.length - 1]);
                        break;
                    case 40:
                        createTime = input.readInt32();
                        break;
                    case 48:
                        updateTime = input.readInt32();
                        break;
                    case 56:
                        updateSeq = input.readInt32();
                        break;
                    case 64:
                        readCount = input.readInt32();
                        break;
                    case 72:
                        commentCount = input.readInt32();
                        break;
                    case 80:
                        isDeleted = input.readBool();
                        break;
                    case 88:
                        // Tag 88 is field 11 as a varint; each id grows delList by one slot in the
                        // same way.
                        delList = java.util.Arrays.copyOf(delList, delList.length + 1);
                        delList[delList.length - 1] = input.readInt64();
                        break;
                    case 96:
                        flag = input.readInt32();
                        break;
                    case 104:
                        toptype = input.readInt32();
                        break;
                    case 112:
                        isPostCreater = input.readBool();
                        break;
                    // 122 is field 15 with the length-delimited wire type: 15 shifted left by 3 is
                    // 120, plus 2.
                    case 122:
                        extraInfo = input.readBytes();
                        break;
                    default:
                        // Tags with no case land here, including the extension fields declared at
                        // the end (808 shifted right by 3 is 101, up to 848 for 106). They are
                        // kept where getExtension finds them.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostCompleteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a full post; content and extraInfo stay as bytes in the result.
            return MessageNano.mergeFrom(new PostCompleteInfo(), data);
        }
    }

    /** A post's changing numbers. */
    public static final class PostMetaInfo extends ExtendableMessageNano<PostMetaInfo> {

        private static volatile PostMetaInfo[] emptyArray;

        /**
         * These fields share names with PostCompleteInfo's but use other field numbers: updateSeq
         * is field 2 here and 7 there, so one message's bytes do not parse as the other.
         */
        public BBSPostId id;
        public int updateSeq;
        public int readCount;
        public int commentCount;
        public boolean isDeleted;

        public PostMetaInfo() {
            clear();
        }

        public static PostMetaInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostMetaInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostMetaInfo clear() {
            id = null;
            updateSeq = 0;
            readCount = 0;
            commentCount = 0;
            isDeleted = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != null) {
                output.writeMessage(1, id);
            }
            if (updateSeq != 0) {
                output.writeInt32(2, updateSeq);
            }
            if (readCount != 0) {
                output.writeInt32(3, readCount);
            }
            if (commentCount != 0) {
                output.writeInt32(4, commentCount);
            }
            // Written only when true, so a reader cannot tell false from absent.
            if (isDeleted) {
                output.writeBool(5, isDeleted);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, id);
            }
            if (updateSeq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, updateSeq);
            }
            if (readCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, readCount);
            }
            if (commentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, commentCount);
            }
            if (isDeleted) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isDeleted);
            }
            return size;
        }

        @Override
        public PostMetaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is the id message as field 1; 16, 24, 32 and 40 are fields 2 to 5 as
                    // varints.
                    case 10:
                        // The id is created on the first field-1 entry, and later entries merge
                        // into it.
                        if (id == null) {
                            id = new BBSPostId();
                        }
                        input.readMessage(id);
                        break;
                    case 16:
                        updateSeq = input.readInt32();
                        break;
                    case 24:
                        readCount = input.readInt32();
                        break;
                    case 32:
                        commentCount = input.readInt32();
                        break;
                    case 40:
                        isDeleted = input.readBool();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostMetaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostMetaInfo(), data);
        }
    }

    /** A comment's id: its post and number (numbers count from 1). */
    public static final class PostCommentId extends ExtendableMessageNano<PostCommentId> {

        private static volatile PostCommentId[] emptyArray;

        /**
         * The post id nests as a message, so a comment id carries the post's corpId and postId
         * with it.
         */
        public BBSPostId postId;
        public long commentId;
        public long localId;

        public PostCommentId() {
            clear();
        }

        public static PostCommentId[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostCommentId[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostCommentId clear() {
            postId = null;
            commentId = 0L;
            localId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (postId != null) {
                output.writeMessage(1, postId);
            }
            // A commentId of 0 is not written, so a reader sees 0 whether or not it was set.
            if (commentId != 0L) {
                output.writeInt64(2, commentId);
            }
            if (localId != 0L) {
                output.writeInt64(3, localId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (postId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, postId);
            }
            // Worked size: commentId 1 adds 1 tag byte + 1 varint byte = 2, and a nested postId
            // with corpId 5 adds 1 + 1 + 2 = 4, for 6 in all.
            if (commentId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, commentId);
            }
            if (localId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, localId);
            }
            return size;
        }

        @Override
        public PostCommentId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Created on the first field-1 entry; further field-1 entries merge into
                        // the same BBSPostId.
                        if (postId == null) {
                            postId = new BBSPostId();
                        }
                        input.readMessage(postId);
                        break;
                    case 16:
                        commentId = input.readInt64();
                        break;
                    case 24:
                        localId = input.readInt64();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostCommentId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentId(), data);
        }
    }

    /** A comment: author, text, time in seconds, flags (1 anonymous, 2 by the post's author, 4 pinned) and the comment or user it replies to. */
    public static final class PostCommentInfo extends ExtendableMessageNano<PostCommentInfo> {

        private static volatile PostCommentInfo[] emptyArray;

        public PostCommentId id;
        public BBSUserInfo userInfo;
        public String content;
        public int createTime;
        public int flag;
        public boolean isCommentCreater;
        /**
         * Of this same type, so a comment can nest the comment it answers. writeTo,
         * computeSerializedSize and mergeFrom recurse down that chain.
         */
        public PostCommentInfo hostCommentInfo;
        public BBSUserInfo hostUser;

        public PostCommentInfo() {
            clear();
        }

        public static PostCommentInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostCommentInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostCommentInfo clear() {
            id = null;
            userInfo = null;
            // content starts as "" because writeTo calls equals on it; it must not be set to null.
            content = "";
            createTime = 0;
            flag = 0;
            isCommentCreater = false;
            hostCommentInfo = null;
            hostUser = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != null) {
                output.writeMessage(1, id);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            if (!content.equals("")) {
                output.writeString(3, content);
            }
            if (createTime != 0) {
                output.writeInt32(4, createTime);
            }
            if (flag != 0) {
                output.writeInt32(5, flag);
            }
            if (isCommentCreater) {
                output.writeBool(6, isCommentCreater);
            }
            // The nested comment writes its own nested comment, if any, before the outer write
            // moves on to hostUser.
            if (hostCommentInfo != null) {
                output.writeMessage(7, hostCommentInfo);
            }
            if (hostUser != null) {
                output.writeMessage(8, hostUser);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, id);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, content);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, createTime);
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, flag);
            }
            if (isCommentCreater) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, isCommentCreater);
            }
            if (hostCommentInfo != null) {
                // computeMessageSize asks the nested comment for its size, which in turn
                // recomputes the sizes of its own nested messages.
                size += CodedOutputByteBufferNano.computeMessageSize(7, hostCommentInfo);
            }
            if (hostUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, hostUser);
            }
            return size;
        }

        @Override
        public PostCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10, 18, 58 and 66 are message fields 1, 2, 7 and 8; 26 is the string field
                    // 3; 32, 40 and 48 are varint fields 4 to 6.
                    case 10:
                        if (id == null) {
                            id = new PostCommentId();
                        }
                        input.readMessage(id);
                        break;
                    case 18:
                        if (userInfo == null) {
                            userInfo = new BBSUserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    case 26:
                        content = input.readString();
                        break;
                    case 32:
                        createTime = input.readInt32();
                        break;
                    case 40:
                        flag = input.readInt32();
                        break;
                    case 48:
                        isCommentCreater = input.readBool();
                        break;
                    case 58:
                        // A fresh PostCommentInfo is made on first sight of field 7 and filled
                        // through readMessage, which recurses into this same mergeFrom.
                        if (hostCommentInfo == null) {
                            hostCommentInfo = new PostCommentInfo();
                        }
                        input.readMessage(hostCommentInfo);
                        break;
                    case 66:
                        if (hostUser == null) {
                            hostUser = new BBSUserInfo();
                        }
                        input.readMessage(hostUser);
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentInfo(), data);
        }
    }

    /** A notice to the user about a comment on a post. */
    public static final class BBSNoticeRecord extends ExtendableMessageNano<BBSNoticeRecord> {

        private static volatile BBSNoticeRecord[] emptyArray;

        /**
         * The one comment the notice wraps; it is null until set or parsed, and left out of
         * writeTo while null.
         */
        public PostCommentInfo comment;

        public BBSNoticeRecord() {
            clear();
        }

        public static BBSNoticeRecord[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new BBSNoticeRecord[0];
                    }
                }
            }
            return emptyArray;
        }

        public BBSNoticeRecord clear() {
            comment = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (comment != null) {
                output.writeMessage(1, comment);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (comment != null) {
                // Worked size: a comment encoding to 10 bytes adds 1 tag + 1 length + 10 = 12.
                size += CodedOutputByteBufferNano.computeMessageSize(1, comment);
            }
            return size;
        }

        @Override
        public BBSNoticeRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited; later entries merge into the same
                    // comment.
                    case 10:
                        if (comment == null) {
                            comment = new PostCommentInfo();
                        }
                        input.readMessage(comment);
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BBSNoticeRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSNoticeRecord(), data);
        }
    }

    /** A link a post carries. */
    public static final class PostLinkInfo extends ExtendableMessageNano<PostLinkInfo> {

        private static volatile PostLinkInfo[] emptyArray;

        /**
         * Title and url are kept as bytes rather than String, so parsing does no UTF-8 decoding
         * and a caller decodes them.
         */
        public byte[] linkTitle;
        public byte[] linkUrl;

        public PostLinkInfo() {
            clear();
        }

        public static PostLinkInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostLinkInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostLinkInfo clear() {
            linkTitle = WireFormatNano.EMPTY_BYTES;
            linkUrl = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty array counts as unset and is left out.
            if (linkTitle.length != 0) {
                output.writeBytes(1, linkTitle);
            }
            if (linkUrl.length != 0) {
                output.writeBytes(2, linkUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (linkTitle.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, linkTitle);
            }
            if (linkUrl.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, linkUrl);
            }
            return size;
        }

        @Override
        public PostLinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are fields 1 and 2, both length-delimited.
                    case 10:
                        linkTitle = input.readBytes();
                        break;
                    case 18:
                        linkUrl = input.readBytes();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostLinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // This is the value type that the pOSTLINKINFO extension reads out of
            // PostCompleteExtraInfo.
            return MessageNano.mergeFrom(new PostLinkInfo(), data);
        }
    }

    /** The extra info of a post, which carries its link (extension pOSTLINKINFO). */
    public static final class PostCompleteExtraInfo extends ExtendableMessageNano<PostCompleteExtraInfo> {

        private static volatile PostCompleteExtraInfo[] emptyArray;


        /**
         * With no fields of its own, this message carries its content only in unknownFieldData.
         */
        public PostCompleteExtraInfo() {
            clear();
        }

        public static PostCompleteExtraInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PostCompleteExtraInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public PostCompleteExtraInfo clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only super.writeTo runs, which writes back whatever unknownFieldData holds, such as
            // the field-101 link.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size is just that of the kept unknown fields and extensions.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PostCompleteExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every tag other than 0 goes to storeUnknownField, so field 101 (tag 810,
                        // length-delimited) stays here for pOSTLINKINFO to decode.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostCompleteExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parsing an empty array gives a message with nothing kept.
            return MessageNano.mergeFrom(new PostCompleteExtraInfo(), data);
        }
    }

    /** How a post is shared as a link. */
    public static final class BBSPostShareInfo extends ExtendableMessageNano<BBSPostShareInfo> {

        private static volatile BBSPostShareInfo[] emptyArray;

        /**
         * All four fields are raw bytes, left undecoded by parsing.
         */
        public byte[] url;
        public byte[] imageUrl;
        public byte[] title;
        public byte[] description;

        public BBSPostShareInfo() {
            clear();
        }

        public static BBSPostShareInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new BBSPostShareInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public BBSPostShareInfo clear() {
            url = WireFormatNano.EMPTY_BYTES;
            imageUrl = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each empty array is left out, and the rest go out as fields 1 to 4 in order.
            if (url.length != 0) {
                output.writeBytes(1, url);
            }
            if (imageUrl.length != 0) {
                output.writeBytes(2, imageUrl);
            }
            if (title.length != 0) {
                output.writeBytes(3, title);
            }
            if (description.length != 0) {
                output.writeBytes(4, description);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked size: a 30-byte url adds 1 tag byte + 1 length byte + 30 = 32.
            if (url.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, url);
            }
            if (imageUrl.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, imageUrl);
            }
            if (title.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, title);
            }
            if (description.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, description);
            }
            return size;
        }

        @Override
        public BBSPostShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10, 18, 26 and 34 are fields 1 to 4, all length-delimited.
                    case 10:
                        url = input.readBytes();
                        break;
                    case 18:
                        imageUrl = input.readBytes();
                        break;
                    case 26:
                        title = input.readBytes();
                        break;
                    case 34:
                        description = input.readBytes();
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BBSPostShareInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSPostShareInfo(), data);
        }
    }

    /** Whether the post's row is marked in blue. */
    public static final Extension<PostCompleteInfo, Boolean> sHOWBLUEBAR =
            Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 808L);

    /** Whether the post is pinned on top, strongly. */
    public static final Extension<PostCompleteInfo, Boolean> sETTOPSTRONG =
            Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 816L);

    /** Whether the post is pinned on top. */
    public static final Extension<PostCompleteInfo, Boolean> sETTOPWEAK =
            Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 824L);

    /** When the post's link was set, in seconds. */
    public static final Extension<PostCompleteInfo, Integer> lINKTIME =
            Extension.createPrimitiveTyped(Extension.TYPE_INT32, Integer.class, 832L);

    /** Whether the unread comments reply to the user. */
    public static final Extension<PostCompleteInfo, Boolean> uNREADCONTAINREPLYME =
            Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 840L);

    /** How many comments the user has not read. */
    public static final Extension<PostCompleteInfo, Integer> uNREADCOUNT =
            Extension.createPrimitiveTyped(Extension.TYPE_INT32, Integer.class, 848L);

    /** The link of a post. */
    public static final Extension<PostCompleteExtraInfo, PostLinkInfo> pOSTLINKINFO =
            Extension.createMessageTyped(Extension.TYPE_MESSAGE, PostLinkInfo.class, 810L);

    /**
     * The class only holds the messages and extensions; the private constructor stops anyone from
     * making an instance.
     */
    private ColleagueBbsProtocol() {
    }
}
