package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The enterprise's configuration as the server sends it. */
public final class Corpinfo {

    private Corpinfo() {
    }

    public static final class CorpConfig extends MessageNano {

        private static volatile CorpConfig[] _emptyArray;

        public static CorpConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean isCorpVerify;
        public boolean supportOnlineStatus;

        public CorpConfig() {
            clear();
        }

        public CorpConfig clear() {
            isCorpVerify = false;
            supportOnlineStatus = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isCorpVerify) {
                output.writeBool(1, this.isCorpVerify);
            }
            if (this.supportOnlineStatus) {
                output.writeBool(2, this.supportOnlineStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isCorpVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isCorpVerify);
            }
            if (this.supportOnlineStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.supportOnlineStatus);
            }
            return size;
        }

        @Override
        public CorpConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.isCorpVerify = input.readBool();
                        break;
                    }
                    case 16: {
                        this.supportOnlineStatus = input.readBool();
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

        public static CorpConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpConfig(), data);
        }
    }

    public static final class UrlTransRule extends MessageNano {

        public UrlTransRule() {
            cachedSize = -1;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class UrlTransRuleItem extends MessageNano {

        public UrlTransRuleItem() {
            cachedSize = -1;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class DefaultApplication extends MessageNano {

        public DefaultApplication() {
            cachedSize = -1;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
