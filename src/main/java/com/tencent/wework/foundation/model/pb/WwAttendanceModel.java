/*
 * Gathers the attendance data types under one holder class that cannot be instantiated. The
 * check-state, schedule and device types only declare fields on top of WwAttendance.Message. The
 * two month-report record types and their list wrappers encode and decode themselves with protobuf
 * nano. A list wrapper writes each record as a length-delimited field 1, and when merging it
 * appends every decoded record to its array; the static parseFrom methods start from an empty
 * list. The record types write every field even at its default, and each computeSerializedSize has
 * to add exactly the fields its writeTo writes.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** The attendance screen's model: the next check a member may make, free schedules and the check-in devices. */
public final class WwAttendanceModel {

    /**
     * Private, so the class serves only as a namespace for the nested types.
     */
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
        /**
         * Byte fields start as the shared WireFormatNano.EMPTY_BYTES rather than null, so a reader
         * can test the length without a null check.
         */
        public byte[] randomButtonWording = WireFormatNano.EMPTY_BYTES;
    }

    /**
     * Display settings for the next check: byte-array texts plus two flags, with every text
     * defaulting to the shared empty array until assigned.
     */
    public static final class NextBinaryUI extends WwAttendance.Message {
        public byte[] freeSheduleMainTitle = WireFormatNano.EMPTY_BYTES;
        public byte[] freeSheduleSubTitle = WireFormatNano.EMPTY_BYTES;
        public boolean binaryNonworkAllowOT;
        public byte[] binaryBottomWording = WireFormatNano.EMPTY_BYTES;
        public boolean showUpdateBotton;
        public byte[] finishIconWording = WireFormatNano.EMPTY_BYTES;
        public byte[] binaryButtonWording = WireFormatNano.EMPTY_BYTES;
    }

    /**
     * The nested freeData and toUpdateData stay null until assigned, so code reading them must
     * test for null; the int fields default to 0.
     */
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
        /**
         * Each instance gets its own zero-length array, so infos is not null until someone
         * reassigns it.
         */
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

    /** A day of a member's month report: its title, its detail and its time (seconds). */
    public static final class StatisticsDayDisplayData extends WwAttendance.Message {
        public byte[] dayTitle = WireFormatNano.EMPTY_BYTES;
        public byte[] dayDetail = WireFormatNano.EMPTY_BYTES;
        public int timestamp;

        /**
         * Writes fields 1 to 3 unconditionally, before the base class: an empty title still costs
         * its tag byte and a zero length byte, and a timestamp of 0 is still sent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBytes(1, dayTitle);
            output.writeBytes(2, dayDetail);
            output.writeInt32(3, timestamp);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Has to match writeTo field for field. An all-default record is 2 + 2 + 2 = 6 bytes
            // over the base: one tag byte plus one length or value byte per field.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, dayTitle)
                    + CodedOutputByteBufferNano.computeBytesSize(2, dayDetail)
                    + CodedOutputByteBufferNano.computeInt32Size(3, timestamp);
        }

        @Override
        public StatisticsDayDisplayData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag packs the field number times 8 plus the wire type. So 10 is field 1 and 18
                // is field 2, both length-delimited, and 24 is field 3 as a varint.
                int tag = input.readTag();
                if (tag == 10) {
                    dayTitle = input.readBytes();
                } else if (tag == 18) {
                    dayDetail = input.readBytes();
                } else if (tag == 24) {
                    timestamp = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class StatisticsDayDisplayDataList extends WwAttendance.Message {
        public StatisticsDayDisplayData[] list = new StatisticsDayDisplayData[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Records go out in array order, each as a length-delimited field 1 carrying the
            // record's own encoding.
            for (StatisticsDayDisplayData data : list) {
                output.writeMessage(1, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds each record's size together with its tag and
            // length prefix, as writeTo emits them.
            int size = super.computeSerializedSize();
            for (StatisticsDayDisplayData data : list) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, data);
            }
            return size;
        }

        @Override
        public StatisticsDayDisplayDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    // Each tag-10 occurrence is one record; readMessage parses it into a fresh
                    // object and limits reading to the record's length prefix.
                    StatisticsDayDisplayData data = new StatisticsDayDisplayData();
                    input.readMessage(data);
                    // Appends by copying into an array one slot longer, so three records pass
                    // through lengths 1, 2 and 3; records from an earlier merge stay in front.
                    list = Arrays.copyOf(list, list.length + 1);
                    list[list.length - 1] = data;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses into a new, empty list, so the result holds only the records in data; malformed
         * bytes raise InvalidProtocolBufferNanoException.
         */
        public static StatisticsDayDisplayDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatisticsDayDisplayDataList(), data);
        }
    }

    /** A member's row of the admin's month report: name, department, status and whether it is normal. */
    public static final class AdminStatisticsDayDisplayData extends WwAttendance.Message {
        public long userVid;
        public byte[] userName = WireFormatNano.EMPTY_BYTES;
        public byte[] userDepartment = WireFormatNano.EMPTY_BYTES;
        public byte[] statusDetail = WireFormatNano.EMPTY_BYTES;
        public boolean isStatusNormal;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // userVid goes out as int64 even when it is 0; a negative value takes 10 varint bytes.
            output.writeInt64(1, userVid);
            output.writeBytes(2, userName);
            output.writeBytes(3, userDepartment);
            output.writeBytes(4, statusDetail);
            // The flag is written even when false, as tag 40 followed by one zero byte.
            output.writeBool(5, isStatusNormal);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo: all five fields are counted whether or not they hold defaults.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, userVid)
                    + CodedOutputByteBufferNano.computeBytesSize(2, userName)
                    + CodedOutputByteBufferNano.computeBytesSize(3, userDepartment)
                    + CodedOutputByteBufferNano.computeBytesSize(4, statusDetail)
                    + CodedOutputByteBufferNano.computeBoolSize(5, isStatusNormal);
        }

        @Override
        public AdminStatisticsDayDisplayData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 8 is field 1 and tag 40 is field 5, both varints; tags 18, 26 and 34 are
                // fields 2 to 4, length-delimited.
                if (tag == 8) {
                    userVid = input.readInt64();
                } else if (tag == 18) {
                    userName = input.readBytes();
                } else if (tag == 26) {
                    userDepartment = input.readBytes();
                } else if (tag == 34) {
                    statusDetail = input.readBytes();
                } else if (tag == 40) {
                    isStatusNormal = input.readBool();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class AdminStatisticsDayDisplayDataList extends WwAttendance.Message {
        public AdminStatisticsDayDisplayData[] list = new AdminStatisticsDayDisplayData[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same layout as StatisticsDayDisplayDataList: one length-delimited field 1 per member
            // row, in array order.
            for (AdminStatisticsDayDisplayData data : list) {
                output.writeMessage(1, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (AdminStatisticsDayDisplayData data : list) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, data);
            }
            return size;
        }

        @Override
        public AdminStatisticsDayDisplayDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    AdminStatisticsDayDisplayData data = new AdminStatisticsDayDisplayData();
                    input.readMessage(data);
                    // Grows the array one slot per row and keeps rows merged earlier at the front.
                    list = Arrays.copyOf(list, list.length + 1);
                    list[list.length - 1] = data;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Always parses into a new list, since merging into an existing one would keep that list's
         * rows.
         */
        public static AdminStatisticsDayDisplayDataList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdminStatisticsDayDisplayDataList(), data);
        }
    }
}
