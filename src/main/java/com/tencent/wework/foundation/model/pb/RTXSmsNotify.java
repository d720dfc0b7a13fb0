/*
 * Holds two nano-protobuf messages for an SMS notice: SmsNotifyMsg carries a numeric id, raw
 * content bytes and two nested SmSUser records for sender and receiver, and SmSUser carries a
 * numeric id plus area code and phone number strings. Both classes follow the same cycle. The
 * constructor calls clear to set defaults. writeTo and computeSerializedSize emit only fields that
 * differ from those defaults and must test the same conditions. mergeFrom reads tags until the
 * input ends. parseFrom merges a whole byte array into a freshly cleared instance.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The notices of text messages (SMS) sent to a user's phone. */
public final class RTXSmsNotify {

    /**
     * Private so the outer class serves only as a namespace for the nested messages.
     */
    private RTXSmsNotify() {
    }

    /** A sender or receiver of a text message: the user and the phone number. */
    public static final class SmSUser extends MessageNano {

        /**
         * Shared zero-length array built at most once; volatile plus the second check under the
         * library lock keep two racing threads from publishing different instances.
         */
        private static volatile SmSUser[] _emptyArray;

        public static SmSUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmSUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;
        public String areaCode;
        public String phonenum;

        public SmSUser() {
            clear();
        }

        public SmSUser clear() {
            vid = 0L;
            areaCode = "";
            phonenum = "";
            // -1 marks the serialized size as unknown, so the next size query recomputes it
            // instead of reusing a value cached before the fields were reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero id is the default and is left out of the output, so a reader sees 0 again.
            // computeSerializedSize applies the same test, and the two must stay in step: when
            // this record is nested, its computed size becomes the length prefix, and a mismatch
            // corrupts the framing of the enclosing message.
            if (this.vid != 0L) {
                // uint64 on the wire but held in a signed long, so ids above Long.MAX_VALUE show
                // as negative here while still round-tripping bit for bit.
                output.writeUInt64(1, this.vid);
            }
            if (!this.areaCode.equals("")) {
                output.writeString(2, this.areaCode);
            }
            if (!this.phonenum.equals("")) {
                output.writeString(3, this.phonenum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!this.areaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.areaCode);
            }
            if (!this.phonenum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.phonenum);
            }
            return size;
        }

        @Override
        public SmSUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is (field << 3) | wireType: 8 is field 1 as a varint, 18 and 26 are
                // fields 2 and 3 length-delimited, and 0 means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // If a field occurs twice, the later value overwrites the earlier one, so
                        // the last occurrence wins.
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.areaCode = input.readString();
                        break;
                    }
                    case 26: {
                        this.phonenum = input.readString();
                        break;
                    }
                    default:
                        // Unknown tags are skipped so extra fields do not break decoding;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SmSUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
            return MessageNano.mergeFrom(new SmSUser(), data);
        }
    }

    /** A text message sent from one user to another. */
    public static final class SmsNotifyMsg extends MessageNano {

        /**
         * Same lazily built shared empty array as SmSUser's, for callers that need an empty
         * SmsNotifyMsg[].
         */
        private static volatile SmsNotifyMsg[] _emptyArray;

        public static SmsNotifyMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsNotifyMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long smsid;
        public SmSUser sender;
        public SmSUser receiver;
        public byte[] content;

        public SmsNotifyMsg() {
            clear();
        }

        public SmsNotifyMsg clear() {
            smsid = 0L;
            // Sender and receiver start as null rather than empty instances, so an absent
            // sub-message stays distinguishable from one whose fields are all defaults.
            sender = null;
            receiver = null;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.smsid != 0L) {
                output.writeUInt64(1, this.smsid);
            }
            if (this.sender != null) {
                // writeMessage prefixes the nested bytes with the sender's own serialized size,
                // which comes from SmSUser.computeSerializedSize.
                output.writeMessage(2, this.sender);
            }
            if (this.receiver != null) {
                output.writeMessage(3, this.receiver);
            }
            // Compared by content with the shared empty array, so any zero-length content array is
            // omitted, not just that one instance.
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.smsid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.smsid);
            }
            if (this.sender != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.sender);
            }
            if (this.receiver != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.receiver);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.content);
            }
            return size;
        }

        @Override
        public SmsNotifyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.smsid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // An existing sender is merged into rather than replaced. If two field-2
                        // entries arrive, scalars from the second override the first, and fields
                        // missing from the second keep the first's values.
                        if (this.sender == null) {
                            this.sender = new SmSUser();
                        }
                        input.readMessage(this.sender);
                        break;
                    }
                    case 26: {
                        if (this.receiver == null) {
                            this.receiver = new SmSUser();
                        }
                        input.readMessage(this.receiver);
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4 length-delimited; the bytes replace any earlier
                        // content wholesale.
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

        public static SmsNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsNotifyMsg(), data);
        }
    }
}
