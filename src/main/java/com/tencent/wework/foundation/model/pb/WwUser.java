package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwUser {

    private WwUser() {
    }

    public static final class User extends MessageNano {

        private static volatile User[] _emptyArray;

        public static User[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long remoteId;
        public long corpid;
        public String name;
        public String englishName;
        public String remark;
        public String avatorUrl;
        public String job;
        public long attr;
        public int userType;
        public boolean isActivated;
        public int createTime;
        public UserExtras extras;

        public User() {
            clear();
        }

        public User clear() {
            remoteId = 0L;
            corpid = 0L;
            name = "";
            englishName = "";
            remark = "";
            avatorUrl = "";
            job = "";
            attr = 0L;
            userType = 0;
            isActivated = false;
            createTime = 0;
            extras = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (remoteId != 0L) {
                output.writeUInt64(1, remoteId);
            }
            if (corpid != 0L) {
                output.writeUInt64(2, corpid);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (!englishName.equals("")) {
                output.writeString(4, englishName);
            }
            if (!remark.equals("")) {
                output.writeString(5, remark);
            }
            if (!avatorUrl.equals("")) {
                output.writeString(6, avatorUrl);
            }
            if (!job.equals("")) {
                output.writeString(7, job);
            }
            if (attr != 0L) {
                output.writeUInt64(8, attr);
            }
            if (userType != 0) {
                output.writeInt32(9, userType);
            }
            if (isActivated) {
                output.writeBool(10, isActivated);
            }
            if (createTime != 0) {
                output.writeUInt32(11, createTime);
            }
            if (extras != null) {
                output.writeMessage(12, extras);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, remoteId);
            }
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (!englishName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, englishName);
            }
            if (!remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, remark);
            }
            if (!avatorUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, avatorUrl);
            }
            if (!job.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, job);
            }
            if (attr != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, attr);
            }
            if (userType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, userType);
            }
            if (isActivated) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, isActivated);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, createTime);
            }
            if (extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, extras);
            }
            return size;
        }

        @Override
        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        remoteId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        corpid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        name = input.readString();
                        break;
                    }
                    case 34: {
                        englishName = input.readString();
                        break;
                    }
                    case 42: {
                        remark = input.readString();
                        break;
                    }
                    case 50: {
                        avatorUrl = input.readString();
                        break;
                    }
                    case 58: {
                        job = input.readString();
                        break;
                    }
                    case 64: {
                        attr = input.readUInt64();
                        break;
                    }
                    case 72: {
                        userType = input.readInt32();
                        break;
                    }
                    case 80: {
                        isActivated = input.readBool();
                        break;
                    }
                    case 88: {
                        createTime = input.readUInt32();
                        break;
                    }
                    case 98: {
                        if (extras == null) {
                            extras = new UserExtras();
                        }
                        input.readMessage(extras);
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

        public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }
    }

    public static final class UserExtras extends MessageNano {

        private static volatile UserExtras[] _emptyArray;

        public static UserExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserExtras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserExtras() {
            clear();
        }

        public UserExtras clear() {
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
        public UserExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static UserExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserExtras(), data);
        }
    }

    public static final class UserDepartmentInfo extends MessageNano {

        private static volatile UserDepartmentInfo[] _emptyArray;

        public static UserDepartmentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserDepartmentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserDepartmentInfo() {
            clear();
        }

        public UserDepartmentInfo clear() {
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
        public UserDepartmentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static UserDepartmentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserDepartmentInfo(), data);
        }
    }
}
