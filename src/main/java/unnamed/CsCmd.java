package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The voice-room commands' protobuf messages (javanano): requests the NetScene classes send and the responses they parse.
 */
public final class CsCmd {

    private CsCmd() {
    }

    public static final class GetVoiceLivePlayReq extends MessageNano {

        private static volatile GetVoiceLivePlayReq[] _emptyArray;

        public static GetVoiceLivePlayReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVoiceLivePlayReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int playType;
        public int clientType;

        public GetVoiceLivePlayReq() {
            clear();
        }

        public GetVoiceLivePlayReq clear() {
            groupId = "";
            playType = 0;
            clientType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.playType != 0) {
                output.writeInt32(2, this.playType);
            }
            if (this.clientType != 0) {
                output.writeInt32(3, this.clientType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.playType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.playType);
            }
            if (this.clientType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.clientType);
            }
            return size;
        }

        @Override
        public GetVoiceLivePlayReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.playType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.clientType = input.readInt32();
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

        public static GetVoiceLivePlayReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetVoiceLivePlayReq(), data);
        }

        public static GetVoiceLivePlayReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetVoiceLivePlayReq().mergeFrom(input);
        }
    }

    public static final class GetVoiceLivePlayResp extends MessageNano {

        private static volatile GetVoiceLivePlayResp[] _emptyArray;

        public static GetVoiceLivePlayResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVoiceLivePlayResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetVoiceLivePlayResp() {
            clear();
        }

        public GetVoiceLivePlayResp clear() {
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
        public GetVoiceLivePlayResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GetVoiceLivePlayResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetVoiceLivePlayResp(), data);
        }

        public static GetVoiceLivePlayResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetVoiceLivePlayResp().mergeFrom(input);
        }
    }

    public static final class StopVoiceLivePlayReq extends MessageNano {

        private static volatile StopVoiceLivePlayReq[] _emptyArray;

        public static StopVoiceLivePlayReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopVoiceLivePlayReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int roomid;
        public long roomkey;
        public int reason;
        public int memberid;
        public int playType;

        public StopVoiceLivePlayReq() {
            clear();
        }

        public StopVoiceLivePlayReq clear() {
            groupId = "";
            roomid = 0;
            roomkey = 0L;
            reason = 0;
            memberid = 0;
            playType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.reason != 0) {
                output.writeInt32(4, this.reason);
            }
            if (this.memberid != 0) {
                output.writeInt32(5, this.memberid);
            }
            if (this.playType != 0) {
                output.writeInt32(6, this.playType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.reason);
            }
            if (this.memberid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.memberid);
            }
            if (this.playType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.playType);
            }
            return size;
        }

        @Override
        public StopVoiceLivePlayReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.roomkey = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.reason = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.memberid = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.playType = input.readInt32();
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

        public static StopVoiceLivePlayReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StopVoiceLivePlayReq(), data);
        }

        public static StopVoiceLivePlayReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StopVoiceLivePlayReq().mergeFrom(input);
        }
    }

    public static final class StopVoiceLivePlayResp extends MessageNano {

        private static volatile StopVoiceLivePlayResp[] _emptyArray;

        public static StopVoiceLivePlayResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopVoiceLivePlayResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public StopVoiceLivePlayResp() {
            clear();
        }

        public StopVoiceLivePlayResp clear() {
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
        public StopVoiceLivePlayResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static StopVoiceLivePlayResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StopVoiceLivePlayResp(), data);
        }

        public static StopVoiceLivePlayResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StopVoiceLivePlayResp().mergeFrom(input);
        }
    }

    public static final class SubscribeLargeVideoReq extends MessageNano {

        private static volatile SubscribeLargeVideoReq[] _emptyArray;

        public static SubscribeLargeVideoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeLargeVideoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int roomId;
        public long roomKey;
        public int streamType;
        public int sessionType;
        public long timestamp;

        public SubscribeLargeVideoReq() {
            clear();
        }

        public SubscribeLargeVideoReq clear() {
            groupId = "";
            roomId = 0;
            roomKey = 0L;
            streamType = 0;
            sessionType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.roomId != 0) {
                output.writeInt32(2, this.roomId);
            }
            if (this.roomKey != 0L) {
                output.writeInt64(3, this.roomKey);
            }
            if (this.streamType != 0) {
                output.writeInt32(4, this.streamType);
            }
            if (this.sessionType != 0) {
                output.writeInt32(5, this.sessionType);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(6, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomId);
            }
            if (this.roomKey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomKey);
            }
            if (this.streamType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.streamType);
            }
            if (this.sessionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sessionType);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return size;
        }

        @Override
        public SubscribeLargeVideoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomId = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.roomKey = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.streamType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.sessionType = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.timestamp = input.readInt64();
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

        public static SubscribeLargeVideoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeLargeVideoReq(), data);
        }

        public static SubscribeLargeVideoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubscribeLargeVideoReq().mergeFrom(input);
        }
    }

    public static final class SubscribeLargeVideoResp extends MessageNano {

        private static volatile SubscribeLargeVideoResp[] _emptyArray;

        public static SubscribeLargeVideoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeLargeVideoResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SubscribeLargeVideoResp() {
            clear();
        }

        public SubscribeLargeVideoResp clear() {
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
        public SubscribeLargeVideoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SubscribeLargeVideoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeLargeVideoResp(), data);
        }

        public static SubscribeLargeVideoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubscribeLargeVideoResp().mergeFrom(input);
        }
    }

    public static final class ReportStat extends MessageNano {

        private static volatile ReportStat[] _emptyArray;

        public static ReportStat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportStat[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ReportStat() {
            clear();
        }

        public ReportStat clear() {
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
        public ReportStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ReportStat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportStat(), data);
        }

        public static ReportStat parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportStat().mergeFrom(input);
        }
    }

    public static final class ReportItem extends MessageNano {

        private static volatile ReportItem[] _emptyArray;

        public static ReportItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportItem[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ReportItem() {
            clear();
        }

        public ReportItem clear() {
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
        public ReportItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ReportItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportItem(), data);
        }

        public static ReportItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportItem().mergeFrom(input);
        }
    }

    public static final class VoiceClientSceneReportReq extends MessageNano {

        private static volatile VoiceClientSceneReportReq[] _emptyArray;

        public static VoiceClientSceneReportReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceClientSceneReportReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int roomid;
        public long roomkey;
        public int memberId;
        public ReportStat stat;
        public ReportItem[] items;
        public int type;

        public VoiceClientSceneReportReq() {
            clear();
        }

        public VoiceClientSceneReportReq clear() {
            groupId = "";
            roomid = 0;
            roomkey = 0L;
            memberId = 0;
            stat = null;
            items = ReportItem.emptyArray();
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.memberId != 0) {
                output.writeInt32(4, this.memberId);
            }
            if (this.stat != null) {
                output.writeMessage(5, this.stat);
            }
            if (this.items != null) {
                for (ReportItem element : this.items) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.type != 0) {
                output.writeInt32(7, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.memberId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.memberId);
            }
            if (this.stat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.stat);
            }
            if (this.items != null) {
                for (ReportItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
            }
            return size;
        }

        @Override
        public VoiceClientSceneReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.roomkey = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.memberId = input.readInt32();
                        break;
                    }
                    case 42: {
                        if (this.stat == null) {
                            this.stat = new ReportStat();
                        }
                        input.readMessage(this.stat);
                        break;
                    }
                    case 50: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.items == null ? 0 : this.items.length;
                        ReportItem[] newArray = new ReportItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ReportItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ReportItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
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

        public static VoiceClientSceneReportReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceClientSceneReportReq(), data);
        }

        public static VoiceClientSceneReportReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceClientSceneReportReq().mergeFrom(input);
        }
    }

    public static final class VoiceClientSceneReportResp extends MessageNano {

        private static volatile VoiceClientSceneReportResp[] _emptyArray;

        public static VoiceClientSceneReportResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceClientSceneReportResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceClientSceneReportResp() {
            clear();
        }

        public VoiceClientSceneReportResp clear() {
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
        public VoiceClientSceneReportResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static VoiceClientSceneReportResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceClientSceneReportResp(), data);
        }

        public static VoiceClientSceneReportResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceClientSceneReportResp().mergeFrom(input);
        }
    }

    public static final class VoiceSyncMemberReq extends MessageNano {

        private static volatile VoiceSyncMemberReq[] _emptyArray;

        public static VoiceSyncMemberReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceSyncMemberReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupid;
        public int type;
        public long seq;

        public VoiceSyncMemberReq() {
            clear();
        }

        public VoiceSyncMemberReq clear() {
            groupid = "";
            type = 0;
            seq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupid.equals("")) {
                output.writeString(1, this.groupid);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.seq != 0L) {
                output.writeInt64(3, this.seq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.seq);
            }
            return size;
        }

        @Override
        public VoiceSyncMemberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.groupid = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.seq = input.readInt64();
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

        public static VoiceSyncMemberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceSyncMemberReq(), data);
        }

        public static VoiceSyncMemberReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceSyncMemberReq().mergeFrom(input);
        }
    }

    public static final class VoiceSyncMemberResp extends MessageNano {

        private static volatile VoiceSyncMemberResp[] _emptyArray;

        public static VoiceSyncMemberResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceSyncMemberResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceSyncMemberResp() {
            clear();
        }

        public VoiceSyncMemberResp clear() {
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
        public VoiceSyncMemberResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static VoiceSyncMemberResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceSyncMemberResp(), data);
        }

        public static VoiceSyncMemberResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceSyncMemberResp().mergeFrom(input);
        }
    }

    public static final class RouteItem extends MessageNano {

        private static volatile RouteItem[] _emptyArray;

        public static RouteItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RouteItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String id;

        public RouteItem() {
            clear();
        }

        public RouteItem clear() {
            id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            return size;
        }

        @Override
        public RouteItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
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

        public static RouteItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteItem(), data);
        }

        public static RouteItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RouteItem().mergeFrom(input);
        }
    }

    public static final class RouteInfo extends MessageNano {

        private static volatile RouteInfo[] _emptyArray;

        public static RouteInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RouteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public RouteInfo() {
            clear();
        }

        public RouteInfo clear() {
            vid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeInt64(1, this.vid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
            }
            return size;
        }

        @Override
        public RouteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.vid = input.readInt64();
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

        public static RouteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteInfo(), data);
        }

        public static RouteInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RouteInfo().mergeFrom(input);
        }
    }

    public static final class ExtraBundle extends MessageNano {

        private static volatile ExtraBundle[] _emptyArray;

        public static ExtraBundle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraBundle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RouteItem[] routes;
        public RouteInfo routeInfo;

        public ExtraBundle() {
            clear();
        }

        public ExtraBundle clear() {
            routes = RouteItem.emptyArray();
            routeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.routes != null) {
                for (RouteItem element : this.routes) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.routeInfo != null) {
                output.writeMessage(2, this.routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.routes != null) {
                for (RouteItem element : this.routes) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.routeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.routeInfo);
            }
            return size;
        }

        @Override
        public ExtraBundle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.routes == null ? 0 : this.routes.length;
                        RouteItem[] newArray = new RouteItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.routes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RouteItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RouteItem();
                        input.readMessage(newArray[i]);
                        this.routes = newArray;
                        break;
                    }
                    case 18: {
                        if (this.routeInfo == null) {
                            this.routeInfo = new RouteInfo();
                        }
                        input.readMessage(this.routeInfo);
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

        public static ExtraBundle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraBundle(), data);
        }

        public static ExtraBundle parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraBundle().mergeFrom(input);
        }
    }
}
