/*
 * Defines one nano-protobuf message for a document entry. It keeps the id, share code, title and
 * link as raw bytes, alongside a numeric creator id and a boolean creator flag. clear resets every
 * field to its default. writeTo and computeSerializedSize include only non-default fields, under
 * identical tests. mergeFrom decodes by tag until the input ends, and parseFrom starts it from a
 * cleared instance.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The online documents' messages. */
public final class Tcntdoc {

    /**
     * Private constructor: the outer class is only a namespace.
     */
    private Tcntdoc() {
    }

    /** An online document: its id, share code, title, link, creator and whether the login user created it. */
    public static final class QQDocItem extends MessageNano {

        /**
         * Lazily created, shared zero-length QQDocItem array; the volatile read and the double
         * check under the library lock let every caller get one instance.
         */
        private static volatile QQDocItem[] _emptyArray;

        public static QQDocItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QQDocItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * These four fields are byte arrays rather than strings, so no charset conversion happens
         * when encoding or decoding them.
         */
        public byte[] docid;
        public byte[] docShareCode;
        public byte[] title;
        public byte[] url;
        public long creatorId;
        public boolean iscreator;

        public QQDocItem() {
            clear();
        }

        public QQDocItem clear() {
            docid = WireFormatNano.EMPTY_BYTES;
            docShareCode = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            creatorId = 0L;
            iscreator = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compared by content with the shared empty array, so any zero-length array is treated
            // as absent and omitted.
            if (!java.util.Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.docid);
            }
            if (!java.util.Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.docShareCode);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.title);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.url);
            }
            // creatorId 0 is the default and is not written; a reader then sees 0 again.
            if (this.creatorId != 0L) {
                output.writeUInt64(5, this.creatorId);
            }
            // Only true is written; false is the default and costs no bytes.
            if (this.iscreator) {
                output.writeBool(6, this.iscreator);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must mirror writeTo's tests exactly, since this total is cached and used as the
            // length prefix whenever the item is written as a nested message.
            if (!java.util.Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.docid);
            }
            if (!java.util.Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.docShareCode);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
            }
            if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.url);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.creatorId);
            }
            if (this.iscreator) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.iscreator);
            }
            return size;
        }

        @Override
        public QQDocItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 10, 18, 26 and 34 are fields 1 to 4, length-delimited; 40 and 48 are fields
                // 5 and 6 as varints. A repeated field overwrites the earlier value.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.docid = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.docShareCode = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.creatorId = input.readUInt64();
                        break;
                    }
                    case 48: {
                        this.iscreator = input.readBool();
                        break;
                    }
                    default:
                        // Unknown fields are skipped. A false result, from an end-group tag, ends
                        // parsing of this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static QQDocItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Merges into a new, cleared instance; malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new QQDocItem(), data);
        }
    }
}
