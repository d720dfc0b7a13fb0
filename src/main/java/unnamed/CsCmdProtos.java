package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CsCmdProtos {

    private CsCmdProtos() {
    }

    public static final class TalkRoomEvent extends MessageNano {

        private static volatile TalkRoomEvent[] _emptyArray;

        public static TalkRoomEvent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TalkRoomEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TalkRoomEvent() {
            clear();
        }

        public TalkRoomEvent clear() {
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
        public TalkRoomEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static TalkRoomEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TalkRoomEvent(), data);
        }
    }

    public static final class PstnContact extends MessageNano {

        private static volatile PstnContact[] _emptyArray;

        public static PstnContact[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PstnContact[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] contactName;
        public byte[] numberLabel;
        public String[] numberList;

        public PstnContact() {
            clear();
        }

        public PstnContact clear() {
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.contactName);
            }
            if (!java.util.Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.numberLabel);
            }
            if (this.numberList != null) {
                for (String element : this.numberList) {
                    output.writeString(3, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.contactName);
            }
            if (!java.util.Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.numberLabel);
            }
            if (this.numberList != null) {
                for (String element : this.numberList) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, element);
                }
            }
            return size;
        }

        @Override
        public PstnContact mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.contactName = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.numberLabel = input.readBytes();
                        break;
                    }
                    case 26: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.numberList == null ? 0 : this.numberList.length;
                        String[] newArray = new String[i + length];
                        if (i != 0) {
                            System.arraycopy(this.numberList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.numberList = newArray;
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

        public static PstnContact parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PstnContact(), data);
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

        /** The member's identity, as a call's route names it. */
        public long vid;
        public int accountType;
        public String corpname;
        public String headurl;
        public String areacode;
        public String phonenum;
        public String username;
        public String convid;
        public long corpid;

        public RouteInfo() {
            clear();
        }

        public RouteInfo clear() {
            vid = 0L;
            accountType = 0;
            corpname = "";
            headurl = "";
            areacode = "";
            phonenum = "";
            username = "";
            convid = "";
            corpid = 0L;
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
        public RouteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RouteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteInfo(), data);
        }
    }

    public static final class SyncState extends MessageNano {

        private static volatile SyncState[] _emptyArray;

        public static SyncState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncState[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncState() {
            clear();
        }

        public SyncState clear() {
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
        public SyncState mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SyncState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncState(), data);
        }
    }

    public static final class PhoneAuthConfig extends MessageNano {

        private static volatile PhoneAuthConfig[] _emptyArray;

        public static PhoneAuthConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhoneAuthConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhoneAuthConfig() {
            clear();
        }

        public PhoneAuthConfig clear() {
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
        public PhoneAuthConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static PhoneAuthConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhoneAuthConfig(), data);
        }
    }

    public static final class MessageBatch extends MessageNano {

        private static volatile MessageBatch[] _emptyArray;

        public static MessageBatch[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageBatch[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MessageBatch() {
            clear();
        }

        public MessageBatch clear() {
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
        public MessageBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static MessageBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageBatch(), data);
        }
    }

    public static final class CommandWrapper extends MessageNano {

        private static volatile CommandWrapper[] _emptyArray;

        public static CommandWrapper[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommandWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommandWrapper() {
            clear();
        }

        public CommandWrapper clear() {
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
        public CommandWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static CommandWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommandWrapper(), data);
        }
    }

    public static final class RoomInfo extends MessageNano {

        private static volatile RoomInfo[] _emptyArray;

        public static RoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomInfo() {
            clear();
        }

        public RoomInfo clear() {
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
        public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomInfo(), data);
        }
    }

    public static final class MeetingConfig extends MessageNano {

        private static volatile MeetingConfig[] _emptyArray;

        public static MeetingConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MeetingConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MeetingConfig() {
            clear();
        }

        public MeetingConfig clear() {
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
        public MeetingConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static MeetingConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MeetingConfig(), data);
        }
    }

    public static final class Location2 extends MessageNano {

        private static volatile Location2[] _emptyArray;

        public static Location2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Location2() {
            clear();
        }

        public Location2 clear() {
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
        public Location2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static Location2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Location2(), data);
        }
    }

    public static final class GroupDetail extends MessageNano {

        private static volatile GroupDetail[] _emptyArray;

        public static GroupDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupDetail() {
            clear();
        }

        public GroupDetail clear() {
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
        public GroupDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupDetail(), data);
        }
    }
}
