/*
 * Defines the protobuf-nano message classes of the contact protocol. Each class maps one message
 * to public fields: callers set those fields, then serialize with the inherited toByteArray, or
 * rebuild a message from bytes with the static parseFrom where the class has one. writeTo and
 * computeSerializedSize test the same conditions for the same fields, so a zero, empty or null
 * value is never written and reads back as the default. mergeFrom loops over wire tags until
 * readTag returns 0. Nested types form chains: GetContactByQrcodeRsp holds WeixinInfoByQrcode,
 * which holds WxInfo; GetTopRecommWxFriendRsp holds TopRecommWxFriendExtra; ContactRemarkInfo
 * holds repeated Common.RemarkPhoneInfo entries.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The contact protocol's messages: a friend's multi-part data, recommendations and cards by QR code. */
public final class Contact {

    /**
     * Only holds the nested message classes, so the private constructor keeps it from being
     * instantiated.
     */
    private Contact() {
    }

    /**
     * Pairs an int type (field 1) with raw bytes (field 2); the bytes are carried as they are and
     * never interpreted here.
     */
    public static final class MultiData extends MessageNano {

        /**
         * Zero-length array shared by every caller; volatile so the double-checked creation below
         * publishes it fully to other threads.
         */
        private static volatile MultiData[] _emptyArray;

        /**
         * Creates the array once under the library-wide lazy-init lock. The second null check
         * inside the lock stops two racing threads from each making one, and an empty array cannot
         * be changed by whoever receives it.
         */
        public static MultiData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, a varint int32; 0 is the default and is not written, so a receiver cannot tell
         * 0 from absent.
         */
        public int type;
        /**
         * Field 2; an empty array is the default and is left off the wire.
         */
        public byte[] content;

        public MultiData() {
            // Takes its defaults from clear, so a new message and a cleared one are identical.
            clear();
        }

        /**
         * Resets to defaults and returns this for chaining; cachedSize -1 marks the size as
         * unknown, so the next getSerializedSize recomputes it instead of reusing a stale value.
         */
        public MultiData clear() {
            type = 0;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order and skips defaults; if these tests differ from
         * computeSerializedSize, the length prefix a parent writes for this message would not
         * match the bytes that follow it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // Compares contents rather than identity, so any zero-length array is skipped, not
            // only the shared constant.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: type 5 and 3 content bytes give 2 + 5 = 7 bytes, that is one tag byte and
            // one value byte, then one tag byte, one length byte and the 3 bytes.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                // A negative type is sign-extended to a 10-byte varint, so it costs 11 bytes with
                // its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        /**
         * Fields that are not seen keep their current values, so merging into a used object mixes
         * old and new data; readTag returns 0 at the end of the input or at the end of the
         * enclosing message's length.
         */
        @Override
        public MultiData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint), 1 << 3 | 0; a repeated
                    // occurrence overwrites the earlier value.
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited), 2 << 3 | 2.
                    case 18: {
                        this.content = input.readBytes();
                        break;
                    }
                    default:
                        // Any other tag is skipped by its wire type and dropped, so it is lost on
                        // re-serializing; parseUnknownField returns false on an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole buffer into a fresh message; malformed or truncated data throws
         * InvalidProtocolBufferNanoException instead of returning a partial result.
         */
        public static MultiData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiData(), data);
        }
    }

    /**
     * Pairs a vid (field 1, uint64) with an int flag (field 2), using the same encode and decode
     * pattern as MultiData.
     */
    public static final class MultiDataContact extends MessageNano {

        private static volatile MultiDataContact[] _emptyArray;

        /**
         * The same lazily created shared empty array as in MultiData, with its own cache for this
         * type.
         */
        public static MultiDataContact[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiDataContact[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Written as uint64, so a negative Java long goes out as its unsigned 64-bit pattern in 10
         * bytes; vid 300 costs 1 tag byte plus 2 varint bytes, 3 in all.
         */
        public long vid;
        /**
         * Field 2 as int32, read under tag 16 (2 << 3 | 0).
         */
        public int flag;

        public MultiDataContact() {
            clear();
        }

        public MultiDataContact clear() {
            vid = 0L;
            flag = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.flag != 0) {
                output.writeInt32(2, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.flag);
            }
            return size;
        }

        @Override
        public MultiDataContact mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readUInt64 returns the raw 64 bits in a long, so values above
                        // Long.MAX_VALUE come back negative.
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.flag = input.readInt32();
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

        public static MultiDataContact parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiDataContact(), data);
        }
    }

    /** The login user's remark of a contact: the remark text and the phone numbers noted with it. */
    public static final class ContactRemarkInfo extends MessageNano {

        /**
         * Field 1, a UTF-8 string; "" is the default and is not written.
         */
        public String remark;
        /**
         * Repeated field 2: each element goes out as its own length-delimited entry under the same
         * tag.
         */
        public Common.RemarkPhoneInfo[] remarkPhone;

        /**
         * Sets the defaults directly; the repeated field starts as a fresh zero-length array.
         */
        public ContactRemarkInfo() {
            remark = "";
            remarkPhone = new Common.RemarkPhoneInfo[0];
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.remark.equals("")) {
                output.writeString(1, this.remark);
            }
            // A null array and null elements are both skipped, so the count a receiver gets can be
            // smaller than this array's length.
            if (this.remarkPhone != null) {
                for (Common.RemarkPhoneInfo element : this.remarkPhone) {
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
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.remark);
            }
            // Skips exactly the same null entries as writeTo, so the computed size matches the
            // bytes written.
            if (this.remarkPhone != null) {
                for (Common.RemarkPhoneInfo element : this.remarkPhone) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ContactRemarkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.remark = input.readString();
                        break;
                    // Each entry is appended by copying the array into one a slot longer, so n
                    // entries copy the array n times; entries keep their order on the wire.
                    case 18: {
                        Common.RemarkPhoneInfo element = new Common.RemarkPhoneInfo();
                        // readMessage reads the length prefix and limits the nested mergeFrom to
                        // those bytes, so the element cannot run into the next field.
                        input.readMessage(element);
                        // Appends rather than replaces, so merging into an object that already has
                        // entries adds to them.
                        this.remarkPhone = java.util.Arrays.copyOf(this.remarkPhone, this.remarkPhone.length + 1);
                        this.remarkPhone[this.remarkPhone.length - 1] = element;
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
    }

    /** A messenger account's nickname and avatar. */
    public static final class WxInfo extends MessageNano {

        /**
         * Field 1, a string; "" is not sent.
         */
        public String nickname;
        /**
         * Field 2, a string; "" is not sent.
         */
        public String avatar;

        public WxInfo() {
            nickname = "";
            avatar = "";
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.nickname.equals("")) {
                output.writeString(1, this.nickname);
            }
            if (!this.avatar.equals("")) {
                output.writeString(2, this.avatar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: nickname "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatar);
            }
            return size;
        }

        /**
         * The same tag loop as above, written as an if chain; tags 10 and 18 are fields 1 and 2,
         * both length-delimited.
         */
        @Override
        public WxInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.nickname = input.readString();
                } else if (tag == 18) {
                    this.avatar = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The messenger account bound to a user (vid), as the contact service caches it. */
    public static final class VidWxInfoItem extends MessageNano {

        public long vid;
        public WxInfo wxinfo;

        /**
         * vid starts at 0 and wxinfo at null by Java field defaults, so a new item writes nothing.
         */
        public VidWxInfoItem() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            // Only null is omitted; an empty but non-null WxInfo is still written as a tag and a
            // zero length, 2 bytes, so the receiver sees it as present.
            if (this.wxinfo != null) {
                output.writeMessage(2, this.wxinfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.wxinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.wxinfo);
            }
            return size;
        }

        @Override
        public VidWxInfoItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    // A second field 2 replaces the earlier WxInfo with a fresh one instead of
                    // merging into it.
                    this.wxinfo = new WxInfo();
                    input.readMessage(this.wxinfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The texts of the messenger-friend recommendation screen: its title, subtitle, button and red-packet info. */
    public static final class TopRecommWxFriendExtra extends MessageNano {

        /**
         * Title, subtitle and button text travel as raw bytes, not strings, so no UTF-8 decoding
         * happens here.
         */
        public byte[] title;
        public byte[] subtitle;
        public byte[] actbtntitle;
        /**
         * Field 4, the only string of the four fields.
         */
        public String itilHbinfo;

        public TopRecommWxFriendExtra() {
            title = WireFormatNano.EMPTY_BYTES;
            subtitle = WireFormatNano.EMPTY_BYTES;
            actbtntitle = WireFormatNano.EMPTY_BYTES;
            itilHbinfo = "";
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Tests length rather than Arrays.equals, but the effect is the same: any empty array
            // is skipped.
            if (this.title.length > 0) {
                output.writeBytes(1, this.title);
            }
            if (this.subtitle.length > 0) {
                output.writeBytes(2, this.subtitle);
            }
            if (this.actbtntitle.length > 0) {
                output.writeBytes(3, this.actbtntitle);
            }
            if (!this.itilHbinfo.equals("")) {
                output.writeString(4, this.itilHbinfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.title.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (this.subtitle.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.subtitle);
            }
            if (this.actbtntitle.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.actbtntitle);
            }
            if (!this.itilHbinfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.itilHbinfo);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4, each with wire type 2 (n << 3 | 2); later
         * occurrences overwrite earlier ones.
         */
        @Override
        public TopRecommWxFriendExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.subtitle = input.readBytes();
                } else if (tag == 26) {
                    this.actbtntitle = input.readBytes();
                } else if (tag == 34) {
                    this.itilHbinfo = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Fresh-message parse; malformed input throws instead of returning partial data.
         */
        public static TopRecommWxFriendExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopRecommWxFriendExtra(), data);
        }
    }

    /** The server's messenger-friend recommendation: the counts by recommendation type and the screen's texts. */
    public static final class GetTopRecommWxFriendRsp extends MessageNano {

        /**
         * Opaque bytes here; this class does not decode the counts inside.
         */
        public byte[] recommendTypeCnt;
        /**
         * Left null by the constructor and when absent on the wire, so readers must check before
         * use.
         */
        public TopRecommWxFriendExtra extra;

        public GetTopRecommWxFriendRsp() {
            recommendTypeCnt = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.recommendTypeCnt.length > 0) {
                output.writeBytes(1, this.recommendTypeCnt);
            }
            if (this.extra != null) {
                output.writeMessage(2, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.recommendTypeCnt.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.recommendTypeCnt);
            }
            if (this.extra != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.extra);
            }
            return size;
        }

        @Override
        public GetTopRecommWxFriendRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.recommendTypeCnt = input.readBytes();
                } else if (tag == 18) {
                    // Replaces any earlier extra with a new object rather than merging, as the
                    // other nested reads do.
                    this.extra = new TopRecommWxFriendExtra();
                    input.readMessage(this.extra);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetTopRecommWxFriendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTopRecommWxFriendRsp(), data);
        }
    }

    /** The messenger user a profile code stands for: its vid here (0 when it has none) and its account's info. */
    public static final class WeixinInfoByQrcode extends MessageNano {

        public long vid;
        public WxInfo wxinfo;

        public WeixinInfoByQrcode() {
            clear();
        }

        /**
         * Drops the reference to the nested WxInfo rather than clearing that object, so a WxInfo
         * shared with another message is left untouched.
         */
        public WeixinInfoByQrcode clear() {
            vid = 0L;
            wxinfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The int literal 0 widens to 0L, so this is the same test the other classes write as
            // 0L.
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (this.wxinfo != null) {
                output.writeMessage(2, this.wxinfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.wxinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.wxinfo);
            }
            return size;
        }

        @Override
        public WeixinInfoByQrcode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    // The nested read is bounded by its length prefix; a repeated field 2 replaces
                    // the earlier WxInfo.
                    this.wxinfo = new WxInfo();
                    input.readMessage(this.wxinfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WeixinInfoByQrcode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeixinInfoByQrcode(), data);
        }
    }

    /** Asks who a messenger profile code stands for (type 3: a friend request to handle, 4: a friend to add). */
    public static final class GetContactByQrcodeReq extends MessageNano {

        /**
         * Field 1, the code's raw bytes; an empty array is not sent.
         */
        public byte[] profileCode;
        /**
         * Field 2; 0 leaves the field off the wire, so the server receives no type at all.
         */
        public int type;

        public GetContactByQrcodeReq() {
            clear();
        }

        /**
         * Resets to defaults and invalidates the cached size, so the same request object can be
         * refilled and re-sent.
         */
        public GetContactByQrcodeReq clear() {
            profileCode = WireFormatNano.EMPTY_BYTES;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.profileCode.length > 0) {
                output.writeBytes(1, this.profileCode);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.profileCode.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.profileCode);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        @Override
        public GetContactByQrcodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.profileCode = input.readBytes();
                } else if (tag == 16) {
                    this.type = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Fresh-message parse of a request, which is useful where the same bytes must be read
         * back.
         */
        public static GetContactByQrcodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetContactByQrcodeReq(), data);
        }
    }

    /** The messenger user of the code, and how the login user and it are friends (2: it asked). */
    public static final class GetContactByQrcodeRsp extends MessageNano {

        /**
         * Null when the response carries no user, so readers must check before use.
         */
        public WeixinInfoByQrcode weixinInfo;
        /**
         * Field 2; 0 is the default and reads the same as absent.
         */
        public int friendType;

        public GetContactByQrcodeRsp() {
            clear();
        }

        public GetContactByQrcodeRsp clear() {
            weixinInfo = null;
            friendType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.weixinInfo != null) {
                output.writeMessage(1, this.weixinInfo);
            }
            if (this.friendType != 0) {
                output.writeInt32(2, this.friendType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.weixinInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.weixinInfo);
            }
            if (this.friendType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.friendType);
            }
            return size;
        }

        @Override
        public GetContactByQrcodeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Two levels of nesting: this read and WeixinInfoByQrcode's own read of WxInfo
                    // each set their own length limit.
                    this.weixinInfo = new WeixinInfoByQrcode();
                    input.readMessage(this.weixinInfo);
                } else if (tag == 16) {
                    this.friendType = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses the server's reply bytes; truncated nested lengths throw
         * InvalidProtocolBufferNanoException.
         */
        public static GetContactByQrcodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetContactByQrcodeRsp(), data);
        }
    }
}
