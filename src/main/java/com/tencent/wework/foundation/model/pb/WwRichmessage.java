/*
 * Defines the nano protobuf messages that make up chat content: a generic Message that pairs a
 * content type with raw bytes, RichMessage as a list of those, and files, videos, links,
 * locations, emotions, forwarded messages, cards and notices. Each type writes with writeTo and
 * leaves out fields still at their default. computeSerializedSize must count exactly the same
 * fields, because its result becomes the length prefix when a message is nested. mergeFrom reads
 * tags until the input or the enclosing length ends. LinkMessage, ForwardMessage and API_TextCard
 * extend ExtendableMessageNano and keep unknown fields, which lets the static Extension constants
 * attach typed payloads to them; every other type drops unknown fields. Nesting runs from
 * FileMessage and WeAppMessage to WechatImage and ImgUri, from ForwardMessages back to
 * ForwardMessage, and through the lists in RichMessage, NewsMsg, Card and WxAppUrlMessage.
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

/**
 * Serves only as a namespace. The private constructor prevents instances, and every member is a
 * static Extension constant or a nested message class.
 */
public final class WwRichmessage {

    /**
     * In the nano library the last argument is the wire tag, which is the field number times 8
     * plus the wire type. 802 = 100 * 8 + 2 makes this field 100 of LinkMessage, length-delimited.
     * getExtension or setExtension on a LinkMessage reads or stores the ApprovalShareMessage
     * through this constant. Reading works because LinkMessage keeps unknown fields while parsing.
     */
    public static final Extension<LinkMessage, ApprovalShareMessage> aPPROVALSHAREDMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, ApprovalShareMessage.class, 802L);
    /** The content of a forwarded message, by its kind. */
    public static final Extension<ForwardMessage, RichMessage> rICHMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, RichMessage.class, 810L);
    /**
     * 818 = 102 * 8 + 2, so this is field 102 of ForwardMessage and holds a FileMessage. The
     * forward content kinds take one field each, from 101 (tag 810) up to 107 (tag 858).
     */
    public static final Extension<ForwardMessage, FileMessage> fILEMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, FileMessage.class, 818L);
    /**
     * Field 103 of ForwardMessage (826 = 103 * 8 + 2) carries a VideoMessage.
     */
    public static final Extension<ForwardMessage, VideoMessage> vIDEOMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, VideoMessage.class, 826L);
    /**
     * Field 104 (834) carries a LocationMessage with coordinates, title and address.
     */
    public static final Extension<ForwardMessage, LocationMessage> lOCATIONMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, LocationMessage.class, 834L);
    /**
     * Field 105 (842) carries a LinkMessage. LinkMessage is itself extendable, so a forwarded link
     * keeps its own extensions, such as the document and WeAppMessage payloads declared below.
     */
    public static final Extension<ForwardMessage, LinkMessage> lINKMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, LinkMessage.class, 842L);
    /**
     * Field 106 (850) carries an EmotionMessage.
     */
    public static final Extension<ForwardMessage, EmotionMessage> eMOTIONMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, EmotionMessage.class, 850L);
    /**
     * Field 107 (858) carries a ForwardMessages list whose entries are ForwardMessage again, so
     * bundles of forwarded messages can nest as deep as the data goes.
     */
    public static final Extension<ForwardMessage, ForwardMessages> fORWARDMESSAGES = Extension.createMessageTyped(Extension.TYPE_MESSAGE, ForwardMessages.class, 858L);
    /** What a link message stands for, by its kind. */
    public static final Extension<LinkMessage, DocumentMessage> dOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, DocumentMessage.class, 6426L);
    /**
     * 6434 = 804 * 8 + 2, so this is field 804 of LinkMessage. This constant and the next two
     * share TcntDocumentMessage as their payload but use fields 804, 805 and 806. The field that
     * is present is what tells them apart.
     */
    public static final Extension<LinkMessage, TcntDocumentMessage> tCNTDOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 6434L);
    /**
     * Field 805 (6442), with the same payload class as the constant above.
     */
    public static final Extension<LinkMessage, TcntDocumentMessage> mAILDOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 6442L);
    /**
     * Field 806 (6450), again a TcntDocumentMessage.
     */
    public static final Extension<LinkMessage, TcntDocumentMessage> tCNT2DOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 6450L);
    /**
     * Field 807 (6458) carries a WeAppMessage.
     */
    public static final Extension<LinkMessage, WeAppMessage> wEAPPMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, WeAppMessage.class, 6458L);
    /** The work journal entry a journal link carries. */
    public static final Extension<LinkMessage, WwJournal.JournalEntry> jOURNALENTRY = Extension.createMessageTyped(Extension.TYPE_MESSAGE, WwJournal.JournalEntry.class, 6466L);
    /**
     * Field 809 (6474) carries a RegisterServiceCorpMessage. The journal entry declared above
     * takes field 808 (6466).
     */
    public static final Extension<LinkMessage, RegisterServiceCorpMessage> sERVICECORPMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, RegisterServiceCorpMessage.class, 6474L);
    /** The board post that a shared link opens. */
    public static final Extension<LinkMessage, PostSharedMessage> pOSTSHAREDMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, PostSharedMessage.class, 810L);

    /** Marks a link card as a request to enrol one's face for check-in. */
    public static final Extension<LinkMessage, AttendanceFaceUploadMessage> aTTENDANCEFACEUPLOADMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, AttendanceFaceUploadMessage.class, 6482L);
    /** The corp id that a text card (API_TextCard) carries. */
    public static final Extension<API_TextCard, Long> corpid = Extension.createPrimitiveTyped(Extension.TYPE_UINT64, Long.class, 800L);

    /**
     * Private so that the namespace class is never instantiated.
     */
    private WwRichmessage() {
    }

    /**
     * Pairs an int content type with an opaque byte payload. RichMessage keeps its parts as an
     * ordered list of these, and nothing in this class interprets the bytes.
     */
    public static final class Message extends MessageNano {

        private static volatile Message[] _emptyArray;

        /**
         * Lazily builds one zero-length array shared by every caller, using double-checked locking
         * on the library's lock. The volatile field makes the finished array visible to other
         * threads. RichMessage.clear uses it as the default list.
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

        /**
         * Field 1, int32. 0 is the default and is never written.
         */
        public int contentType;
        /**
         * Field 2. clear sets the library's shared empty array, so the field is not null unless a
         * caller assigns null.
         */
        public byte[] data;

        public Message() {
            // Running clear in the constructor gives every new instance the default values that
            // writeTo compares against.
            clear();
        }

        public Message clear() {
            contentType = 0;
            data = WireFormatNano.EMPTY_BYTES;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of returning a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field equal to its default (0 or zero-length bytes) is not written, so a cleared
            // Message produces no bytes of its own.
            if (this.contentType != 0) {
                output.writeInt32(1, this.contentType);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            // The base class call comes last; the plain MessageNano base writes nothing of its
            // own.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class count (0 for a plain MessageNano) and must test exactly
            // the conditions writeTo tests, or a nested Message would be misframed. Example:
            // contentType 150 and 5 data bytes give 3 (1 tag byte + 2 varint bytes) + 7 (tag,
            // length, 5 bytes) = 10.
            int size = super.computeSerializedSize();
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contentType);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is field number * 8 + wire type: 8 is field 1 as a varint and 18 is
                // field 2 length-delimited. A field that appears twice keeps the later value.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input, or the enclosing length limit set by a
                    // parent readMessage, is used up, and that ends this message.
                    case 0:
                        return this;
                    case 8: {
                        this.contentType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.data = input.readBytes();
                        break;
                    }
                    default:
                        // parseUnknownField consumes and drops any other tag. It returns false
                        // only on an end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Runs mergeFrom over the whole array on a fresh instance. Malformed bytes, or bytes that
         * end on an end-group tag, raise InvalidProtocolBufferNanoException.
         */
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }
    }

    /**
     * Holds rich content as an ordered list of Message parts in repeated field 1. Each part is
     * written and read as a nested, length-prefixed message.
     */
    public static final class RichMessage extends MessageNano {

        private static volatile RichMessage[] _emptyArray;

        public static RichMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as the shared empty array from Message.emptyArray. Each run of parts met while
         * parsing replaces it with a longer copy.
         */
        public Message[] messages;

        public RichMessage() {
            clear();
        }

        public RichMessage clear() {
            // Resets to a zero-length array rather than null, so writeTo writes nothing and
            // mergeFrom starts appending at index 0.
            messages = Message.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are skipped, so the array may hold nulls. Each non-null part gets its own
            // field-1 tag, in array order.
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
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
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        // Each part adds its tag, its length prefix and its own size, matching one
                        // writeMessage call in writeTo.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RichMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The helper skips over the current entry and every entry right after it
                        // with the same tag 10, counts them, and then rewinds. arrayLength is
                        // therefore at least 1 and covers one unbroken run only.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Parts from earlier runs or from a previous merge are kept; the new run
                        // is appended after them.
                        int i = this.messages == null ? 0 : this.messages.length;
                        Message[] newArray = new Message[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        // Every part except the last is read here, and the readTag after each
                        // consumes the next tag 10, which the count above showed is present.
                        // Example: with 2 parts kept and a run of 3, the array has 5 slots, the
                        // loop fills slots 2 and 3, and the lines below fill slot 4.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Message();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last part is read without consuming a tag, so the main loop's
                        // readTag sees whatever follows the run.
                        newArray[i] = new Message();
                        input.readMessage(newArray[i]);
                        this.messages = newArray;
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
         * Builds a fresh RichMessage and parses every part in the array into it.
         */
        public static RichMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichMessage(), data);
        }
    }

    /**
     * Text held as raw bytes (field 1) plus an int codeLanguage (field 2). The text stays as
     * bytes, so any character decoding is left to the caller.
     */
    public static final class TextMessage extends MessageNano {

        private static volatile TextMessage[] _emptyArray;

        public static TextMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TextMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] content;
        /**
         * Field 2, tag 16 on the wire. 0 counts as absent and is not written.
         */
        public int codeLanguage;

        public TextMessage() {
            clear();
        }

        public TextMessage clear() {
            // Both fields return to their defaults, which makes the serialized form empty until
            // one is set.
            content = WireFormatNano.EMPTY_BYTES;
            codeLanguage = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Text is written as field 1 only when it is non-empty. An empty content and a zero
            // codeLanguage give a message zero bytes long.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }
            if (this.codeLanguage != 0) {
                output.writeInt32(2, this.codeLanguage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Tests the same two conditions as writeTo, so the size of a nested TextMessage
            // matches the bytes it produces.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
            }
            if (this.codeLanguage != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.codeLanguage);
            }
            return size;
        }

        @Override
        public TextMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited, and tag 16 is field 2 as a varint. The
                    // order of the two in the input does not matter.
                    case 10: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.codeLanguage = input.readInt32();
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
         * Parses a whole byte array into a fresh TextMessage. Any field it does not list is
         * dropped.
         */
        public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TextMessage(), data);
        }
    }

    /**
     * Twenty-one optional fields, numbered 1 to 21, describing a file: name, size, ids, keys,
     * checksum, address, dimensions, thumbnails, session data and a nested WechatImage in field
     * 21. Each field is written only when it differs from its default, in field-number order.
     */
    public static final class FileMessage extends MessageNano {

        private static volatile FileMessage[] _emptyArray;

        public static FileMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] fileName;
        /**
         * Field 2, int64. The local variable size in computeSerializedSize has the same name, so
         * there the field must be read as this.size.
         */
        public long size;
        public byte[] fileId;
        public byte[] aesKey;
        public byte[] md5;
        public byte[] url;
        /**
         * Field 7, int32. A negative width is still written, and as an int32 varint it takes 10
         * bytes.
         */
        public int width;
        public int height;
        public byte[] midThumbnailFileId;
        public byte[] thumbnailFileId;
        public byte[] randomKey;
        public byte[] encryptKey;
        public byte[] sessionId;
        /**
         * Field 14, int32, tag 112.
         */
        public int encryptSize;
        public int voiceTime;
        public byte[] wechatAuthKey;
        public byte[] wechatCdnLdUrl;
        public byte[] wechatCdnLdAeskey;
        public byte[] wechatCdnLdMd5;
        /**
         * Field 20 is written only when true, so false and absent read back the same.
         */
        public boolean isHd;
        /**
         * Field 21, a nested message. null means absent, and clear sets it back to null rather
         * than clearing an existing object.
         */
        public WechatImage wechatMidImage;

        public FileMessage() {
            clear();
        }

        public FileMessage clear() {
            // Every byte field returns to the library's shared empty array. writeTo compares
            // contents, not identity, so a zero-length array from anywhere also counts as empty.
            fileName = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            fileId = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            width = 0;
            height = 0;
            midThumbnailFileId = WireFormatNano.EMPTY_BYTES;
            thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            randomKey = WireFormatNano.EMPTY_BYTES;
            encryptKey = WireFormatNano.EMPTY_BYTES;
            sessionId = WireFormatNano.EMPTY_BYTES;
            encryptSize = 0;
            voiceTime = 0;
            wechatAuthKey = WireFormatNano.EMPTY_BYTES;
            wechatCdnLdUrl = WireFormatNano.EMPTY_BYTES;
            wechatCdnLdAeskey = WireFormatNano.EMPTY_BYTES;
            wechatCdnLdMd5 = WireFormatNano.EMPTY_BYTES;
            isHd = false;
            wechatMidImage = null;
            // Resetting the cached size matters here because every field above may have changed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileName);
            }
            if (this.size != 0L) {
                // An int64 varint: a size of 1,000,000 takes 3 bytes after the 1-byte tag.
                output.writeInt64(2, this.size);
            }
            if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fileId);
            }
            if (!java.util.Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.aesKey);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.md5);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.url);
            }
            if (this.width != 0) {
                output.writeInt32(7, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(8, this.height);
            }
            if (!java.util.Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.midThumbnailFileId);
            }
            if (!java.util.Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.thumbnailFileId);
            }
            if (!java.util.Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.randomKey);
            }
            if (!java.util.Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.encryptKey);
            }
            if (!java.util.Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.sessionId);
            }
            if (this.encryptSize != 0) {
                output.writeInt32(14, this.encryptSize);
            }
            if (this.voiceTime != 0) {
                output.writeInt32(15, this.voiceTime);
            }
            if (!java.util.Arrays.equals(this.wechatAuthKey, WireFormatNano.EMPTY_BYTES)) {
                // Fields 16 and above have tags of 128 or more, which take two bytes on the wire.
                // The library's write and size helpers account for that.
                output.writeBytes(16, this.wechatAuthKey);
            }
            if (!java.util.Arrays.equals(this.wechatCdnLdUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.wechatCdnLdUrl);
            }
            if (!java.util.Arrays.equals(this.wechatCdnLdAeskey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.wechatCdnLdAeskey);
            }
            if (!java.util.Arrays.equals(this.wechatCdnLdMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.wechatCdnLdMd5);
            }
            if (this.isHd) {
                output.writeBool(20, this.isHd);
            }
            if (this.wechatMidImage != null) {
                // The nested image is written with its own length prefix, which the library takes
                // from the image's own size computation.
                output.writeMessage(21, this.wechatMidImage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local int size hides the long field size, so the field can only be reached as
            // this.size. Without the this. prefix, the check below would read the running total
            // instead.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileName);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.size);
            }
            if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fileId);
            }
            if (!java.util.Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.aesKey);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.md5);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.url);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.height);
            }
            if (!java.util.Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.midThumbnailFileId);
            }
            if (!java.util.Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.thumbnailFileId);
            }
            if (!java.util.Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.randomKey);
            }
            if (!java.util.Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.encryptKey);
            }
            if (!java.util.Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.sessionId);
            }
            if (this.encryptSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.encryptSize);
            }
            if (this.voiceTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.voiceTime);
            }
            if (!java.util.Arrays.equals(this.wechatAuthKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.wechatAuthKey);
            }
            if (!java.util.Arrays.equals(this.wechatCdnLdUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.wechatCdnLdUrl);
            }
            if (!java.util.Arrays.equals(this.wechatCdnLdAeskey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.wechatCdnLdAeskey);
            }
            if (!java.util.Arrays.equals(this.wechatCdnLdMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.wechatCdnLdMd5);
            }
            if (this.isHd) {
                // Field 20's tag, 160, needs two varint bytes, so a true isHd adds 3 bytes: 2 for
                // the tag and 1 for the value.
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.isHd);
            }
            if (this.wechatMidImage != null) {
                // Adds the image's tag, length prefix and body size, just as writeMessage writes
                // them.
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.wechatMidImage);
            }
            return size;
        }

        @Override
        public FileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Worked tags for this class: 10 is field 1, length-delimited; 16 is field 2 as a
                // varint; 130 = 16 * 8 + 2 is field 16; and 170 = 21 * 8 + 2 is field 21.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.fileName = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.size = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.fileId = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 74: {
                        this.midThumbnailFileId = input.readBytes();
                        break;
                    }
                    case 82: {
                        this.thumbnailFileId = input.readBytes();
                        break;
                    }
                    case 90: {
                        this.randomKey = input.readBytes();
                        break;
                    }
                    case 98: {
                        this.encryptKey = input.readBytes();
                        break;
                    }
                    case 106: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 112: {
                        this.encryptSize = input.readInt32();
                        break;
                    }
                    case 120: {
                        this.voiceTime = input.readInt32();
                        break;
                    }
                    case 130: {
                        this.wechatAuthKey = input.readBytes();
                        break;
                    }
                    case 138: {
                        this.wechatCdnLdUrl = input.readBytes();
                        break;
                    }
                    case 146: {
                        this.wechatCdnLdAeskey = input.readBytes();
                        break;
                    }
                    case 154: {
                        this.wechatCdnLdMd5 = input.readBytes();
                        break;
                    }
                    // 160 = 20 * 8 + 0 is field 20 as a varint. Any non-zero varint reads as true.
                    case 160: {
                        this.isHd = input.readBool();
                        break;
                    }
                    case 170: {
                        // The image object is created only the first time and reused afterwards. A
                        // second field-21 entry therefore merges into the first instead of
                        // replacing it, and so does an image assigned before parsing.
                        if (this.wechatMidImage == null) {
                            this.wechatMidImage = new WechatImage();
                        }
                        input.readMessage(this.wechatMidImage);
                        break;
                    }
                    default:
                        // Unknown tags are dropped here. Unlike LinkMessage, FileMessage keeps no
                        // extension data.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh FileMessage, including any nested image.
         */
        public static FileMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileMessage(), data);
        }
    }

    /**
     * A link with address, title, description, image address or image bytes, and an int cmd. It
     * extends ExtendableMessageNano, so the payload constants at the top of this file can be
     * attached to it as extra fields.
     */
    public static final class LinkMessage extends ExtendableMessageNano<LinkMessage> {

        private static volatile LinkMessage[] _emptyArray;

        public static LinkMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] linkUrl;
        public byte[] title;
        public byte[] description;
        public byte[] imageUrl;
        public byte[] imageData;
        /**
         * Field 6, int32, tag 48.
         */
        public int cmd;

        public LinkMessage() {
            clear();
        }

        public LinkMessage clear() {
            linkUrl = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            imageUrl = WireFormatNano.EMPTY_BYTES;
            imageData = WireFormatNano.EMPTY_BYTES;
            // Setting unknownFieldData to null discards every extension and unknown field kept
            // from an earlier parse, so a cleared LinkMessage carries no payload.
            unknownFieldData = null;
            cmd = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Known fields 1 to 6 are written first. The extension and unknown data held in the
            // base class follow in super.writeTo.
            if (!java.util.Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.linkUrl);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.description);
            }
            if (!java.util.Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imageUrl);
            }
            if (!java.util.Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.imageData);
            }
            if (this.cmd != 0) {
                output.writeInt32(6, this.cmd);
            }
            // ExtendableMessageNano writes each stored unknown or extension field here. Without
            // this call, attached payloads such as a DocumentMessage would be lost from the
            // output.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base count already includes the stored unknown and extension fields, so the
            // total matches what writeTo emits.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.linkUrl);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.description);
            }
            if (!java.util.Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.imageUrl);
            }
            if (!java.util.Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.imageData);
            }
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.cmd);
            }
            return size;
        }

        @Override
        public LinkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, length-delimited; 48 is field
                    // 6 as a varint.
                    case 10: {
                        this.linkUrl = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.description = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.imageUrl = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.imageData = input.readBytes();
                        break;
                    }
                    case 48: {
                        this.cmd = input.readInt32();
                        break;
                    }
                    default:
                        // storeUnknownField keeps the raw field in unknownFieldData instead of
                        // dropping it. Extension payloads such as a DocumentMessage at field 803
                        // (tag 6426) arrive this way, and getExtension decodes them later. It
                        // returns false on an end-group tag, which ends the message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array. Extension fields stay stored as raw data until getExtension
         * is called with one of the constants above.
         */
        public static LinkMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LinkMessage(), data);
        }
    }

    /**
     * One forwarded message with its sender, time, corp and conversation details. The content
     * itself travels in extension fields 101 to 107 (the Extension constants above), which survive
     * parsing because this class stores unknown fields.
     */
    public static final class ForwardMessage extends ExtendableMessageNano<ForwardMessage> {

        private static volatile ForwardMessage[] _emptyArray;

        /**
         * Shared zero-length array that ForwardMessages.clear uses as its default list. A
         * zero-length array has no slots to change, so one instance serves every message.
         */
        public static ForwardMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int contenttype;
        /**
         * Field 2, written as an unsigned 64-bit varint. A negative long still round-trips, but it
         * takes 10 bytes.
         */
        public long uin;
        public int time;
        /**
         * The String fields must not be null: writeTo calls equals("") on each one, and clear sets
         * each to "".
         */
        public String name;
        public String avatarUrl;
        /**
         * Field 6 is the only byte array here; the other text fields are Strings.
         */
        public byte[] avatarData;
        public boolean isReceipt;
        public long corpId;
        public String corpName;
        public int convType;
        public long conversationId;
        public String wechatOpenid;
        public String senderName;
        public String senderAvatarUrl;

        public ForwardMessage() {
            clear();
        }

        public ForwardMessage clear() {
            // Clearing also drops any stored extension fields, including the forwarded content
            // itself.
            unknownFieldData = null;
            contenttype = 0;
            uin = 0L;
            time = 0;
            name = "";
            avatarUrl = "";
            avatarData = WireFormatNano.EMPTY_BYTES;
            isReceipt = false;
            corpId = 0L;
            corpName = "";
            convType = 0;
            conversationId = 0L;
            wechatOpenid = "";
            senderName = "";
            senderAvatarUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contenttype != 0) {
                output.writeInt32(1, this.contenttype);
            }
            if (this.uin != 0L) {
                output.writeUInt64(2, this.uin);
            }
            if (this.time != 0) {
                output.writeInt32(3, this.time);
            }
            // A String is written as length-prefixed UTF-8, and only when it is not empty.
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(5, this.avatarUrl);
            }
            if (!java.util.Arrays.equals(this.avatarData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.avatarData);
            }
            if (this.isReceipt) {
                output.writeBool(7, this.isReceipt);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(8, this.corpId);
            }
            if (!this.corpName.equals("")) {
                output.writeString(9, this.corpName);
            }
            if (this.convType != 0) {
                output.writeInt32(10, this.convType);
            }
            if (this.conversationId != 0L) {
                output.writeUInt64(11, this.conversationId);
            }
            if (!this.wechatOpenid.equals("")) {
                output.writeString(12, this.wechatOpenid);
            }
            if (!this.senderName.equals("")) {
                output.writeString(13, this.senderName);
            }
            if (!this.senderAvatarUrl.equals("")) {
                output.writeString(14, this.senderAvatarUrl);
            }
            // Stored unknown and extension data, including content fields 101 to 107, is written
            // after the known fields 1 to 14.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Like writeTo, this covers both the known fields and, through the base count, the
            // stored extension data.
            int size = super.computeSerializedSize();
            if (this.contenttype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contenttype);
            }
            if (this.uin != 0L) {
                // Example: uin 300 gives 1 tag byte + 2 varint bytes = 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uin);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.time);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.avatarUrl);
            }
            if (!java.util.Arrays.equals(this.avatarData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.avatarData);
            }
            if (this.isReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isReceipt);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.corpId);
            }
            if (!this.corpName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.corpName);
            }
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.convType);
            }
            if (this.conversationId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.conversationId);
            }
            if (!this.wechatOpenid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.wechatOpenid);
            }
            if (!this.senderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.senderName);
            }
            if (!this.senderAvatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.senderAvatarUrl);
            }
            return size;
        }

        @Override
        public ForwardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Numeric fields use wire type 0 (tags 8, 16, 24, 56, 64, 80 and 88). Strings
                    // and bytes use wire type 2 (tags 34, 42, 50, 74, 98, 106 and 114).
                    case 8: {
                        this.contenttype = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.uin = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.time = input.readInt32();
                        break;
                    }
                    case 34: {
                        // readString decodes the length-prefixed bytes as UTF-8.
                        this.name = input.readString();
                        break;
                    }
                    case 42: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.avatarData = input.readBytes();
                        break;
                    }
                    case 56: {
                        // Any non-zero varint reads as true.
                        this.isReceipt = input.readBool();
                        break;
                    }
                    case 64: {
                        this.corpId = input.readUInt64();
                        break;
                    }
                    case 74: {
                        this.corpName = input.readString();
                        break;
                    }
                    case 80: {
                        this.convType = input.readInt32();
                        break;
                    }
                    case 88: {
                        this.conversationId = input.readUInt64();
                        break;
                    }
                    case 98: {
                        this.wechatOpenid = input.readString();
                        break;
                    }
                    case 106: {
                        this.senderName = input.readString();
                        break;
                    }
                    case 114: {
                        this.senderAvatarUrl = input.readString();
                        break;
                    }
                    default:
                        // Any tag not listed, such as 810 for a RichMessage in field 101, is kept
                        // in unknownFieldData for later getExtension calls rather than skipped.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses one forwarded message. Its content stays as stored extension data until
         * getExtension reads it.
         */
        public static ForwardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessage(), data);
        }
    }

    /**
     * A bundle of forwarded messages with an optional title (field 2) and a flag (field 3). Each
     * entry is a full ForwardMessage and keeps its own extension content.
     */
    public static final class ForwardMessages extends MessageNano {

        private static volatile ForwardMessages[] _emptyArray;

        public static ForwardMessages[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessages[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. It starts as the shared empty array and is replaced by longer copies
         * while parsing.
         */
        public ForwardMessage[] messages;
        public byte[] messageTitle;
        public boolean isHistoryForward;

        public ForwardMessages() {
            clear();
        }

        public ForwardMessages clear() {
            // Each reset starts the list at length 0. mergeFrom always allocates a new array
            // before filling, so the shared array is never written into.
            messages = ForwardMessage.emptyArray();
            messageTitle = WireFormatNano.EMPTY_BYTES;
            isHistoryForward = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is written as its own field-1 message, in array order; null
            // slots are skipped.
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    ForwardMessage element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.messageTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.messageTitle);
            }
            if (this.isHistoryForward) {
                output.writeBool(3, this.isHistoryForward);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    ForwardMessage element = this.messages[i];
                    if (element != null) {
                        // Each entry adds its tag, length prefix and size, so the bundle's total
                        // also covers the entries' extension data.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.messageTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.messageTitle);
            }
            if (this.isHistoryForward) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isHistoryForward);
            }
            return size;
        }

        @Override
        public ForwardMessages mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the unbroken run of tag-10 entries starting at the current one,
                        // then rewinds. Entries already present stay in front, and the run is
                        // appended after them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.messages == null ? 0 : this.messages.length;
                        ForwardMessage[] newArray = new ForwardMessage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by a readTag that consumes the
                        // next tag 10 of the run. The last is read alone, so the outer loop reads
                        // the tag after the run. Example: with 0 kept and a run of 1, the array
                        // has one slot, the loop body never runs, and the lines below fill slot 0.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ForwardMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ForwardMessage();
                        input.readMessage(newArray[i]);
                        this.messages = newArray;
                        break;
                    }
                    // 18 is field 2, length-delimited, and 24 is field 3 as a varint.
                    case 18: {
                        this.messageTitle = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.isHistoryForward = input.readBool();
                        break;
                    }
                    default:
                        // Unknown tags are skipped here. ForwardMessages, unlike its entries,
                        // keeps no extension data.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ForwardMessages parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessages(), data);
        }
    }

    /**
     * Seventeen optional fields, numbered 1 to 17, describing a video: id, size, thumbnail and
     * preview image, keys, checksums, address, dimensions, duration and session data. Each field
     * is written only when it differs from its default.
     */
    public static final class VideoMessage extends MessageNano {

        private static volatile VideoMessage[] _emptyArray;

        public static VideoMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] videoId;
        /**
         * Field 2, int64. As in FileMessage, computeSerializedSize must reach it through this.size
         * because a local int size hides it.
         */
        public long size;
        public byte[] thumbnailFileId;
        public byte[] previewImgUrl;
        public byte[] aesKey;
        public byte[] md5;
        public byte[] url;
        public int videoWidth;
        public int videoHeight;
        /**
         * Field 10, int32, tag 80.
         */
        public int videoDuration;
        public byte[] randomKey;
        public byte[] encryptKey;
        public byte[] sessionId;
        public int encryptSize;
        public byte[] wechatAuthKey;
        public byte[] previewImgAesKey;
        public byte[] previewImgMd5;

        public VideoMessage() {
            clear();
        }

        public VideoMessage clear() {
            // All byte fields go back to the shared empty array and all numbers to 0, which makes
            // the serialized form empty.
            videoId = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            previewImgUrl = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            videoWidth = 0;
            videoHeight = 0;
            videoDuration = 0;
            randomKey = WireFormatNano.EMPTY_BYTES;
            encryptKey = WireFormatNano.EMPTY_BYTES;
            sessionId = WireFormatNano.EMPTY_BYTES;
            encryptSize = 0;
            wechatAuthKey = WireFormatNano.EMPTY_BYTES;
            previewImgAesKey = WireFormatNano.EMPTY_BYTES;
            previewImgMd5 = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output follows field-number order, from 1 to 17.
            if (!java.util.Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.videoId);
            }
            if (this.size != 0L) {
                output.writeInt64(2, this.size);
            }
            if (!java.util.Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.thumbnailFileId);
            }
            if (!java.util.Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.previewImgUrl);
            }
            if (!java.util.Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.aesKey);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.md5);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.url);
            }
            if (this.videoWidth != 0) {
                output.writeInt32(8, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                output.writeInt32(9, this.videoHeight);
            }
            if (this.videoDuration != 0) {
                output.writeInt32(10, this.videoDuration);
            }
            if (!java.util.Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.randomKey);
            }
            if (!java.util.Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.encryptKey);
            }
            if (!java.util.Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.sessionId);
            }
            if (this.encryptSize != 0) {
                output.writeInt32(14, this.encryptSize);
            }
            if (!java.util.Arrays.equals(this.wechatAuthKey, WireFormatNano.EMPTY_BYTES)) {
                // Field 15's tag is 122 and still fits in one byte. Fields 16 and 17 (tags 130 and
                // 138) take two bytes each.
                output.writeBytes(15, this.wechatAuthKey);
            }
            if (!java.util.Arrays.equals(this.previewImgAesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.previewImgAesKey);
            }
            if (!java.util.Arrays.equals(this.previewImgMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.previewImgMd5);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Below, this.size is the int64 field and the bare size is the running int total.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.videoId);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.size);
            }
            if (!java.util.Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.thumbnailFileId);
            }
            if (!java.util.Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.previewImgUrl);
            }
            if (!java.util.Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.aesKey);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.md5);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.url);
            }
            if (this.videoWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.videoHeight);
            }
            if (this.videoDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.videoDuration);
            }
            if (!java.util.Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.randomKey);
            }
            if (!java.util.Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.encryptKey);
            }
            if (!java.util.Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.sessionId);
            }
            if (this.encryptSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.encryptSize);
            }
            if (!java.util.Arrays.equals(this.wechatAuthKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.wechatAuthKey);
            }
            if (!java.util.Arrays.equals(this.previewImgAesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.previewImgAesKey);
            }
            if (!java.util.Arrays.equals(this.previewImgMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.previewImgMd5);
            }
            return size;
        }

        @Override
        public VideoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1. Tags 122, 130 and 138 are fields 15 to 17, all
                    // length-delimited.
                    case 10: {
                        this.videoId = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.size = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.thumbnailFileId = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.previewImgUrl = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 58: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 64: {
                        this.videoWidth = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.videoHeight = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.videoDuration = input.readInt32();
                        break;
                    }
                    case 90: {
                        this.randomKey = input.readBytes();
                        break;
                    }
                    case 98: {
                        this.encryptKey = input.readBytes();
                        break;
                    }
                    case 106: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 112: {
                        this.encryptSize = input.readInt32();
                        break;
                    }
                    case 122: {
                        this.wechatAuthKey = input.readBytes();
                        break;
                    }
                    case 130: {
                        this.previewImgAesKey = input.readBytes();
                        break;
                    }
                    case 138: {
                        this.previewImgMd5 = input.readBytes();
                        break;
                    }
                    default:
                        // Unlisted tags are consumed and dropped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh VideoMessage.
         */
        public static VideoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoMessage(), data);
        }
    }

    /**
     * Fourteen optional fields for an emotion image: file id, addresses, size, key, checksum,
     * source address and description, group id, type, dimensions, description and sourceType.
     */
    public static final class EmotionMessage extends MessageNano {

        private static volatile EmotionMessage[] _emptyArray;

        public static EmotionMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] fileId;
        public byte[] url;
        /**
         * Field 3 here (tag 24), unlike field 2 in FileMessage and VideoMessage.
         * computeSerializedSize reaches it as this.size.
         */
        public long size;
        public byte[] aesKey;
        public byte[] md5;
        public byte[] staticUrl;
        public byte[] fromUrl;
        public byte[] fromDes;
        public byte[] groupId;
        /**
         * Field 10, int32, tag 80.
         */
        public int type;
        public int width;
        public int height;
        public byte[] description;
        public int sourceType;

        public EmotionMessage() {
            clear();
        }

        public EmotionMessage clear() {
            // Resets every field, so a reused instance does not carry data from a previous parse.
            fileId = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            aesKey = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            staticUrl = WireFormatNano.EMPTY_BYTES;
            fromUrl = WireFormatNano.EMPTY_BYTES;
            fromDes = WireFormatNano.EMPTY_BYTES;
            groupId = WireFormatNano.EMPTY_BYTES;
            type = 0;
            width = 0;
            height = 0;
            description = WireFormatNano.EMPTY_BYTES;
            sourceType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileId);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.url);
            }
            // The size field is written as an int64 varint; 0 is left out.
            if (this.size != 0L) {
                output.writeInt64(3, this.size);
            }
            if (!java.util.Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.aesKey);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.md5);
            }
            if (!java.util.Arrays.equals(this.staticUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.staticUrl);
            }
            if (!java.util.Arrays.equals(this.fromUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.fromUrl);
            }
            if (!java.util.Arrays.equals(this.fromDes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.fromDes);
            }
            if (!java.util.Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.groupId);
            }
            if (this.type != 0) {
                output.writeInt32(10, this.type);
            }
            if (this.width != 0) {
                output.writeInt32(11, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(12, this.height);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.description);
            }
            if (this.sourceType != 0) {
                output.writeInt32(14, this.sourceType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local int size hides the long field, hence this.size in the check below.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.size);
            }
            if (!java.util.Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.aesKey);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.md5);
            }
            if (!java.util.Arrays.equals(this.staticUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.staticUrl);
            }
            if (!java.util.Arrays.equals(this.fromUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.fromUrl);
            }
            if (!java.util.Arrays.equals(this.fromDes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.fromDes);
            }
            if (!java.util.Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.groupId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.type);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.height);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.description);
            }
            if (this.sourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.sourceType);
            }
            return size;
        }

        @Override
        public EmotionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are fields 1 and 2, length-delimited; 24 is field 3 as a varint.
                    // The rest follow the same field * 8 + wire type rule, up to 112 for field 14.
                    case 10: {
                        this.fileId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.size = input.readInt64();
                        break;
                    }
                    case 34: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.staticUrl = input.readBytes();
                        break;
                    }
                    case 58: {
                        this.fromUrl = input.readBytes();
                        break;
                    }
                    case 66: {
                        this.fromDes = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.groupId = input.readBytes();
                        break;
                    }
                    case 80: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 88: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 106: {
                        this.description = input.readBytes();
                        break;
                    }
                    case 112: {
                        this.sourceType = input.readInt32();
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
         * Parses a whole byte array into a fresh EmotionMessage.
         */
        public static EmotionMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionMessage(), data);
        }
    }

    /**
     * A point given by longitude (field 1) and latitude (field 2), with title and address as bytes
     * (fields 3 and 4).
     */
    public static final class LocationMessage extends MessageNano {

        private static volatile LocationMessage[] _emptyArray;

        public static LocationMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, a double written as a fixed 8-byte value.
         */
        public double longitude;
        public double latitude;
        public byte[] title;
        public byte[] address;

        public LocationMessage() {
            clear();
        }

        public LocationMessage clear() {
            // 0D is the default for both coordinates, so a point at exactly 0 longitude or 0
            // latitude is not written and reads back as 0.
            longitude = 0D;
            latitude = 0D;
            title = WireFormatNano.EMPTY_BYTES;
            address = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The != 0D test also treats -0.0 as the default, since -0.0 == 0.0 in Java, so -0.0
            // is not written. NaN compares unequal to 0 and is written.
            if (this.longitude != 0D) {
                output.writeDouble(1, this.longitude);
            }
            if (this.latitude != 0D) {
                output.writeDouble(2, this.latitude);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.title);
            }
            if (!java.util.Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.address);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.longitude != 0D) {
                // computeDoubleSize is the 1-byte tag plus 8 bytes, so the two coordinates
                // together add 18 bytes.
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.longitude);
            }
            if (this.latitude != 0D) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.latitude);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
            }
            if (!java.util.Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.address);
            }
            return size;
        }

        @Override
        public LocationMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 9 = 1 * 8 + 1 and tag 17 = 2 * 8 + 1. Wire type 1 is the fixed 64-bit
                    // form used for doubles.
                    case 9: {
                        this.longitude = input.readDouble();
                        break;
                    }
                    case 17: {
                        this.latitude = input.readDouble();
                        break;
                    }
                    case 26: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.address = input.readBytes();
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
         * Parses a whole byte array into a fresh LocationMessage.
         */
        public static LocationMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationMessage(), data);
        }
    }

    /**
     * Holds a single byte field, content (field 1). Nothing here interprets it.
     */
    public static final class Markdown extends MessageNano {

        private static volatile Markdown[] _emptyArray;

        public static Markdown[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Markdown[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] content;

        public Markdown() {
            clear();
        }

        public Markdown clear() {
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty content array makes the whole message zero bytes long.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
            }
            return size;
        }

        @Override
        public Markdown mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. A later occurrence replaces an earlier
                    // one rather than adding to it.
                    case 10: {
                        this.content = input.readBytes();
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

        public static Markdown parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Markdown(), data);
        }
    }

    /**
     * An id (vid, field 1, unsigned 64-bit) and a name as bytes (field 2).
     */
    public static final class AtMessage extends MessageNano {

        private static volatile AtMessage[] _emptyArray;

        public static AtMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AtMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;
        public byte[] name;

        public AtMessage() {
            clear();
        }

        public AtMessage clear() {
            vid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                // writeUInt64 sends the long as unsigned: vid 1 takes 1 byte after the tag, while
                // a negative vid takes 10.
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

        @Override
        public AtMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint, and tag 18 is field 2, length-delimited.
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

        public static AtMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AtMessage(), data);
        }
    }

    /**
     * Seventeen optional fields for an app card: identifiers and page path as Strings, ints for
     * package type and version, title and description, thumbnail address, file id, size, key and
     * dimensions, and a nested WechatImage in field 12.
     */
    public static final class WeAppMessage extends MessageNano {

        private static volatile WeAppMessage[] _emptyArray;

        public static WeAppMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeAppMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The String fields must stay non-null, since writeTo calls equals("") on each one; clear
         * sets them to "".
         */
        public String username;
        public String appid;
        public String pagepath;
        public int pkginfoType;
        public int version;
        public String title;
        public String desc;
        public String appName;
        public String thumbUrl;
        public String weappIconUrl;
        public String thumbFileId;
        /**
         * Field 12, a nested message. null means absent.
         */
        public WechatImage wechatThumb;
        /**
         * Field 13, int64, tag 104.
         */
        public long thumbSize;
        public String thumbAESKey;
        public int type;
        public int thumbWidth;
        public int thumbHeight;

        public WeAppMessage() {
            clear();
        }

        public WeAppMessage clear() {
            username = "";
            appid = "";
            pagepath = "";
            pkginfoType = 0;
            version = 0;
            title = "";
            desc = "";
            appName = "";
            thumbUrl = "";
            weappIconUrl = "";
            thumbFileId = "";
            // Resets the thumbnail to null, dropping the reference rather than clearing the old
            // object.
            wechatThumb = null;
            thumbSize = 0L;
            thumbAESKey = "";
            type = 0;
            thumbWidth = 0;
            thumbHeight = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.username.equals("")) {
                output.writeString(1, this.username);
            }
            if (!this.appid.equals("")) {
                output.writeString(2, this.appid);
            }
            if (!this.pagepath.equals("")) {
                output.writeString(3, this.pagepath);
            }
            if (this.pkginfoType != 0) {
                output.writeInt32(4, this.pkginfoType);
            }
            if (this.version != 0) {
                output.writeInt32(5, this.version);
            }
            if (!this.title.equals("")) {
                output.writeString(6, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(7, this.desc);
            }
            if (!this.appName.equals("")) {
                output.writeString(8, this.appName);
            }
            if (!this.thumbUrl.equals("")) {
                output.writeString(9, this.thumbUrl);
            }
            if (!this.weappIconUrl.equals("")) {
                output.writeString(10, this.weappIconUrl);
            }
            if (!this.thumbFileId.equals("")) {
                output.writeString(11, this.thumbFileId);
            }
            if (this.wechatThumb != null) {
                // Field 12 is written between String fields 11 and 14, following field-number
                // order.
                output.writeMessage(12, this.wechatThumb);
            }
            if (this.thumbSize != 0L) {
                output.writeInt64(13, this.thumbSize);
            }
            if (!this.thumbAESKey.equals("")) {
                output.writeString(14, this.thumbAESKey);
            }
            if (this.type != 0) {
                output.writeInt32(15, this.type);
            }
            if (this.thumbWidth != 0) {
                // Fields 16 and 17 have two-byte tags (128 and 136 for varints).
                output.writeInt32(16, this.thumbWidth);
            }
            if (this.thumbHeight != 0) {
                output.writeInt32(17, this.thumbHeight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.username.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.username);
            }
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.appid);
            }
            if (!this.pagepath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.pagepath);
            }
            if (this.pkginfoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.pkginfoType);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.version);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.desc);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.appName);
            }
            if (!this.thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.thumbUrl);
            }
            if (!this.weappIconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.weappIconUrl);
            }
            if (!this.thumbFileId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.thumbFileId);
            }
            if (this.wechatThumb != null) {
                // Adds the nested image's tag, length prefix and size, just as writeMessage writes
                // them.
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.wechatThumb);
            }
            if (this.thumbSize != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.thumbSize);
            }
            if (!this.thumbAESKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.thumbAESKey);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.type);
            }
            if (this.thumbWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.thumbWidth);
            }
            if (this.thumbHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.thumbHeight);
            }
            return size;
        }

        @Override
        public WeAppMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // readString decodes UTF-8. Tags 10, 18 and 26 are fields 1 to 3,
                        // length-delimited.
                        this.username = input.readString();
                        break;
                    }
                    case 18: {
                        this.appid = input.readString();
                        break;
                    }
                    case 26: {
                        this.pagepath = input.readString();
                        break;
                    }
                    case 32: {
                        this.pkginfoType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.version = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.title = input.readString();
                        break;
                    }
                    case 58: {
                        this.desc = input.readString();
                        break;
                    }
                    case 66: {
                        this.appName = input.readString();
                        break;
                    }
                    case 74: {
                        this.thumbUrl = input.readString();
                        break;
                    }
                    case 82: {
                        this.weappIconUrl = input.readString();
                        break;
                    }
                    case 90: {
                        this.thumbFileId = input.readString();
                        break;
                    }
                    case 98: {
                        // The thumbnail object is created once and merged into afterwards, so
                        // repeated field-12 entries combine.
                        if (this.wechatThumb == null) {
                            this.wechatThumb = new WechatImage();
                        }
                        input.readMessage(this.wechatThumb);
                        break;
                    }
                    case 104: {
                        this.thumbSize = input.readInt64();
                        break;
                    }
                    case 114: {
                        this.thumbAESKey = input.readString();
                        break;
                    }
                    case 120: {
                        this.type = input.readInt32();
                        break;
                    }
                    // 128 = 16 * 8 + 0 and 136 = 17 * 8 + 0, so these are fields 16 and 17 as
                    // varints.
                    case 128: {
                        this.thumbWidth = input.readInt32();
                        break;
                    }
                    case 136: {
                        this.thumbHeight = input.readInt32();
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
         * Parses a whole byte array into a fresh WeAppMessage, including any nested thumbnail.
         */
        public static WeAppMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeAppMessage(), data);
        }
    }

    /**
     * Shared payload for three LinkMessage extensions (fields 804 to 806): an int docType, a
     * title, a document id and a share code as bytes, and a creator id as unsigned 64-bit.
     */
    public static final class TcntDocumentMessage extends MessageNano {

        private static volatile TcntDocumentMessage[] _emptyArray;

        public static TcntDocumentMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TcntDocumentMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int docType;
        public byte[] title;
        public byte[] docId;
        public byte[] docShareCode;
        public long creatorId;

        public TcntDocumentMessage() {
            clear();
        }

        public TcntDocumentMessage clear() {
            // Resets all five fields, so the message serializes to nothing until one is set.
            docType = 0;
            title = WireFormatNano.EMPTY_BYTES;
            docId = WireFormatNano.EMPTY_BYTES;
            docShareCode = WireFormatNano.EMPTY_BYTES;
            creatorId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.docType != 0) {
                output.writeInt32(1, this.docType);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!java.util.Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.docId);
            }
            if (!java.util.Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.docShareCode);
            }
            if (this.creatorId != 0L) {
                // creatorId is written as an unsigned varint, and only when non-zero.
                output.writeUInt64(5, this.creatorId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.docType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.docType);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!java.util.Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.docId);
            }
            if (!java.util.Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.docShareCode);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.creatorId);
            }
            return size;
        }

        @Override
        public TcntDocumentMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2 to 4,
                    // length-delimited; 40 is field 5 as a varint.
                    case 8: {
                        this.docType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.docId = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.docShareCode = input.readBytes();
                        break;
                    }
                    case 40: {
                        // readUInt64 returns the raw 64 bits in a long, so ids above
                        // Long.MAX_VALUE come back negative.
                        this.creatorId = input.readUInt64();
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

        public static TcntDocumentMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TcntDocumentMessage(), data);
        }
    }

    /**
     * Two unsigned 64-bit ids, corpId (field 1) and postId (field 2), attached to a LinkMessage as
     * field 101 (tag 810).
     */
    public static final class PostSharedMessage extends MessageNano {

        private static volatile PostSharedMessage[] _emptyArray;

        public static PostSharedMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostSharedMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long corpId;
        public long postId;

        public PostSharedMessage() {
            clear();
        }

        public PostSharedMessage clear() {
            corpId = 0L;
            postId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each id is written only when non-zero, so a message with both ids at 0 serializes to
            // no bytes of its own.
            if (corpId != 0L) {
                output.writeUInt64(1, corpId);
            }
            if (postId != 0L) {
                output.writeUInt64(2, postId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the two checks in writeTo. Each id costs its 1-byte tag plus 1 to 10 varint
            // bytes.
            if (corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            if (postId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, postId);
            }
            return size;
        }

        @Override
        public PostSharedMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 and 16 is field 2, both varints.
                    case 8:
                        corpId = input.readUInt64();
                        break;
                    case 16:
                        postId = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PostSharedMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostSharedMessage(), data);
        }
    }

    /**
     * Has no fields of its own: writeTo adds nothing beyond the base class, and mergeFrom only
     * skips tags. An instance therefore matters only by being attached to a LinkMessage as field
     * 810 (tag 6482).
     */
    public static final class AttendanceFaceUploadMessage extends MessageNano {

        private static volatile AttendanceFaceUploadMessage[] _emptyArray;

        public static AttendanceFaceUploadMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttendanceFaceUploadMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttendanceFaceUploadMessage() {
            clear();
        }

        public AttendanceFaceUploadMessage clear() {
            // Only the cached size is reset, since there is no field to clear.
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
            // Always the base count, since no field adds to it.
            return size;
        }

        @Override
        public AttendanceFaceUploadMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every tag is skipped. An end-group tag makes parseUnknownField return
                        // false and ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static AttendanceFaceUploadMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttendanceFaceUploadMessage(), data);
        }
    }

    /**
     * Holds one unsigned 64-bit id, sharedVid (field 1), attached to a LinkMessage as field 100
     * (tag 802).
     */
    public static final class ApprovalShareMessage extends MessageNano {

        private static volatile ApprovalShareMessage[] _emptyArray;

        public static ApprovalShareMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApprovalShareMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long sharedVid;

        public ApprovalShareMessage() {
            clear();
        }

        public ApprovalShareMessage clear() {
            sharedVid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a non-zero id is written, so an id of 0 and a missing id read back the same.
            if (this.sharedVid != 0L) {
                output.writeUInt64(1, this.sharedVid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sharedVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.sharedVid);
            }
            return size;
        }

        @Override
        public ApprovalShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tag 8 is field 1 as a varint, read back as the raw unsigned bits.
                        this.sharedVid = input.readUInt64();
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

        public static ApprovalShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApprovalShareMessage(), data);
        }
    }

    /**
     * Payload of LinkMessage field 803 (tag 6426): a type as int64, a document id as bytes and a
     * creator id as unsigned 64-bit.
     */
    public static final class DocumentMessage extends MessageNano {

        private static volatile DocumentMessage[] _emptyArray;

        public static DocumentMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DocumentMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1 is a long written as int64, unlike the int type fields in other classes here.
         */
        public long type;
        public byte[] docid;
        public long creator;

        public DocumentMessage() {
            clear();
        }

        public DocumentMessage clear() {
            type = 0L;
            docid = WireFormatNano.EMPTY_BYTES;
            creator = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0L) {
                // int64 and uint64 varints encode a long the same way, and both take 10 bytes for
                // a negative value.
                output.writeInt64(1, this.type);
            }
            if (!java.util.Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.docid);
            }
            if (this.creator != 0L) {
                output.writeUInt64(3, this.creator);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.type);
            }
            if (!java.util.Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.docid);
            }
            if (this.creator != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.creator);
            }
            return size;
        }

        @Override
        public DocumentMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 and 24 is field 3, both varints; 18 is field 2,
                    // length-delimited.
                    case 8: {
                        this.type = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.docid = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.creator = input.readUInt64();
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

        public static DocumentMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DocumentMessage(), data);
        }
    }

    /**
     * A person's card: avatar address, name, corp name and job as bytes (fields 1, 2, 4 and 5) and
     * a vid (field 3, uint64).
     */
    public static final class PersonalCard extends MessageNano {

        private static volatile PersonalCard[] _emptyArray;

        public static PersonalCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PersonalCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] avatarUrl;
        public byte[] name;
        public long vid;
        public byte[] corpName;
        public byte[] job;

        public PersonalCard() {
            clear();
        }

        public PersonalCard clear() {
            avatarUrl = WireFormatNano.EMPTY_BYTES;
            name = WireFormatNano.EMPTY_BYTES;
            vid = 0L;
            corpName = WireFormatNano.EMPTY_BYTES;
            job = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The length > 0 test treats an empty array as the default, the same rule the
            // Arrays.equals checks elsewhere apply.
            if (avatarUrl.length > 0) {
                output.writeBytes(1, avatarUrl);
            }
            if (name.length > 0) {
                output.writeBytes(2, name);
            }
            if (vid != 0L) {
                output.writeUInt64(3, vid);
            }
            if (corpName.length > 0) {
                output.writeBytes(4, corpName);
            }
            if (job.length > 0) {
                output.writeBytes(5, job);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same length tests as writeTo, so the counted fields match the written ones.
            if (avatarUrl.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, avatarUrl);
            }
            if (name.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, name);
            }
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, vid);
            }
            if (corpName.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, corpName);
            }
            if (job.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, job);
            }
            return size;
        }

        @Override
        public PersonalCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18, 34 and 42 are fields 1, 2, 4 and 5, length-delimited; 24 is
                    // field 3 as a varint.
                    case 10:
                        avatarUrl = input.readBytes();
                        break;
                    case 18:
                        name = input.readBytes();
                        break;
                    case 24:
                        vid = input.readUInt64();
                        break;
                    case 34:
                        corpName = input.readBytes();
                        break;
                    case 42:
                        job = input.readBytes();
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
         * Parses a whole byte array into a fresh PersonalCard.
         */
        public static PersonalCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PersonalCard(), data);
        }
    }

    /**
     * An int businessType (field 1) and an ordered list of KeyValuePair entries (repeated field
     * 2).
     */
    public static final class WxAppUrlMessage extends MessageNano {

        private static volatile WxAppUrlMessage[] _emptyArray;

        public static WxAppUrlMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxAppUrlMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int businessType;
        /**
         * Starts as the shared KeyValuePair empty array; parsing appends runs of entries to it.
         */
        public KeyValuePair[] params;

        public WxAppUrlMessage() {
            clear();
        }

        public WxAppUrlMessage clear() {
            businessType = 0;
            params = KeyValuePair.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.businessType != 0) {
                output.writeInt32(1, this.businessType);
            }
            if (this.params != null) {
                // The loop visits every slot, and a zero-length array writes nothing. Null slots
                // are skipped.
                for (KeyValuePair element : this.params) {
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
            if (this.businessType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.businessType);
            }
            if (this.params != null) {
                // Counts each non-null pair's tag, length prefix and body, matching writeTo slot
                // by slot.
                for (KeyValuePair element : this.params) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public WxAppUrlMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.businessType = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Counts the unbroken run of tag-18 entries, then rewinds. Existing pairs
                        // are kept, and the run goes after them.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.params == null ? 0 : this.params.length;
                        KeyValuePair[] newArray = new KeyValuePair[i + length];
                        if (i != 0) {
                            System.arraycopy(this.params, 0, newArray, 0, i);
                        }
                        // Every pair except the last is followed by a readTag that consumes the
                        // next tag 18. The last pair leaves the following tag for the outer loop
                        // to read.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValuePair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyValuePair();
                        input.readMessage(newArray[i]);
                        this.params = newArray;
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

        public static WxAppUrlMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WxAppUrlMessage(), data);
        }
    }

    /**
     * An operator vid, a list of member ids, a reason as bytes and a creator vid. The ids are
     * unsigned 64-bit varints, and the list is written as one tagged value per id.
     */
    public static final class RoomCreaterConfirmMsg extends MessageNano {

        private static volatile RoomCreaterConfirmMsg[] _emptyArray;

        public static RoomCreaterConfirmMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomCreaterConfirmMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long fromvid;
        /**
         * Repeated field 2. It starts as the library's shared empty long array.
         */
        public long[] newmembers;
        public byte[] reason;
        public long roomcreater;

        public RoomCreaterConfirmMsg() {
            clear();
        }

        public RoomCreaterConfirmMsg clear() {
            fromvid = 0L;
            newmembers = WireFormatNano.EMPTY_LONG_ARRAY;
            reason = WireFormatNano.EMPTY_BYTES;
            roomcreater = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fromvid != 0L) {
                output.writeUInt64(1, this.fromvid);
            }
            if (this.newmembers != null && this.newmembers.length > 0) {
                // One writeUInt64 per element, each with its own field-2 tag (16); the values are
                // not written as a single length-prefixed block.
                for (int i = 0; i < this.newmembers.length; i++) {
                    output.writeUInt64(2, this.newmembers[i]);
                }
            }
            if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.reason);
            }
            if (this.roomcreater != 0L) {
                output.writeUInt64(4, this.roomcreater);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fromvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.fromvid);
            }
            if (this.newmembers != null && this.newmembers.length > 0) {
                // The sum of each value's varint size plus one tag per element. Example: ids 1 and
                // 300 give 1 + 2 = 3 data bytes plus 2 one-byte tags, so 5.
                int dataSize = 0;
                for (int i = 0; i < this.newmembers.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.newmembers[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(2) * this.newmembers.length;
            }
            if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.reason);
            }
            if (this.roomcreater != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.roomcreater);
            }
            return size;
        }

        @Override
        public RoomCreaterConfirmMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.fromvid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // The helper counts the run of consecutive tag-16 values, then rewinds.
                        // Ids already present are kept in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.newmembers == null ? 0 : this.newmembers.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.newmembers, 0, newArray, 0, i);
                        }
                        // Each id except the last is followed by a readTag that consumes the next
                        // tag 16. The last id is read alone, so the main loop reads the tag after
                        // the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.newmembers = newArray;
                        break;
                    }
                    case 26: {
                        this.reason = input.readBytes();
                        break;
                    }
                    case 32: {
                        this.roomcreater = input.readUInt64();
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

        public static RoomCreaterConfirmMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomCreaterConfirmMsg(), data);
        }
    }

    /**
     * An operator vid (field 1), a list of target vids (field 2, one tagged uint64 each) and an
     * int type (field 3).
     */
    public static final class RoomAdminModifyMessage extends MessageNano {

        private static volatile RoomAdminModifyMessage[] _emptyArray;

        public static RoomAdminModifyMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomAdminModifyMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long opvid;
        public long[] vids;
        public int type;

        public RoomAdminModifyMessage() {
            clear();
        }

        public RoomAdminModifyMessage clear() {
            opvid = 0L;
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.opvid != 0L) {
                output.writeUInt64(1, this.opvid);
            }
            // Writes each vid as its own tag-16 entry, matching the per-element count in
            // computeSerializedSize.
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    output.writeUInt64(2, this.vids[i]);
                }
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.opvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.opvid);
            }
            if (this.vids != null && this.vids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
                }
                // computeTagSize(2) is 1, so n vids add n tag bytes on top of their varint sizes.
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(2) * this.vids.length;
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public RoomAdminModifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.opvid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // The same count, rewind and append steps as the other lists: a run of 4
                        // tag-16 values after 1 kept vid gives a 5-slot array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.vids = newArray;
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        this.type = input.readInt32();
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

        public static RoomAdminModifyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomAdminModifyMessage(), data);
        }
    }

    /**
     * Payload of LinkMessage field 809: a long typeFlag (field 1, int64) and an int registerFrom
     * (field 2).
     */
    public static final class RegisterServiceCorpMessage extends MessageNano {

        /**
         * Declared before the static members, unlike the other classes. Declaration order has no
         * effect on the wire form.
         */
        public long typeFlag;

        public int registerFrom;

        private static volatile RegisterServiceCorpMessage[] _emptyArray;

        public static RegisterServiceCorpMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterServiceCorpMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RegisterServiceCorpMessage() {
            clear();
        }

        public RegisterServiceCorpMessage clear() {
            typeFlag = 0L;
            registerFrom = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (typeFlag != 0L) {
                output.writeInt64(1, typeFlag);
            }
            if (registerFrom != 0) {
                output.writeInt32(2, registerFrom);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // typeFlag is counted as an int64 varint and registerFrom as an int32 varint, matching
            // writeTo.
            if (typeFlag != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, typeFlag);
            }
            if (registerFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, registerFrom);
            }
            return size;
        }

        @Override
        public RegisterServiceCorpMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, read as int64; tag 16 is field 2, read as int32.
                    case 8:
                        typeFlag = input.readInt64();
                        break;
                    case 16:
                        registerFrom = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RegisterServiceCorpMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RegisterServiceCorpMessage(), data);
        }
    }

    /**
     * A notice with title and content as bytes, an int type, an int corpVerifyStatus and an
     * optional nested MobileNumber (field 5).
     */
    public static final class RTXNotifyMessage extends MessageNano {

        private static volatile RTXNotifyMessage[] _emptyArray;

        public static RTXNotifyMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTXNotifyMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] title;
        public byte[] content;
        public int type;
        public int corpVerifyStatus;
        /**
         * null means absent, and clear sets it back to null.
         */
        public MobileNumber mobileNumber;

        public RTXNotifyMessage() {
            clear();
        }

        public RTXNotifyMessage clear() {
            title = WireFormatNano.EMPTY_BYTES;
            content = WireFormatNano.EMPTY_BYTES;
            type = 0;
            corpVerifyStatus = 0;
            mobileNumber = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.corpVerifyStatus != 0) {
                output.writeInt32(4, this.corpVerifyStatus);
            }
            if (this.mobileNumber != null) {
                // Written only when set, as a length-prefixed nested message.
                output.writeMessage(5, this.mobileNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.corpVerifyStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.corpVerifyStatus);
            }
            if (this.mobileNumber != null) {
                // Adds the nested number's tag, length prefix and body size.
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.mobileNumber);
            }
            return size;
        }

        @Override
        public RTXNotifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are fields 1 and 2, length-delimited; 24 and 32 are fields 3 and 4
                    // as varints; 42 is field 5, a nested message.
                    case 10: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.corpVerifyStatus = input.readInt32();
                        break;
                    }
                    case 42: {
                        // The number object is created the first time and merged into on later
                        // field-5 entries.
                        if (this.mobileNumber == null) {
                            this.mobileNumber = new MobileNumber();
                        }
                        input.readMessage(this.mobileNumber);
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

        public static RTXNotifyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTXNotifyMessage(), data);
        }
    }

    /**
     * A list of Article entries in repeated field 1. Article is nested inside this class.
     */
    public static final class NewsMsg extends MessageNano {

        private static volatile NewsMsg[] _emptyArray;

        public static NewsMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Article[] articles;

        public NewsMsg() {
            clear();
        }

        public NewsMsg clear() {
            // Resets to Article's shared zero-length array, so writeTo writes nothing and parsing
            // appends from index 0.
            articles = Article.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null article is written as its own field-1 message; null slots are skipped.
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    Article element = this.articles[i];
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
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    Article element = this.articles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NewsMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive tag-10 articles, then rewinds. Articles
                        // from earlier runs stay in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.articles == null ? 0 : this.articles.length;
                        Article[] newArray = new Article[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.articles, 0, newArray, 0, i);
                        }
                        // Every article except the last is followed by a readTag that consumes the
                        // next tag 10. The last leaves the following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Article();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Article();
                        input.readMessage(newArray[i]);
                        this.articles = newArray;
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

        public static NewsMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsMsg(), data);
        }

        /** One article of the news message: its title, description and picture address. */
        public static final class Article extends MessageNano {

            private static volatile Article[] _emptyArray;

            /**
             * Shared zero-length array that NewsMsg.clear uses as its default list.
             */
            public static Article[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Article[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public byte[] title;
            public byte[] description;
            public byte[] picurl;

            public Article() {
                clear();
            }

            public Article clear() {
                title = WireFormatNano.EMPTY_BYTES;
                description = WireFormatNano.EMPTY_BYTES;
                picurl = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Each of the three byte fields is written only when non-empty, in field order 1,
                // 2, 3.
                if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.title);
                }
                if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.description);
                }
                if (!java.util.Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(3, this.picurl);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
                }
                if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
                }
                if (!java.util.Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(3, this.picurl);
                }
                return size;
            }

            @Override
            public Article mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tags 10, 18 and 26 are fields 1 to 3, all length-delimited.
                        case 10: {
                            this.title = input.readBytes();
                            break;
                        }
                        case 18: {
                            this.description = input.readBytes();
                            break;
                        }
                        case 26: {
                            this.picurl = input.readBytes();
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

            public static Article parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Article(), data);
            }
        }
    }

    /**
     * Two Strings, areaCode (field 1) and pureNumber (field 2), used as the nested number in
     * RTXNotifyMessage.
     */
    public static final class MobileNumber extends MessageNano {

        private static volatile MobileNumber[] _emptyArray;

        public static MobileNumber[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MobileNumber[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must stay non-null, since writeTo calls equals("") on it.
         */
        public String areaCode;
        public String pureNumber;

        public MobileNumber() {
            clear();
        }

        public MobileNumber clear() {
            areaCode = "";
            pureNumber = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.areaCode.equals("")) {
                output.writeString(1, this.areaCode);
            }
            if (!this.pureNumber.equals("")) {
                output.writeString(2, this.pureNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-empty String costs its tag, a length prefix and its UTF-8 byte count.
            if (!this.areaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.areaCode);
            }
            if (!this.pureNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pureNumber);
            }
            return size;
        }

        @Override
        public MobileNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // readString decodes the length-prefixed bytes as UTF-8.
                        this.areaCode = input.readString();
                        break;
                    }
                    case 18: {
                        this.pureNumber = input.readString();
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

        public static MobileNumber parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MobileNumber(), data);
        }
    }

    /**
     * A key and a value as raw bytes (fields 1 and 2), used as the entries of
     * WxAppUrlMessage.params.
     */
    public static final class KeyValuePair extends MessageNano {

        private static volatile KeyValuePair[] _emptyArray;

        /**
         * Shared zero-length array that WxAppUrlMessage.clear uses as its default params list.
         */
        public static KeyValuePair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValuePair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] key;
        public byte[] value;

        public KeyValuePair() {
            clear();
        }

        public KeyValuePair clear() {
            key = WireFormatNano.EMPTY_BYTES;
            value = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty key or value is left out and reads back as the shared empty array.
            if (!java.util.Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.key);
            }
            if (!java.util.Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
            }
            if (!java.util.Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
            }
            return size;
        }

        @Override
        public KeyValuePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the key and tag 18 the value, both length-delimited.
                    case 10: {
                        this.key = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.value = input.readBytes();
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

        public static KeyValuePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KeyValuePair(), data);
        }
    }

    /**
     * Four text fields as bytes, an int activeThreshold, a departid (uint64, field 6) and a list
     * of vids (repeated uint64, field 7).
     */
    public static final class ItilHBDepartColCardMsg extends MessageNano {

        private static volatile ItilHBDepartColCardMsg[] _emptyArray;

        public static ItilHBDepartColCardMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ItilHBDepartColCardMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] title;
        public byte[] btnTxt;
        public byte[] activeHbTxt;
        public byte[] unactiveHbTxt;
        public int activeThreshold;
        public long departid;
        /**
         * Repeated field 7. It starts as the shared empty long array.
         */
        public long[] vidlist;

        public ItilHBDepartColCardMsg() {
            clear();
        }

        public ItilHBDepartColCardMsg clear() {
            title = WireFormatNano.EMPTY_BYTES;
            btnTxt = WireFormatNano.EMPTY_BYTES;
            activeHbTxt = WireFormatNano.EMPTY_BYTES;
            unactiveHbTxt = WireFormatNano.EMPTY_BYTES;
            activeThreshold = 0;
            departid = 0L;
            vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!java.util.Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.btnTxt);
            }
            if (!java.util.Arrays.equals(this.activeHbTxt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.activeHbTxt);
            }
            if (!java.util.Arrays.equals(this.unactiveHbTxt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.unactiveHbTxt);
            }
            if (this.activeThreshold != 0) {
                output.writeInt32(5, this.activeThreshold);
            }
            if (this.departid != 0L) {
                output.writeUInt64(6, this.departid);
            }
            if (this.vidlist != null && this.vidlist.length > 0) {
                // Each vid is written under its own tag 56 (7 * 8 + 0).
                for (int i = 0; i < this.vidlist.length; i++) {
                    output.writeUInt64(7, this.vidlist[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!java.util.Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.btnTxt);
            }
            if (!java.util.Arrays.equals(this.activeHbTxt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.activeHbTxt);
            }
            if (!java.util.Arrays.equals(this.unactiveHbTxt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.unactiveHbTxt);
            }
            if (this.activeThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.activeThreshold);
            }
            if (this.departid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.departid);
            }
            if (this.vidlist != null && this.vidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vidlist[i]);
                }
                // Example: 3 vids of value 1 give 3 data bytes plus 3 one-byte tags, 6 in all.
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(7) * this.vidlist.length;
            }
            return size;
        }

        @Override
        public ItilHBDepartColCardMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.btnTxt = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.activeHbTxt = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.unactiveHbTxt = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.activeThreshold = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.departid = input.readUInt64();
                        break;
                    }
                    case 56: {
                        // Counts the consecutive tag-56 values, rewinds, and appends them after
                        // the vids already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int i = this.vidlist == null ? 0 : this.vidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vidlist, 0, newArray, 0, i);
                        }
                        // The readTag after each value except the last consumes the next tag 56.
                        // The last value leaves the following tag for the main loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.vidlist = newArray;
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

        public static ItilHBDepartColCardMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItilHBDepartColCardMsg(), data);
        }
    }

    /**
     * An int cardId, text bytes and a list of Item entries (repeated field 3). Item is nested
     * inside this class.
     */
    public static final class Card extends MessageNano {

        private static volatile Card[] _emptyArray;

        public static Card[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Card[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int cardId;
        public byte[] text;
        public Item[] items;

        public Card() {
            clear();
        }

        public Card clear() {
            cardId = 0;
            text = WireFormatNano.EMPTY_BYTES;
            // Resets to Item's shared zero-length array, so the item list starts empty.
            items = Item.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cardId != 0) {
                output.writeInt32(1, this.cardId);
            }
            if (!java.util.Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.text);
            }
            if (this.items != null && this.items.length > 0) {
                // Null items are skipped; each other item becomes its own field-3 message.
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cardId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.cardId);
            }
            if (!java.util.Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.text);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Card mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.cardId = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.text = input.readBytes();
                        break;
                    }
                    case 26: {
                        // Counts the run of tag-26 items (3 * 8 + 2), rewinds, and appends them
                        // after any items already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.items == null ? 0 : this.items.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Every item except the last is followed by a readTag that consumes the
                        // next tag 26.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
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

        public static Card parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Card(), data);
        }

        /** One item of the card: its title, abstract, jump address and button text. */
        public static final class Item extends MessageNano {

            private static volatile Item[] _emptyArray;

            /**
             * Shared zero-length array that Card.clear uses as its default list.
             */
            public static Item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int id;
            public byte[] title;
            /**
             * The trailing underscore is there because abstract is a Java keyword. This is field 3
             * on the wire.
             */
            public byte[] abstract_;
            public byte[] appJumpUrl;
            public byte[] btnTxt;

            public Item() {
                clear();
            }

            public Item clear() {
                id = 0;
                title = WireFormatNano.EMPTY_BYTES;
                abstract_ = WireFormatNano.EMPTY_BYTES;
                appJumpUrl = WireFormatNano.EMPTY_BYTES;
                btnTxt = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.id != 0) {
                    output.writeInt32(1, this.id);
                }
                if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.title);
                }
                if (!java.util.Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(3, this.abstract_);
                }
                if (!java.util.Arrays.equals(this.appJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(4, this.appJumpUrl);
                }
                if (!java.util.Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(5, this.btnTxt);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.id != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
                }
                if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
                }
                if (!java.util.Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(3, this.abstract_);
                }
                if (!java.util.Arrays.equals(this.appJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(4, this.appJumpUrl);
                }
                if (!java.util.Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnTxt);
                }
                return size;
            }

            @Override
            public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 8 is field 1 as a varint; 18, 26, 34 and 42 are fields 2 to 5,
                        // length-delimited.
                        case 8: {
                            this.id = input.readInt32();
                            break;
                        }
                        case 18: {
                            this.title = input.readBytes();
                            break;
                        }
                        case 26: {
                            this.abstract_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            this.appJumpUrl = input.readBytes();
                            break;
                        }
                        case 42: {
                            this.btnTxt = input.readBytes();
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

            public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Item(), data);
            }
        }
    }

    /**
     * A text card (title, description, button text and an int actionType) that is extendable. The
     * corpid extension at the top of this file stores a uint64 in its field 100 (tag 800 = 100 * 8
     * + 0).
     */
    public static final class API_TextCard extends ExtendableMessageNano<API_TextCard> {

        private static volatile API_TextCard[] _emptyArray;

        public static API_TextCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new API_TextCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] title;
        public byte[] description;
        public byte[] btnTxt;
        public int actionType;

        public API_TextCard() {
            clear();
        }

        public API_TextCard clear() {
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            btnTxt = WireFormatNano.EMPTY_BYTES;
            actionType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.description);
            }
            if (!java.util.Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.btnTxt);
            }
            if (this.actionType != 0) {
                output.writeInt32(4, this.actionType);
            }
            // The ExtendableMessageNano base writes stored unknown and extension data, such as
            // corpid, after the four known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base count covers stored extension data, so the total includes a corpid value
            // when one is held.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
            }
            if (!java.util.Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.btnTxt);
            }
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.actionType);
            }
            return size;
        }

        @Override
        public API_TextCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18 and 26 are fields 1 to 3, length-delimited; 32 is field 4 as a
                    // varint.
                    case 10: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.description = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.btnTxt = input.readBytes();
                        break;
                    }
                    case 32: {
                        this.actionType = input.readInt32();
                        break;
                    }
                    default:
                        // Unlisted tags, including tag 800 for corpid, are kept for getExtension
                        // instead of being dropped.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static API_TextCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new API_TextCard(), data);
        }
    }

    /** The weekly job summary card: its user, the week (begin and end, seconds), the messages handled and the times worked. */
    public static final class jobsummarymsg extends MessageNano {

        private static volatile jobsummarymsg[] _emptyArray;

        public static jobsummarymsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new jobsummarymsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, unsigned 64-bit.
         */
        public long vid;
        public int processMsgCnt;
        public int weekLastestWorktime;
        public int weekUsedTime;
        /**
         * The trailing underscore is there because abstract is a Java keyword. This is field 5, as
         * bytes.
         */
        public byte[] abstract_;
        /**
         * weekBTime (field 6) and weekETime (field 7) are int32, so each must fit in an int.
         */
        public int weekBTime;
        public int weekETime;

        public jobsummarymsg() {
            clear();
        }

        public jobsummarymsg clear() {
            vid = 0L;
            processMsgCnt = 0;
            weekLastestWorktime = 0;
            weekUsedTime = 0;
            abstract_ = WireFormatNano.EMPTY_BYTES;
            weekBTime = 0;
            weekETime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every field is written only when non-zero or non-empty, in field order 1 to 7.
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.processMsgCnt != 0) {
                output.writeInt32(2, this.processMsgCnt);
            }
            if (this.weekLastestWorktime != 0) {
                output.writeInt32(3, this.weekLastestWorktime);
            }
            if (this.weekUsedTime != 0) {
                output.writeInt32(4, this.weekUsedTime);
            }
            if (!java.util.Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.abstract_);
            }
            if (this.weekBTime != 0) {
                output.writeInt32(6, this.weekBTime);
            }
            if (this.weekETime != 0) {
                output.writeInt32(7, this.weekETime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.processMsgCnt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.processMsgCnt);
            }
            if (this.weekLastestWorktime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.weekLastestWorktime);
            }
            if (this.weekUsedTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.weekUsedTime);
            }
            if (!java.util.Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.abstract_);
            }
            if (this.weekBTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.weekBTime);
            }
            if (this.weekETime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.weekETime);
            }
            return size;
        }

        @Override
        public jobsummarymsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8, 16, 24 and 32 are fields 1 to 4 as varints; 42 is field 5,
                    // length-delimited; 48 and 56 are fields 6 and 7 as varints.
                    case 8: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.processMsgCnt = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.weekLastestWorktime = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.weekUsedTime = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.abstract_ = input.readBytes();
                        break;
                    }
                    case 48: {
                        this.weekBTime = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.weekETime = input.readInt32();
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

        public static jobsummarymsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new jobsummarymsg(), data);
        }
    }

    /** A praise of a job summary, from the user (vid). */
    public static final class jobsummary_praisemsg extends MessageNano {

        private static volatile jobsummary_praisemsg[] _emptyArray;

        public static jobsummary_praisemsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new jobsummary_praisemsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, unsigned 64-bit. 0 is the default and is not written.
         */
        public long fromvid;

        public jobsummary_praisemsg() {
            clear();
        }

        public jobsummary_praisemsg clear() {
            fromvid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fromvid != 0L) {
                output.writeUInt64(1, this.fromvid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fromvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.fromvid);
            }
            return size;
        }

        @Override
        public jobsummary_praisemsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. Every other tag is dropped.
                    case 8: {
                        this.fromvid = input.readUInt64();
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

        public static jobsummary_praisemsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new jobsummary_praisemsg(), data);
        }
    }

    /** A messenger picture's address: its url, md5 and keys. */
    public static final class ImgUri extends MessageNano {

        private static volatile ImgUri[] _emptyArray;

        public static ImgUri[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImgUri[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Four byte fields, url, md5, authkey and aeskey, in fields 1 to 4.
         */
        public byte[] url;
        public byte[] md5;
        public byte[] authkey;
        public byte[] aeskey;

        public ImgUri() {
            clear();
        }

        public ImgUri clear() {
            url = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            authkey = WireFormatNano.EMPTY_BYTES;
            aeskey = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when non-empty. An all-empty ImgUri adds no bytes of its
            // own, although as a nested field it still costs its tag and a zero length.
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.url);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.md5);
            }
            if (!java.util.Arrays.equals(this.authkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.authkey);
            }
            if (!java.util.Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.aeskey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
            }
            if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.md5);
            }
            if (!java.util.Arrays.equals(this.authkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.authkey);
            }
            if (!java.util.Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.aeskey);
            }
            return size;
        }

        @Override
        public ImgUri mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited.
                    case 10: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.authkey = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.aeskey = input.readBytes();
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

        public static ImgUri parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImgUri(), data);
        }
    }


    /** A messenger picture (a middle-sized copy or a thumbnail). */
    public static final class WechatImage extends MessageNano {

        private static volatile WechatImage[] _emptyArray;

        public static WechatImage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WechatImage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, a nested ImgUri; null means absent. WechatImage itself is used by FileMessage
         * field 21 and WeAppMessage field 12.
         */
        public ImgUri imgUri;

        public WechatImage() {
            clear();
        }

        public WechatImage clear() {
            imgUri = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An ImgUri that is set but empty is still written, as tag 10 with length 0, so its
            // presence survives a round trip.
            if (this.imgUri != null) {
                output.writeMessage(1, this.imgUri);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.imgUri != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.imgUri);
            }
            return size;
        }

        @Override
        public WechatImage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Created the first time and merged into afterwards, so two field-1
                        // entries combine into one ImgUri.
                        if (this.imgUri == null) {
                            this.imgUri = new ImgUri();
                        }
                        input.readMessage(this.imgUri);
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

        public static WechatImage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WechatImage(), data);
        }
    }
}
