/*
 * Declares two protobuf nano chat messages, each wrapping one calendar event as a
 * CalendarCgi.ScheduleDetail in field 1. Both share that wire form, so bytes written by one parse
 * into the other. The event is written only when non-null. mergeFrom reuses an event that is
 * already set and merges the incoming fields into it instead of replacing it.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The calendar's chat messages. */
public final class WwCalendar {

    private WwCalendar() {
    }

    /** The notice card of a calendar event. */
    public static final class CalEventNoticeCardMessage extends MessageNano {

        /**
         * Shared zero-length array, made once under InternalNano.LAZY_INIT_LOCK; the volatile
         * field lets later callers skip the lock.
         */
        private static volatile CalEventNoticeCardMessage[] _emptyArray;

        public static CalEventNoticeCardMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalEventNoticeCardMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarCgi.ScheduleDetail event;

        public CalEventNoticeCardMessage() {
            clear();
        }

        /**
         * Drops the event and resets cachedSize to -1, so a cleared message serializes to nothing
         * beyond the base.
         */
        public CalEventNoticeCardMessage clear() {
            event = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null event is always written, even if it encodes to zero bytes, and then costs
            // at least a tag byte and a length byte.
            if (this.event != null) {
                output.writeMessage(1, this.event);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Has to stay in step with writeTo, since MessageNano.toByteArray allocates exactly
            // this many bytes.
            int size = super.computeSerializedSize();
            if (this.event != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.event);
            }
            return size;
        }

        @Override
        public CalEventNoticeCardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. A second occurrence merges into the
                    // same event object rather than replacing it, so fields missing from the later
                    // copy keep their earlier values.
                    case 10: {
                        if (this.event == null) {
                            this.event = new CalendarCgi.ScheduleDetail();
                        }
                        input.readMessage(this.event);
                        break;
                    }
                    // Unknown fields are skipped; an end-group tag returns, as does tag 0 at the
                    // end of input.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a new message, so no earlier event is merged in.
         */
        public static CalEventNoticeCardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalEventNoticeCardMessage(), data);
        }
    }

    /** A calendar event shared into a chat. */
    public static final class CalEventShareMessage extends MessageNano {

        /**
         * Same lazily created shared empty array as the notice card's.
         */
        private static volatile CalEventShareMessage[] _emptyArray;

        public static CalEventShareMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalEventShareMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarCgi.ScheduleDetail event;

        public CalEventShareMessage() {
            clear();
        }

        public CalEventShareMessage clear() {
            event = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the event only when set; with no event the message encodes to the base size
            // alone.
            if (this.event != null) {
                output.writeMessage(1, this.event);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.event != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.event);
            }
            return size;
        }

        @Override
        public CalEventShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Like the notice card, reads into the existing event when one is set, so
                    // fields absent from the input keep their old values.
                    case 10: {
                        if (this.event == null) {
                            this.event = new CalendarCgi.ScheduleDetail();
                        }
                        input.readMessage(this.event);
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

        /**
         * Uses a fresh instance on each call, so nothing from a previous share message carries
         * over.
         */
        public static CalEventShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalEventShareMessage(), data);
        }
    }
}
