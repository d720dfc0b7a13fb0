/*
 * Nano protobuf messages for one month's attendance summary, read from bytes through
 * GetMonthSummaryOverviewResp.parseFrom. Its mergeFrom builds the three section messages, and
 * their own mergeFrom loops fill counts and append list items in wire order. In every class here,
 * writeTo and computeSerializedSize name the same fields in the same order, so a change to one
 * must be made in the other. Scalar and string fields are written even at zero or empty, while the
 * response's three sections are written only when non-null. Unknown tags are skipped, and reading
 * stops at tag 0 or when the skipper refuses a tag.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** The attendance month report: the month's overview of work, overtime and vacation. */
public final class WwAttendanceCgi {

    /**
     * No instances; the class only groups the message types.
     */
    private WwAttendanceCgi() {
    }

    /** The month's overview: work (normal and exception days), overtime and vacation. */
    public static final class GetMonthSummaryOverviewResp extends WwAttendance.Message {
        /**
         * Each section stays null until its tag is read, so callers must null-check before use.
         */
        public MonthWorkStatis workstatis;
        public MonthOTWorkStatis otworkstatis;
        public MonthVacationStatis vacationstatis;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null sections produce no bytes at all; computeSerializedSize uses the same checks,
            // and the two must agree because this size becomes the length prefix when the message
            // is nested.
            if (workstatis != null) {
                output.writeMessage(1, workstatis);
            }
            if (otworkstatis != null) {
                output.writeMessage(2, otworkstatis);
            }
            if (vacationstatis != null) {
                output.writeMessage(3, vacationstatis);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (workstatis != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, workstatis);
            }
            if (otworkstatis != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, otworkstatis);
            }
            if (vacationstatis != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, vacationstatis);
            }
            return size;
        }

        @Override
        public GetMonthSummaryOverviewResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 10, 18 and 26 are fields 1 to 3 as
                // length-delimited messages; readTag returns 0 at the end of input.
                int tag = input.readTag();
                if (tag == 10) {
                    // Each occurrence creates a new submessage, so if a field appears twice the
                    // later one replaces the earlier whole instead of merging into it.
                    workstatis = new MonthWorkStatis();
                    input.readMessage(workstatis);
                } else if (tag == 18) {
                    otworkstatis = new MonthOTWorkStatis();
                    input.readMessage(otworkstatis);
                } else if (tag == 26) {
                    vacationstatis = new MonthVacationStatis();
                    input.readMessage(vacationstatis);
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses the whole array at once; truncated or malformed input throws
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static GetMonthSummaryOverviewResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMonthSummaryOverviewResp(), data);
        }
    }

    /** Days worked normally and with exceptions, and the exceptions by type. */
    public static final class MonthWorkStatis extends WwAttendance.Message {
        public int totalnormal;
        public int totalexception;
        public MonthExceptStatisItem[] itemlist = new MonthExceptStatisItem[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both counts are written even when zero: totalnormal 20, totalexception 0 and no
            // items encode as 2 + 2 = 4 bytes.
            output.writeInt32(1, totalnormal);
            output.writeInt32(2, totalexception);
            for (MonthExceptStatisItem item : itemlist) {
                output.writeMessage(3, item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // An int32 field costs one tag byte plus its varint, and a negative value is
            // sign-extended to ten varint bytes, so sizes can grow sharply for negative counts.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, totalnormal)
                    + CodedOutputByteBufferNano.computeInt32Size(2, totalexception);
            for (MonthExceptStatisItem item : itemlist) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, item);
            }
            return size;
        }

        @Override
        public MonthWorkStatis mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 8 and 16 are fields 1 and 2 as varints; 26 is field 3, one length-delimited item
                // per occurrence.
                if (tag == 8) {
                    totalnormal = input.readInt32();
                } else if (tag == 16) {
                    totalexception = input.readInt32();
                } else if (tag == 26) {
                    MonthExceptStatisItem item = new MonthExceptStatisItem();
                    input.readMessage(item);
                    // The array is copied one element longer for each item, keeping wire order;
                    // with three items on the wire it ends with length 3, and with none it stays
                    // the empty array it started with.
                    itemlist = Arrays.copyOf(itemlist, itemlist.length + 1);
                    itemlist[itemlist.length - 1] = item;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** One kind of exception (late, early, absent, ...): its count and its total (minutes or seconds). */
    public static final class MonthExceptStatisItem extends WwAttendance.Message {
        public int type;
        public int detail;
        public int count;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All three fields go out unconditionally, in field order, matching the sum in
            // computeSerializedSize.
            output.writeInt32(1, type);
            output.writeInt32(2, detail);
            output.writeInt32(3, count);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, type)
                    + CodedOutputByteBufferNano.computeInt32Size(2, detail)
                    + CodedOutputByteBufferNano.computeInt32Size(3, count);
        }

        @Override
        public MonthExceptStatisItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Fields may arrive in any order; if a scalar tag repeats, the last value wins.
                if (tag == 8) {
                    type = input.readInt32();
                } else if (tag == 16) {
                    detail = input.readInt32();
                } else if (tag == 24) {
                    count = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** Overtime on workdays, other days and holidays, in seconds. */
    public static final class MonthOTWorkStatis extends WwAttendance.Message {
        public int workdayotduration;
        public int nonworkdayotduration;
        public int holidayotduration;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Durations are written even when zero, so a month without overtime still encodes as
            // three 2-byte fields.
            output.writeInt32(1, workdayotduration);
            output.writeInt32(2, nonworkdayotduration);
            output.writeInt32(3, holidayotduration);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, workdayotduration)
                    + CodedOutputByteBufferNano.computeInt32Size(2, nonworkdayotduration)
                    + CodedOutputByteBufferNano.computeInt32Size(3, holidayotduration);
        }

        @Override
        public MonthOTWorkStatis mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 8, 16 and 24 map to fields 1, 2 and 3 read as varints.
                if (tag == 8) {
                    workdayotduration = input.readInt32();
                } else if (tag == 16) {
                    nonworkdayotduration = input.readInt32();
                } else if (tag == 24) {
                    holidayotduration = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * The month's leave kinds in wire order; the list is empty, not null, when the server sends
     * none.
     */
    public static final class MonthVacationStatis extends WwAttendance.Message {
        public MonthVacationItem[] itemlist = new MonthVacationItem[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (MonthVacationItem item : itemlist) {
                output.writeMessage(1, item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (MonthVacationItem item : itemlist) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
            return size;
        }

        @Override
        public MonthVacationStatis mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10 is field 1, length-delimited; each occurrence parses one MonthVacationItem
                // and appends it.
                if (tag == 10) {
                    MonthVacationItem item = new MonthVacationItem();
                    input.readMessage(item);
                    itemlist = Arrays.copyOf(itemlist, itemlist.length + 1);
                    itemlist[itemlist.length - 1] = item;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** A kind of leave: its id, its unit (timetype: 0 times, 1 hours, 2 days), its name and the month's total. */
    public static final class MonthVacationItem extends WwAttendance.Message {
        public int id;
        public int timetype;
        /**
         * name stays raw bytes and is not decoded here, whereas strdetail (field 4) is decoded as
         * UTF-8 by readString.
         */
        public byte[] name = WireFormatNano.EMPTY_BYTES;
        public String strdetail = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, id);
            output.writeInt32(2, timetype);
            // name and strdetail are written even when empty, each then costing two bytes: the tag
            // and a zero length.
            output.writeBytes(3, name);
            output.writeString(4, strdetail);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, id)
                    + CodedOutputByteBufferNano.computeInt32Size(2, timetype)
                    + CodedOutputByteBufferNano.computeBytesSize(3, name)
                    + CodedOutputByteBufferNano.computeStringSize(4, strdetail);
        }

        @Override
        public MonthVacationItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    id = input.readInt32();
                } else if (tag == 16) {
                    timetype = input.readInt32();
                } else if (tag == 26) {
                    // Tag 26 is field 3 read as bytes, tag 34 is field 4 read as a string; both
                    // replace any earlier value.
                    name = input.readBytes();
                } else if (tag == 34) {
                    strdetail = input.readString();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
