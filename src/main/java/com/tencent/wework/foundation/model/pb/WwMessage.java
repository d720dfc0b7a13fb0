/*
 * Defines four protocol buffer nano message types, each with public fields, a clear() that resets
 * them to defaults, a writeTo/computeSerializedSize pair that encode them, and a mergeFrom that
 * decodes them by wire tag. Callers turn bytes into an object through the static parseFrom, which
 * hands a fresh instance to MessageNano.mergeFrom, and that in turn calls the instance's
 * mergeFrom. A field still at its default (zero, empty string or a zero-length byte array) is left
 * out on write, so it decodes back to that same default. Three of the types also hand out one
 * shared zero-length array of themselves, created lazily under the library's lock.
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
 * Only a namespace for the nested message types; it carries no state of its own.
 */
public final class WwMessage {

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private WwMessage() {
    }

    /**
     * Fifteen fields, numbered 1 to 15 on the wire in the order they are declared below.
     */
    public static final class Message extends MessageNano {

        /**
         * Marked volatile so the double-checked read in emptyArray() sees a fully built array once
         * another thread has published it.
         */
        private static volatile Message[] _emptyArray;

        /**
         * Double-checked locking: the unlocked check skips the lock once the array exists, and the
         * second check inside the lock stops two racing threads from each creating one, so every
         * call returns the same instance.
         */
        public static Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Message[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long conversationId;
        public long sender;
        public int contentType;
        /**
         * Byte fields default to the shared WireFormatNano.EMPTY_BYTES; writeTo compares by
         * content, so any zero-length array counts as unset.
         */
        public byte[] content;
        /**
         * Encoded and decoded as uint32 but held in a Java int, so a wire value above
         * Integer.MAX_VALUE reads back as negative.
         */
        public int sendTime;
        public int convType;
        /**
         * id, remoteId and seq are uint64 on the wire but stored in signed longs; values above
         * Long.MAX_VALUE appear negative here.
         */
        public long id;
        public long remoteId;
        public long seq;
        /**
         * writeTo and computeSerializedSize call url.equals, so url must not be null when the
         * message is written.
         */
        public String url;
        public int flag;
        public byte[] appinfo;
        public byte[] fakeCollectionMsgAppinfo;
        public int state;
        public byte[] extras;

        /**
         * Running clear() here means no field of a new object starts out null.
         */
        public Message() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks any earlier size as stale, so the next size request
         * recomputes it; returning this allows chained calls.
         */
        public Message clear() {
            conversationId = 0L;
            sender = 0L;
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            sendTime = 0;
            convType = 0;
            id = 0L;
            remoteId = 0L;
            seq = 0L;
            url = "";
            flag = 0;
            appinfo = WireFormatNano.EMPTY_BYTES;
            fakeCollectionMsgAppinfo = WireFormatNano.EMPTY_BYTES;
            state = 0;
            extras = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.conversationId != 0L) {
                output.writeInt64(1, this.conversationId);
            }
            if (this.sender != 0L) {
                output.writeInt64(2, this.sender);
            }
            if (this.contentType != 0) {
                output.writeInt32(3, this.contentType);
            }
            // A content-based comparison, so an empty array that is not the shared constant is
            // still skipped.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.content);
            }
            if (this.sendTime != 0) {
                output.writeUInt32(5, this.sendTime);
            }
            if (this.convType != 0) {
                output.writeInt32(6, this.convType);
            }
            if (this.id != 0L) {
                output.writeUInt64(7, this.id);
            }
            if (this.remoteId != 0L) {
                output.writeUInt64(8, this.remoteId);
            }
            if (this.seq != 0L) {
                output.writeUInt64(9, this.seq);
            }
            if (!this.url.equals("")) {
                output.writeString(10, this.url);
            }
            if (this.flag != 0) {
                output.writeInt32(11, this.flag);
            }
            if (!java.util.Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.appinfo);
            }
            if (!java.util.Arrays.equals(this.fakeCollectionMsgAppinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.fakeCollectionMsgAppinfo);
            }
            if (this.state != 0) {
                output.writeInt32(14, this.state);
            }
            if (!java.util.Arrays.equals(this.extras, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.extras);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.conversationId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.conversationId);
            }
            if (this.sender != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sender);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.contentType);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.content);
            }
            if (this.sendTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.sendTime);
            }
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.convType);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.id);
            }
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.remoteId);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.seq);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.url);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.flag);
            }
            if (!java.util.Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.appinfo);
            }
            if (!java.util.Arrays.equals(this.fakeCollectionMsgAppinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.fakeCollectionMsgAppinfo);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.state);
            }
            if (!java.util.Arrays.equals(this.extras, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.extras);
            }
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is fieldNumber << 3 | wireType: 8 is field 1 as a varint (1 << 3 | 0),
                // and 34 is field 4 length-delimited (4 << 3 | 2). A tag of 0 means the input is
                // exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.conversationId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.sender = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.contentType = input.readInt32();
                        break;
                    }
                    // 34 = 4 << 3 | 2: field 4 with length-delimited wire type, as byte fields
                    // use.
                    case 34: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.sendTime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.convType = input.readInt32();
                        break;
                    }
                    // 56 = 7 << 3 | 0: field 7 as a varint, read unsigned.
                    case 56: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 64: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.seq = input.readUInt64();
                        break;
                    }
                    // 82 = 10 << 3 | 2: field 10 as a length-delimited string.
                    case 82: {
                        this.url = input.readString();
                        break;
                    }
                    case 88: {
                        this.flag = input.readInt32();
                        break;
                    }
                    case 98: {
                        this.appinfo = input.readBytes();
                        break;
                    }
                    case 106: {
                        this.fakeCollectionMsgAppinfo = input.readBytes();
                        break;
                    }
                    case 112: {
                        this.state = input.readInt32();
                        break;
                    }
                    // 122 = 15 << 3 | 2, the last field number this type knows.
                    case 122: {
                        this.extras = input.readBytes();
                        break;
                    }
                    // Unknown field numbers are skipped, not stored; parseUnknownField returns
                    // false on an end-group tag, and parsing stops there with the fields read so
                    // far.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a fresh instance so every field not in data keeps its default; malformed
         * bytes raise InvalidProtocolBufferNanoException.
         */
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }
    }

    /** The app a message was shared from: its ids, the device info, its icon and name. */
    public static final class ExtraSourceApp extends MessageNano {

        /**
         * appid, agentid, iconurl and name default to "" and are compared with equals during
         * writing, so none may be null then.
         */
        public String appid;
        public String agentid;
        public int devinfo;
        public String iconurl;
        public String name;

        /**
         * clear() sets every string to "" so a new object is writable at once.
         */
        public ExtraSourceApp() {
            clear();
        }

        /**
         * Resets the five fields and invalidates the cached size.
         */
        public ExtraSourceApp clear() {
            appid = "";
            agentid = "";
            devinfo = 0;
            iconurl = "";
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appid.equals("")) {
                output.writeString(1, this.appid);
            }
            if (!this.agentid.equals("")) {
                output.writeString(2, this.agentid);
            }
            if (this.devinfo != 0) {
                output.writeInt32(3, this.devinfo);
            }
            if (!this.iconurl.equals("")) {
                output.writeString(4, this.iconurl);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
            }
            if (!this.agentid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.agentid);
            }
            if (this.devinfo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.devinfo);
            }
            if (!this.iconurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.iconurl);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
            }
            return size;
        }

        @Override
        public ExtraSourceApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.appid = input.readString();
                } else if (tag == 18) {
                    this.agentid = input.readString();
                } else if (tag == 24) {
                    this.devinfo = input.readInt32();
                } else if (tag == 34) {
                    this.iconurl = input.readString();
                } else if (tag == 42) {
                    this.name = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a whole byte array into a new instance, throwing on malformed input.
         */
        public static ExtraSourceApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraSourceApp(), data);
        }
    }

    /**
     * Carries one length-delimited byte field, number 1.
     */
    public static final class VoiceTransInfo extends MessageNano {

        /**
         * volatile for the same double-checked lazy creation as Message.
         */
        private static volatile VoiceTransInfo[] _emptyArray;

        public static VoiceTransInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceTransInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty byte array; an empty value is not written.
         */
        public byte[] transText;

        public VoiceTransInfo() {
            clear();
        }

        /**
         * Resets transText and marks the cached size stale.
         */
        public VoiceTransInfo clear() {
            transText = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compares by content, so any zero-length array leaves nothing in the output.
            if (!java.util.Arrays.equals(this.transText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.transText);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // transText of 3 bytes adds 5: a tag byte, a length byte and the three data bytes.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.transText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.transText);
            }
            return size;
        }

        @Override
        public VoiceTransInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2, the length-delimited tag for field 1.
                    case 10: {
                        this.transText = input.readBytes();
                        break;
                    }
                    // Any other tag is skipped, so newer fields in the input are ignored here.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Returns a new instance filled from data, or throws on malformed bytes.
         */
        public static VoiceTransInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceTransInfo(), data);
        }
    }

    /**
     * Five fields numbered 1 to 5: two ints, two strings and one long.
     */
    public static final class MessageMarket extends MessageNano {

        public int msgType;

        public String title;

        public String desc;

        /**
         * Written as int64, so a negative typeFlag takes a 10-byte varint.
         */
        public long typeFlag;

        public int registerFrom;

        /**
         * Same lazily created, shared zero-length array as the other two types.
         */
        private static volatile MessageMarket[] _emptyArray;

        public static MessageMarket[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageMarket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MessageMarket() {
            clear();
        }

        /**
         * Resets every field to its default and invalidates the cached size.
         */
        public MessageMarket clear() {
            msgType = 0;
            title = "";
            desc = "";
            typeFlag = 0L;
            registerFrom = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (msgType != 0) {
                output.writeInt32(1, msgType);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (!desc.equals("")) {
                output.writeString(3, desc);
            }
            if (typeFlag != 0L) {
                output.writeInt64(4, typeFlag);
            }
            if (registerFrom != 0) {
                output.writeInt32(5, registerFrom);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must match writeTo. For example, msgType = 300 adds 3 bytes: a tag byte and a 2-byte
            // varint, since 300 exceeds 127.
            int size = super.computeSerializedSize();
            if (msgType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, msgType);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, desc);
            }
            if (typeFlag != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, typeFlag);
            }
            if (registerFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, registerFrom);
            }
            return size;
        }

        @Override
        public MessageMarket mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // 8 = 1 << 3 | 0, 18 = 2 << 3 | 2, 26 = 3 << 3 | 2, 32 = 4 << 3 | 0 and 40 = 5 <<
                // 3 | 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        msgType = input.readInt32();
                        break;
                    case 18:
                        title = input.readString();
                        break;
                    case 26:
                        desc = input.readString();
                        break;
                    case 32:
                        typeFlag = input.readInt64();
                        break;
                    case 40:
                        registerFrom = input.readInt32();
                        break;
                    default:
                        // Skips unrecognised fields, ending early only when parseUnknownField
                        // reports an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh MessageMarket from data through the shared MessageNano path.
         */
        public static MessageMarket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageMarket(), data);
        }
    }
}
