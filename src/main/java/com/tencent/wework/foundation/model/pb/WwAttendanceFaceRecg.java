/*
 * Two nano protobuf responses that, unlike the attendance messages, extend MessageNano directly
 * and reset themselves through clear(). A field is written only when it differs from zero, so a
 * default response encodes to zero bytes, and parsing an empty array gives ret 0. parseFrom reads
 * a whole array, and mergeFrom dispatches on tags and skips unknown fields.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The attendance face-recognition messages: the answers to adding a member's face and to replacing it (ret 0:
 * done; else the server's reason).
 */
public final class WwAttendanceFaceRecg {

    private WwAttendanceFaceRecg() {
    }

    public static final class AddUserFaceRsp extends MessageNano {

        public int ret;
        public long vid;

        /**
         * clear() also sets cachedSize to -1, so the size is computed when first asked for.
         */
        public AddUserFaceRsp() {
            clear();
        }

        /**
         * mergeFrom only overwrites fields it reads, so call clear() before reusing an instance,
         * or values from an earlier parse stay when absent on the wire.
         */
        public AddUserFaceRsp clear() {
            ret = 0;
            vid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ret != 0) {
                output.writeInt32(1, this.ret);
            }
            // vid is sent as an unsigned 64-bit varint, so a negative long takes ten bytes; ret 5
            // with vid 0 encodes as just 2 bytes, tag 0x08 then 5.
            if (this.vid != 0L) {
                output.writeUInt64(2, this.vid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            return size;
        }

        @Override
        public AddUserFaceRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 8 is ret (field 1, varint) and 16 is vid (field 2, varint); 0 marks the end
                // of input.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.ret = input.readInt32();
                        break;
                    case 16:
                        this.vid = input.readUInt64();
                        break;
                    default:
                        // A false return means an end-group tag, which ends parsing; other unknown
                        // fields are skipped and the loop continues.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static AddUserFaceRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddUserFaceRsp(), data);
        }
    }

    public static final class UpdateUserFaceRsp extends MessageNano {

        public int ret;

        public UpdateUserFaceRsp() {
            clear();
        }

        /**
         * With ret as the only field, a missing ret and a zero ret read back the same, as 0.
         */
        public UpdateUserFaceRsp clear() {
            ret = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ret != 0) {
                output.writeInt32(1, this.ret);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
            }
            return size;
        }

        @Override
        public UpdateUserFaceRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.ret = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Same whole-array parsing as AddUserFaceRsp.parseFrom, throwing on malformed input.
         */
        public static UpdateUserFaceRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateUserFaceRsp(), data);
        }
    }
}
