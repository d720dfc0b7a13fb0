package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The enterprise payment messages: a public payment (a receipt asked of a member or a conversation). */
public final class WwCorppayment {

    private WwCorppayment() {
    }

    public static final class PublicPaymentInfo extends MessageNano {

        private static volatile PublicPaymentInfo[] _emptyArray;

        public static PublicPaymentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PublicPaymentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String projectid;
        public long createvid;
        public long createcorpid;
        public long amount;
        public String remarks;
        public long toid;
        public int type;

        public PublicPaymentInfo() {
            clear();
        }

        public PublicPaymentInfo clear() {
            projectid = "";
            createvid = 0L;
            createcorpid = 0L;
            amount = 0L;
            remarks = "";
            toid = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.projectid.equals("")) {
                output.writeString(1, this.projectid);
            }
            if (this.createvid != 0L) {
                output.writeUInt64(2, this.createvid);
            }
            if (this.createcorpid != 0L) {
                output.writeUInt64(3, this.createcorpid);
            }
            if (this.amount != 0L) {
                output.writeUInt64(4, this.amount);
            }
            if (!this.remarks.equals("")) {
                output.writeString(5, this.remarks);
            }
            if (this.toid != 0L) {
                output.writeUInt64(6, this.toid);
            }
            if (this.type != 0) {
                output.writeInt32(7, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.projectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.projectid);
            }
            if (this.createvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.createvid);
            }
            if (this.createcorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.createcorpid);
            }
            if (this.amount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.amount);
            }
            if (!this.remarks.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.remarks);
            }
            if (this.toid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.toid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
            }
            return size;
        }

        @Override
        public PublicPaymentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.projectid = input.readString();
                        break;
                    }
                    case 16: {
                        this.createvid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.createcorpid = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.amount = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.remarks = input.readString();
                        break;
                    }
                    case 48: {
                        this.toid = input.readUInt64();
                        break;
                    }
                    case 56: {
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

        public static PublicPaymentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PublicPaymentInfo(), data);
        }
    }
}
