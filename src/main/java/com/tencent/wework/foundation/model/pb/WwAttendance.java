package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The attendance messages of a member: check-ins, the member's rule (manage info), Wi-Fi spots and check-in devices. */
public final class WwAttendance {

    private WwAttendance() {
    }

    /** A message that the server sends whole; unknown fields are skipped when read. */
    abstract static class Message extends MessageNano {

        Message() {
            cachedSize = -1;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        public byte[] locTitle = WireFormatNano.EMPTY_BYTES;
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
