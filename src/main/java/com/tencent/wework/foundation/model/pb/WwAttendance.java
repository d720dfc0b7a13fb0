package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** The attendance messages of a member: check-ins, the member's rule (manage info), Wi-Fi spots and check-in devices. */
public final class WwAttendance {

    /**
     * Only a holder for the nested message types; it is never instantiated.
     */
    private WwAttendance() {
    }

    /** A message that the server sends whole; unknown fields are skipped when read. */
    abstract static class Message extends MessageNano {

        Message() {
            // -1 marks the size as not yet computed, so the first getSerializedSize call computes
            // it through computeSerializedSize and caches it.
            cachedSize = -1;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Skips every field until the input ends (tag 0) or an end-group tag makes
            // parseUnknownField return false. No field is stored, so a subclass that does not
            // override this keeps its defaults after parsing.
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** One check-in: its kind (1 on duty, 2 off duty, 3 outside), its time in seconds and its exception flags. */
    public static final class CheckinData extends Message {
        public int checkinType;
        public int checkinTime;
        public long exceptionType;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every field is written even when zero, so a CheckinData is at least 6 bytes: three
            // one-byte tags and three one-byte zero varints. A negative checkinType or checkinTime
            // takes a ten-byte varint.
            output.writeInt32(1, checkinType);
            output.writeInt32(2, checkinTime);
            output.writeInt64(3, exceptionType);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add up exactly what writeTo emits, field for field, or the length prefix an
            // enclosing message writes will not match the bytes that follow.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, checkinType)
                    + CodedOutputByteBufferNano.computeInt32Size(2, checkinTime)
                    + CodedOutputByteBufferNano.computeInt64Size(3, exceptionType);
        }

        @Override
        public CheckinData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is the field number shifted left by 3, ORed with the wire type: 8, 16 and
                // 24 are fields 1, 2 and 3 as varints. A field seen twice keeps the last value.
                if (tag == 8) {
                    checkinType = input.readInt32();
                } else if (tag == 16) {
                    checkinTime = input.readInt32();
                } else if (tag == 24) {
                    exceptionType = input.readInt64();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** Check-ins as the service answers a period's record. */
    public static final class CheckinDataList extends Message {
        public CheckinData[] list = new CheckinData[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One field-1 entry per element, in array order; an empty list writes nothing.
            for (CheckinData data : list) {
                output.writeMessage(1, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (CheckinData data : list) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, data);
            }
            return size;
        }

        @Override
        public CheckinDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10 is field 1, length-delimited. Each entry grows the array by a one-element
                // copy, which keeps the wire order.
                if (tag == 10) {
                    CheckinData data = new CheckinData();
                    input.readMessage(data);
                    list = Arrays.copyOf(list, list.length + 1);
                    list[list.length - 1] = data;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed bytes throw InvalidProtocolBufferNanoException; empty input yields an empty
         * list.
         */
        public static CheckinDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckinDataList(), data);
        }
    }

    public static final class CheckinReminderRule extends Message {
    }

    /**
     * The member's check-in rule: whether it has one (enableCheckin), a fixed schedule or free check-in, the places
     * and Wi-Fi spots where one may check in, whether checking in outside them is allowed, and the matching devices.
     */
    public static final class ManageInfo extends Message {
        public boolean enableCheckin;
        public boolean fixSchedule;
        public boolean freeCheckin;
        public boolean allowOutsideCheckin;
        public int optionOutRange;
        public LocationInfo[] locInfos = new LocationInfo[0];
        public WifiInfo[] wifiInfos = new WifiInfo[0];
        public GeneralSetting generalSetting;
        public boolean isInWorkWhitelist;
        public boolean noneedOffWorkCheck;
        public boolean needWifi;
        public boolean useFaceDetect;
        public long[] matchKjqIds = new long[0];
    }

    public static final class GeneralSetting extends Message {
        public boolean needPhoto;
        public boolean useFaceDetect;
    }

    /** A place where one may check in. */
    public static final class LocationInfo extends Message {
    }

    /** A Wi-Fi spot, its name, MAC and BSSID as UTF-8 bytes. */
    public static final class WifiInfo extends Message {
        public byte[] wifiname = WireFormatNano.EMPTY_BYTES;
        public byte[] wifimac = WireFormatNano.EMPTY_BYTES;
        public byte[] bssid = WireFormatNano.EMPTY_BYTES;
    }

    public static final class ClientCommSpInfo extends Message {
    }

    /** A check-in device found nearby: its name, its id, the signal strength and the sign it broadcasts. */
    public static final class kjqInfo extends Message {
        public byte[] kjqName = WireFormatNano.EMPTY_BYTES;
        public byte[] deviceId = WireFormatNano.EMPTY_BYTES;
        public int rssi;
        public byte[] sign = WireFormatNano.EMPTY_BYTES;
    }
}
