package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwAllconfig {

    private WwAllconfig() {
    }

    public static final class systemconfig extends MessageNano {

        private static volatile systemconfig[] _emptyArray;

        public static systemconfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new systemconfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String upgradeUrl;

        public systemconfig() {
            clear();
        }

        public systemconfig clear() {
            upgradeUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!upgradeUrl.equals("")) {
                output.writeString(1, upgradeUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!upgradeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, upgradeUrl);
            }
            return size;
        }

        @Override
        public systemconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        upgradeUrl = input.readString();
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

        public static systemconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new systemconfig(), data);
        }
    }

    public static final class InstallAppOption extends MessageNano {

        private static volatile InstallAppOption[] _emptyArray;

        public static InstallAppOption[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstallAppOption[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InstallAppOption() {
            clear();
        }

        public InstallAppOption clear() {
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
        public InstallAppOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static InstallAppOption parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstallAppOption(), data);
        }
    }

    public static final class PstnDialBackNums extends MessageNano {

        private static volatile PstnDialBackNums[] _emptyArray;

        public static PstnDialBackNums[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PstnDialBackNums[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PstnDialBackNums() {
            clear();
        }

        public PstnDialBackNums clear() {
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
        public PstnDialBackNums mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static PstnDialBackNums parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PstnDialBackNums(), data);
        }
    }

    public static final class JsTrustedUrlConfig extends MessageNano {

        private static volatile JsTrustedUrlConfig[] _emptyArray;

        public static JsTrustedUrlConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsTrustedUrlConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JsTrustedUrlConfig() {
            clear();
        }

        public JsTrustedUrlConfig clear() {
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
        public JsTrustedUrlConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static JsTrustedUrlConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsTrustedUrlConfig(), data);
        }
    }
}
