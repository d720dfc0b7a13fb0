/*
 * Defines AppUpdateInfo, a protobuf nano message with int32 fields 1 and 2 and string fields 3 to
 * 6. parseFrom hands a fresh instance to MessageNano.mergeFrom, which calls
 * mergeFrom(CodedInputByteBufferNano) and so reaches readFrom. computeSerializedSize and writeTo
 * must skip and emit exactly the same fields, because MessageNano sizes its output buffer from the
 * computed size.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface AppUpdateProto {
    final class AppUpdateInfo extends MessageNano {
        public String apkMd5;
        public String buildVersion;
        public int channelId;
        public String marketUrl;
        public String profileDeviceType;
        public int updateMode;

        public AppUpdateInfo() {
            clear();
        }

        public static AppUpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AppUpdateInfo) MessageNano.mergeFrom(new AppUpdateInfo(), data);
        }

        /**
         * Resets every field to its proto default. A cachedSize of -1 marks the serialized size as
         * not yet computed.
         */
        public AppUpdateProto.AppUpdateInfo clear() {
            this.channelId = 0;
            this.updateMode = 0;
            this.apkMd5 = "";
            this.profileDeviceType = "";
            this.buildVersion = "";
            this.marketUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Fields still at their default, 0 or the empty string, add nothing, which mirrors the
            // checks in writeTo.
            if (this.channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.channelId);
            }

            if (this.updateMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.updateMode);
            }

            if (!this.apkMd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.apkMd5);
            }

            if (!this.profileDeviceType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.profileDeviceType);
            }

            if (!this.buildVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.buildVersion);
            }

            if (!this.marketUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.marketUrl);
            }

            return size;
        }

        public AppUpdateProto.AppUpdateInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is (field number << 3) | wire type. Tags 8 and 16 are fields 1 and 2 as
                // varints; 26, 34, 42 and 50 are fields 3 to 6 as length-delimited strings. A tag
                // of 0 means the input is exhausted. A field that appears twice keeps its last
                // value.
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 16) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    if (tag != 42) {
                                        if (tag != 50) {
                                            // Unknown fields are skipped. parseUnknownField
                                            // returns false on an end-group tag, which stops
                                            // reading and returns what has been read so far.
                                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                                continue;
                                            }
                                            break;
                                        }

                                        this.marketUrl = input.readString();
                                        continue;
                                    }

                                    this.buildVersion = input.readString();
                                    continue;
                                }

                                this.profileDeviceType = input.readString();
                                continue;
                            }

                            this.apkMd5 = input.readString();
                            continue;
                        }

                        this.updateMode = input.readInt32();
                        continue;
                    }

                    this.channelId = input.readInt32();
                    continue;
                }

                return this;
            }

            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order, each only when it differs from
            // its default.
            if (this.channelId != 0) {
                output.writeInt32(1, this.channelId);
            }

            if (this.updateMode != 0) {
                output.writeInt32(2, this.updateMode);
            }

            if (!this.apkMd5.equals("")) {
                output.writeString(3, this.apkMd5);
            }

            if (!this.profileDeviceType.equals("")) {
                output.writeString(4, this.profileDeviceType);
            }

            if (!this.buildVersion.equals("")) {
                output.writeString(5, this.buildVersion);
            }

            if (!this.marketUrl.equals("")) {
                output.writeString(6, this.marketUrl);
            }

            // The base writer runs last, after all known fields.
            super.writeTo(output);
        }
    }
}
