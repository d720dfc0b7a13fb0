/*
 * Defines one protobuf-nano message for a backed-up document: three byte-array identifiers plus
 * three int32 values. clear() sets the defaults, writeTo and computeSerializedSize skip every
 * field still at its default, and mergeFrom reads tags until the input ends, skipping unknown
 * fields. parseFrom fills a fresh instance from a byte array.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The backup of files from messenger. */
public final class WxfilebackupCgi {

    /**
     * Never instantiated; the outer class only groups the message type.
     */
    private WxfilebackupCgi() {
    }

    /** A document file backed up from messenger: its name, ids, state, sync time (seconds) and size. */
    public static final class WxDocFileMessage extends MessageNano {

        /**
         * Shared zero-length array, built once under the library's lazy-init lock; volatile makes
         * the finished array visible to other threads.
         */
        private static volatile WxDocFileMessage[] _emptyArray;

        public static WxDocFileMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxDocFileMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The three ids are raw bytes rather than String, so no character decoding happens on read
         * or write; clear() points them at the shared WireFormatNano.EMPTY_BYTES, which callers
         * must not write into.
         */
        public byte[] filename;
        public byte[] wxFileid;
        public byte[] wxMsgid;
        public int state;
        public int synctime;
        public int filesize;

        public WxDocFileMessage() {
            clear();
        }

        public WxDocFileMessage clear() {
            filename = WireFormatNano.EMPTY_BYTES;
            wxFileid = WireFormatNano.EMPTY_BYTES;
            wxMsgid = WireFormatNano.EMPTY_BYTES;
            state = 0;
            synctime = 0;
            filesize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is skipped, not only EMPTY_BYTES itself.
            if (!java.util.Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.filename);
            }
            if (!java.util.Arrays.equals(this.wxFileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wxFileid);
            }
            if (!java.util.Arrays.equals(this.wxMsgid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.wxMsgid);
            }
            // state, synctime and filesize are signed int32: a negative value costs 10 varint
            // bytes, and filesize holds sizes only up to 2^31-1.
            if (this.state != 0) {
                output.writeInt32(4, this.state);
            }
            if (this.synctime != 0) {
                output.writeInt32(5, this.synctime);
            }
            if (this.filesize != 0) {
                output.writeInt32(6, this.filesize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must skip the same fields as writeTo, because the output buffer is sized from this
            // total; a 4-byte filename adds 1 tag byte, 1 length byte and 4 data bytes.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.filename);
            }
            if (!java.util.Arrays.equals(this.wxFileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.wxFileid);
            }
            if (!java.util.Arrays.equals(this.wxMsgid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.wxMsgid);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.state);
            }
            if (this.synctime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.synctime);
            }
            if (this.filesize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.filesize);
            }
            return size;
        }

        @Override
        public WxDocFileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited bytes, and 32, 40 and
                // 48 are fields 4 to 6 as varints; a repeated field number overwrites the earlier
                // value.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.filename = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.wxFileid = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.wxMsgid = input.readBytes();
                        break;
                    }
                    case 32: {
                        this.state = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.synctime = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.filesize = input.readInt32();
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
         * Malformed or truncated input raises InvalidProtocolBufferNanoException.
         */
        public static WxDocFileMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WxDocFileMessage(), data);
        }
    }
}
