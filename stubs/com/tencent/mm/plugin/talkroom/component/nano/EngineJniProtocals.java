package com.tencent.mm.plugin.talkroom.component.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the talk-room engine's report messages (outside code, not served): the QoS report, as javanano messages.
 */
public final class EngineJniProtocals {

    private EngineJniProtocals() {
    }

    public static final class VideoReport extends MessageNano {

        private static volatile VideoReport[] _emptyArray;

        public static VideoReport[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoReport[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int memberId;
        public int loss;
        public int fps;
        public int bitRate;
        public int bandwidth;

        public VideoReport() {
            clear();
        }

        public VideoReport clear() {
            memberId = 0;
            loss = 0;
            fps = 0;
            bitRate = 0;
            bandwidth = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.memberId != 0) {
                output.writeInt32(1, this.memberId);
            }
            if (this.loss != 0) {
                output.writeInt32(2, this.loss);
            }
            if (this.fps != 0) {
                output.writeInt32(3, this.fps);
            }
            if (this.bitRate != 0) {
                output.writeInt32(4, this.bitRate);
            }
            if (this.bandwidth != 0) {
                output.writeInt32(5, this.bandwidth);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.memberId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberId);
            }
            if (this.loss != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.loss);
            }
            if (this.fps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.fps);
            }
            if (this.bitRate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.bitRate);
            }
            if (this.bandwidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.bandwidth);
            }
            return size;
        }

        @Override
        public VideoReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.memberId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.loss = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.fps = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.bitRate = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.bandwidth = input.readInt32();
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
    }

    public static final class QosReport extends MessageNano {

        public int upLoss;
        public int downLoss;
        public int rtt;
        public int connType;
        public VideoReport[] videoReport;

        public QosReport() {
            clear();
        }

        public QosReport clear() {
            upLoss = 0;
            downLoss = 0;
            rtt = 0;
            connType = 0;
            videoReport = VideoReport.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.upLoss != 0) {
                output.writeInt32(1, this.upLoss);
            }
            if (this.downLoss != 0) {
                output.writeInt32(2, this.downLoss);
            }
            if (this.rtt != 0) {
                output.writeInt32(3, this.rtt);
            }
            if (this.connType != 0) {
                output.writeInt32(4, this.connType);
            }
            if (this.videoReport != null) {
                for (VideoReport element : this.videoReport) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.upLoss != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.upLoss);
            }
            if (this.downLoss != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.downLoss);
            }
            if (this.rtt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.rtt);
            }
            if (this.connType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.connType);
            }
            if (this.videoReport != null) {
                for (VideoReport element : this.videoReport) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public QosReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.upLoss = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.downLoss = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.rtt = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.connType = input.readInt32();
                        break;
                    }
                    case 42: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.videoReport == null ? 0 : this.videoReport.length;
                        VideoReport[] newArray = new VideoReport[i + length];
                        if (i != 0) {
                            System.arraycopy(this.videoReport, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VideoReport();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VideoReport();
                        input.readMessage(newArray[i]);
                        this.videoReport = newArray;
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
    }
}
