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

    private Contact() {
    }

    public static final class MultiData extends MessageNano {

        private static volatile MultiData[] _emptyArray;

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

        public int type;
        public byte[] content;

        public MultiData() {
            clear();
        }

        public MultiData clear() {
            type = 0;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        @Override
        public MultiData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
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

        public static MultiData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiData(), data);
        }
    }

    public static final class MultiDataContact extends MessageNano {

        private static volatile MultiDataContact[] _emptyArray;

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

        public long vid;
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
}
