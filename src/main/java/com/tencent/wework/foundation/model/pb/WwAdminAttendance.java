package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The attendance rules as an admin sets them: check-in rules, their dates and times, schedules and devices. */
public final class WwAdminAttendance {

    private WwAdminAttendance() {
    }

    /**
     * A check-in rule: its type (2 checks in at devices), name, who it applies to, its devices, whether it follows
     * the holidays, and the fixed check-in dates.
     */
    public static final class CheckinRule extends WwAttendance.Message {
        public int checkinType;
        public byte[] groupname = WireFormatNano.EMPTY_BYTES;
        public WwAttendanceCommon.CheckinRange range;
        /**
         * Array fields start as zero-length arrays rather than null, so code can iterate them
         * without a null check.
         */
        public BlueToothKqjInfo[] kqjInfos = new BlueToothKqjInfo[0];
        public boolean syncHolidays;
        public FixCheckinRuleExtra fixExtraInfo;
    }

    public static final class FixCheckinRuleExtra extends WwAttendance.Message {
        public boolean allowCheckinOffworkday;
        public CheckinDate[] checkindate = new CheckinDate[0];
    }

    /** How far before and after its times one may check, and how late. */
    abstract static class CheckinLimits extends WwAttendance.Message {
        public int limitAheadtime;
        public int limitOfftime;
        public int flexOnDutyTime;
        public int flexOffDutyTime;
        public boolean noneedOffwork;
        public boolean allowFlex;
        public LateRule lateRule;
    }

    /** The check-in times of some weekdays (0 is Sunday), their limits and the rest (seconds of the day) when enabled. */
    public static final class CheckinDate extends CheckinLimits {
        public int[] workdays = new int[0];
        public CheckinTime[] checkintime = new CheckinTime[0];
        public boolean restEnabled;
        public int restStartSec;
        public int restEndSec;
    }

    /** One work period, in seconds of the day, with its reminders. */
    public static final class CheckinTime extends WwAttendance.Message {
        public int timeId;
        public int workSec;
        public int offWorkSec;
        public int remindWorkSec;
        public int remindOffWorkSec;
    }

    public static final class LateRule extends WwAttendance.Message {
        public boolean allowOffworkAfterTime;
        public int onworkFlexTime;
        public int offworkAfterTime;
    }

    /** A schedule (shift) of a rule, with the same limits as a check-in date. */
    public static final class ScheduleInfo extends CheckinLimits {
        public int scheduleId;
    }

    /** A check-in device of a rule. */
    public static final class BlueToothKqjInfo extends WwAttendance.Message {
        public long deviceid;
    }

    /** The overtime kind: 0, 1 or 2 (by application). */
    public static final class OTInfo extends WwAttendance.Message {
        public int type;
    }

    /** Overtime limits, in seconds. */
    public static final class OTCheckinInfo extends WwAttendance.Message {
        public int otWorkingdayTimeStart;
        public int otWorkingdayTimeMin;
        public int otWorkingdayTimeMax;
        public int otNonworkingdayTimeMin;
        public int otNonworkingdayTimeMax;
    }

    /** A cycle of schedules; it travels between the rule screens as bytes. */
    public static final class SchCycle extends MessageNano {
        /**
         * Starts empty and grows by one per parsed item, keeping the wire order.
         */
        public CycleItem[] cycleitems = new CycleItem[0];

        /**
         * There is no clear() here. Field initializers give the defaults, and -1 marks the size as
         * not yet computed.
         */
        public SchCycle() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every item is written as its own field-1 entry, so elements must be non-null.
            for (CycleItem item : cycleitems) {
                output.writeMessage(1, item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (CycleItem item : cycleitems) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
            return size;
        }

        @Override
        public SchCycle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1, length-delimited, and each occurrence is one CycleItem.
                if (tag == 10) {
                    CycleItem item = new CycleItem();
                    input.readMessage(item);
                    // The array is copied once per item, so n items cost n copies.
                    CycleItem[] items = new CycleItem[cycleitems.length + 1];
                    System.arraycopy(cycleitems, 0, items, 0, cycleitems.length);
                    items[cycleitems.length] = item;
                    cycleitems = items;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SchCycle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchCycle(), data);
        }
    }

    public static final class CycleItem extends MessageNano {
        public String scheduleName = "";

        public CycleItem() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unlike the other messages, the name is written even when empty, so an item never
            // encodes to zero bytes. An empty name takes 2 bytes: the tag and a zero length.
            output.writeString(1, scheduleName);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Field 1 is always counted to match writeTo: "" gives 2 bytes and "ab" gives 4.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, scheduleName);
        }

        @Override
        public CycleItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    // A second field 1 overwrites the first name.
                    scheduleName = input.readString();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
