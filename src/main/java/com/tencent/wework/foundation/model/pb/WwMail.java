package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwMail {

    private WwMail() {
    }

    public static final class Mail extends MessageNano {

        private static volatile Mail[] _emptyArray;

        public static Mail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Mail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailAttachment[] attachList;

        public Mail() {
            clear();
        }

        public Mail clear() {
            attachList = MailAttachment.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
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
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Mail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.attachList == null ? 0 : this.attachList.length;
                        MailAttachment[] newArray = new MailAttachment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAttachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAttachment();
                        input.readMessage(newArray[i]);
                        this.attachList = newArray;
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

        public static Mail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Mail(), data);
        }
    }

    public static final class MailAttachment extends MessageNano {

        private static volatile MailAttachment[] _emptyArray;

        public static MailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailAttachment() {
            clear();
        }

        public MailAttachment clear() {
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
            return size;
        }

        @Override
        public MailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MailAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailAttachment(), data);
        }
    }
}
