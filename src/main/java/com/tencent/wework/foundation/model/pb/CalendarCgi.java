/*
 * Two protobuf nano messages describe calendar schedules. ScheduleIndex holds a start and an end
 * time. ScheduleDetail holds a creator id, subject and location bytes, and one nested
 * ScheduleIndex. Each class writes only the fields that differ from their defaults, sizes itself
 * with a computeSerializedSize that mirrors writeTo field for field, and decodes by looping over
 * wire tags until readTag returns 0. Both extend plain MessageNano rather than
 * ExtendableMessageNano, so fields with no case are skipped when parsed and are not carried into a
 * later encode.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The calendar's schedule messages. */
public final class CalendarCgi {

    /**
     * The class is only a namespace for the nested messages; the private constructor stops anyone
     * from making an instance.
     */
    private CalendarCgi() {
    }

    /** When a schedule runs: its start and end (seconds). */
    public static final class ScheduleIndex extends MessageNano {

        /**
         * A shared zero-length array handed out by emptyArray; volatile so that a thread reading
         * it outside the lock sees a fully built array.
         */
        private static volatile ScheduleIndex[] _emptyArray;

        public static ScheduleIndex[] emptyArray() {
            // Double-checked locking: the lock is taken only while the array is still null, and
            // the inner check keeps two threads that both passed the outer one from each creating
            // an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleIndex[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long starttime;
        public long endtime;

        public ScheduleIndex() {
            clear();
        }

        public ScheduleIndex clear() {
            starttime = 0L;
            endtime = 0L;
            // -1 marks the cached size as stale, so the next size query recomputes it instead of
            // reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero time is left out of the output; clear() also yields 0, so a reader still ends
            // up with the same value.
            if (this.starttime != 0L) {
                output.writeUInt64(1, this.starttime);
            }
            if (this.endtime != 0L) {
                output.writeUInt64(2, this.endtime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These tests must match writeTo's exactly, because a parent that nests this message
            // writes this size as the length prefix in front of the bytes writeTo then emits.
            if (this.starttime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.starttime);
            }
            if (this.endtime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.endtime);
            }
            return size;
        }

        @Override
        public ScheduleIndex mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag gives 0 at the end of the input, which ends the loop. A tag is the field
                // number shifted left by 3 plus the wire type, so 8 is field 1 and 16 is field 2,
                // both varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.starttime = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.endtime = input.readUInt64();
                        break;
                    }
                    default:
                        // The unknown field is skipped and its bytes are dropped;
                        // parseUnknownField returns false for an end-group tag, which closes this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ScheduleIndex parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed input throws InvalidProtocolBufferNanoException; an empty array yields a
            // message with both times at 0.
            return MessageNano.mergeFrom(new ScheduleIndex(), data);
        }
    }

    /** A schedule: its creator, subject, place and time. */
    public static final class ScheduleDetail extends MessageNano {

        private static volatile ScheduleDetail[] _emptyArray;

        public static ScheduleDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long createVid;
        public byte[] subject;
        public byte[] location;
        public ScheduleIndex idxinfo;

        public ScheduleDetail() {
            clear();
        }

        public ScheduleDetail clear() {
            createVid = 0L;
            subject = WireFormatNano.EMPTY_BYTES;
            location = WireFormatNano.EMPTY_BYTES;
            idxinfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.createVid != 0L) {
                output.writeUInt64(1, this.createVid);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.subject);
            }
            if (!java.util.Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.location);
            }
            if (this.idxinfo != null) {
                output.writeMessage(4, this.idxinfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.createVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.createVid);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.subject);
            }
            if (!java.util.Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.location);
            }
            if (this.idxinfo != null) {
                // computeMessageSize adds the tag, the length prefix and the nested size. For
                // example, an idxinfo with starttime 100 and endtime 0 is 2 bytes, so field 4 adds
                // 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.idxinfo);
            }
            return size;
        }

        @Override
        public ScheduleDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint; 18, 26 and 34 are fields 2, 3 and 4 with wire type
                    // 2, a length-delimited value.
                    case 8: {
                        this.createVid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.subject = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.location = input.readBytes();
                        break;
                    }
                    case 34: {
                        // A second field-4 entry merges into the existing idxinfo rather than
                        // replacing it, following protobuf's rule for message fields.
                        if (this.idxinfo == null) {
                            this.idxinfo = new ScheduleIndex();
                        }
                        input.readMessage(this.idxinfo);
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

        public static ScheduleDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScheduleDetail(), data);
        }
    }
}
