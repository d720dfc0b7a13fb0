package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.WireFormatNano;

/** The attendance screen's model: the next check a member may make, free schedules and the check-in devices. */
public final class WwAttendanceModel {

    private WwAttendanceModel() {
    }

    /**
     * The next check a member may make: the result code (0 error, 4 and 8 checked in, 7 non-workday, ...), what the
     * check button shows (nextBinaryUI) and what the check sends (nextBinaryData).
     */
    public static final class NextCheckState extends WwAttendance.Message {
        public int resultCode;
        public NextBinaryUI nextBinaryUI;
        public NextBinaryData nextBinaryData;
        public byte[] randomButtonWording = WireFormatNano.EMPTY_BYTES;
    }

    public static final class NextBinaryUI extends WwAttendance.Message {
        public byte[] freeSheduleMainTitle = WireFormatNano.EMPTY_BYTES;
        public byte[] freeSheduleSubTitle = WireFormatNano.EMPTY_BYTES;
        public boolean binaryNonworkAllowOT;
        public byte[] binaryBottomWording = WireFormatNano.EMPTY_BYTES;
        public boolean showUpdateBotton;
        public byte[] finishIconWording = WireFormatNano.EMPTY_BYTES;
        public byte[] binaryButtonWording = WireFormatNano.EMPTY_BYTES;
    }

    public static final class NextBinaryData extends WwAttendance.Message {
        public int checkinType;
        public int fixTimelineId;
        public FreeData freeData;
        public WwAttendance.CheckinData toUpdateData;
        public int correctCheckinTime;
    }

    /** The free schedule that the next check belongs to. */
    public static final class FreeData extends WwAttendance.Message {
        public int groupid;
        public int scheduleId;
        public int daymonthyear;
    }

    /** The schedules of a free-schedule rule. */
    public static final class FreeSchInfo extends WwAttendance.Message {
        public WwAdminAttendance.ScheduleInfo[] infos = new WwAdminAttendance.ScheduleInfo[0];
    }

    /** A check-in device: its id, name, type (0 takes faces, with a member count out of a maximum). */
    public static final class OpenDeviceInfo extends WwAttendance.Message {
        public long deviceid;
        public byte[] deviceName = WireFormatNano.EMPTY_BYTES;
        public int deviceType;
        public int userCnt;
        public int maxUserCnt;
    }
}
