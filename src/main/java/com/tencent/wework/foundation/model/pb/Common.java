package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Messages common to the app's protocols; fields are added as their users need them. */
public final class Common {

    private Common() {
    }

    public static final class UserInfo extends MessageNano {

        public UserInfo() {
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

    public static final class RobotProfile extends MessageNano {

        /** The robot is switched off. */
        public boolean bClose;

        public RobotProfile() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.bClose) {
                output.writeBool(1, this.bClose);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bClose) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.bClose);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.bClose = input.readBool();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class HalfSelfAttr extends MessageNano {

        private static volatile HalfSelfAttr[] _emptyArray;

        public static HalfSelfAttr[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HalfSelfAttr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String fieldId;
        public boolean isFiltermodeOn;
        public boolean isHaveValue;

        public HalfSelfAttr() {
            clear();
        }

        public HalfSelfAttr clear() {
            fieldId = "";
            isFiltermodeOn = false;
            isHaveValue = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.fieldId.equals("")) {
                output.writeString(1, this.fieldId);
            }
            if (this.isFiltermodeOn) {
                output.writeBool(2, this.isFiltermodeOn);
            }
            if (this.isHaveValue) {
                output.writeBool(3, this.isHaveValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.fieldId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fieldId);
            }
            if (this.isFiltermodeOn) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isFiltermodeOn);
            }
            if (this.isHaveValue) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isHaveValue);
            }
            return size;
        }

        @Override
        public HalfSelfAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.fieldId = input.readString();
                        break;
                    }
                    case 16: {
                        this.isFiltermodeOn = input.readBool();
                        break;
                    }
                    case 24: {
                        this.isHaveValue = input.readBool();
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

        public static HalfSelfAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HalfSelfAttr(), data);
        }
    }

    public static final class ImportMemberItem extends MessageNano {

        private static volatile ImportMemberItem[] _emptyArray;

        public static ImportMemberItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImportMemberItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String name;
        public String mobile;
        public byte[] unionid;

        public ImportMemberItem() {
            clear();
        }

        public ImportMemberItem clear() {
            name = "";
            mobile = "";
            unionid = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.mobile.equals("")) {
                output.writeString(2, this.mobile);
            }
            if (!java.util.Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.unionid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.mobile);
            }
            if (!java.util.Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.unionid);
            }
            return size;
        }

        @Override
        public ImportMemberItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.mobile = input.readString();
                        break;
                    }
                    case 26: {
                        this.unionid = input.readBytes();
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

        public static ImportMemberItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImportMemberItem(), data);
        }
    }
}
