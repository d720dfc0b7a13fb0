package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwConversation {

    private WwConversation() {
    }

    public static final class Conversation extends MessageNano {

        private static volatile Conversation[] _emptyArray;

        public static Conversation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Conversation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public long remoteId;
        public int type;
        public ConvMember[] members;
        public boolean isExternalCustomerService;
        public String name;
        public String avatarUrl;
        public long fwId;

        public Conversation() {
            clear();
        }

        public Conversation clear() {
            id = 0L;
            remoteId = 0L;
            type = 0;
            members = ConvMember.emptyArray();
            isExternalCustomerService = false;
            name = "";
            avatarUrl = "";
            fwId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (this.remoteId != 0L) {
                output.writeUInt64(2, this.remoteId);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ConvMember element = this.members[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.isExternalCustomerService) {
                output.writeBool(5, this.isExternalCustomerService);
            }
            if (!this.name.equals("")) {
                output.writeString(6, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(7, this.avatarUrl);
            }
            if (this.fwId != 0L) {
                output.writeUInt64(8, this.fwId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.remoteId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ConvMember element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.isExternalCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isExternalCustomerService);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.avatarUrl);
            }
            if (this.fwId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.fwId);
            }
            return size;
        }

        @Override
        public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.members == null ? 0 : this.members.length;
                        ConvMember[] newArray = new ConvMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConvMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ConvMember();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    case 40: {
                        this.isExternalCustomerService = input.readBool();
                        break;
                    }
                    case 50: {
                        this.name = input.readString();
                        break;
                    }
                    case 58: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 64: {
                        this.fwId = input.readUInt64();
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

        public static Conversation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conversation(), data);
        }
    }

    public static final class ConvMember extends MessageNano {

        private static volatile ConvMember[] _emptyArray;

        public static ConvMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConvMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public ConvMember() {
            clear();
        }

        public ConvMember clear() {
            vid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            return size;
        }

        @Override
        public ConvMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readUInt64();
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

        public static ConvMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConvMember(), data);
        }
    }
}
