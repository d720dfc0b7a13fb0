/*
 * Defines nano protobuf messages for mail: a mail with its attachments, a calendar event with
 * nested recurrence and organizer messages, a new-mail tip listing thread entries, and a contact
 * with a heat count. Every class follows the same cycle. clear sets defaults and invalidates the
 * cached size. writeTo and computeSerializedSize emit only non-default fields, with matching
 * checks. mergeFrom reads tags until the input ends. Nested messages are written length-prefixed,
 * so a parent's size depends on each child's computed size; repeated messages are appended on
 * parse, and singular nested ones are merged into any instance already present.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwMail {

    /**
     * Private constructor: the outer class only groups the message types.
     */
    private WwMail() {
    }

    /**
     * A mail: repeated attachments in field 1, an unsigned remote id in field 2, and subject and
     * sender address in fields 3 and 4, kept as raw bytes with no charset applied here.
     */
    public static final class Mail extends MessageNano {

        private static volatile Mail[] _emptyArray;

        /**
         * Returns one shared zero-length Mail array, made on first use under the library lock; the
         * volatile field and the inner null check keep it to a single instance.
         */
        public static Mail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Mail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailAttachment[] attachList;
        public long remoteId;
        public byte[] subject;
        public byte[] fromAddr;

        public Mail() {
            clear();
        }

        public Mail clear() {
            // Defaults to the shared empty MailAttachment array, so clear never leaves attachList
            // null.
            attachList = MailAttachment.emptyArray();
            remoteId = 0L;
            subject = WireFormatNano.EMPTY_BYTES;
            fromAddr = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, so they take no space and are gone after a round trip. The
            // null check on the array itself means a caller may also set attachList to null.
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // A remote id of 0 is not written and reads back as 0.
            if (this.remoteId != 0L) {
                output.writeUInt64(2, this.remoteId);
            }
            // Empty byte arrays, compared by content, are not written.
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subject);
            }
            if (!java.util.Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.fromAddr);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must skip the same null entries as writeTo. Each element adds its tag, a length
            // varint and its own computed size.
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.remoteId);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!java.util.Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.fromAddr);
            }
            return size;
        }

        @Override
        public Mail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many field-1 entries follow back to back, this one included,
                        // without consuming them, so the array grows once per run instead of once
                        // per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing attachments stay in front, so a second run of tag 10 later in
                        // the input is appended after the first.
                        int i = this.attachList == null ? 0 : this.attachList.length;
                        MailAttachment[] newArray = new MailAttachment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray, 0, i);
                        }
                        // Every message but the last is followed by readTag to consume the tag of
                        // the next entry in the run. The last is read without it, so the outer
                        // loop's readTag sees the next field. For 1 existing attachment and a run
                        // of 3, newArray has 4 slots: slots 1 and 2 are read in the loop, and slot
                        // 3 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAttachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAttachment();
                        input.readMessage(newArray[i]);
                        this.attachList = newArray;
                        break;
                    }
                    case 16: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    // 26 and 34 are fields 3 and 4 as length-delimited bytes; a later occurrence
                    // replaces an earlier one.
                    case 26: {
                        this.subject = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.fromAddr = input.readBytes();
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
         * Parses a full array into a new Mail; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static Mail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Mail(), data);
        }
    }

    /**
     * One attachment, carrying only a name string in field 1.
     */
    public static final class MailAttachment extends MessageNano {

        private static volatile MailAttachment[] _emptyArray;

        public static MailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must not be null: writeTo and computeSerializedSize call equals on it.
         */
        public String name;

        public MailAttachment() {
            clear();
        }

        public MailAttachment clear() {
            name = "";
            // Resets the cached size so a parent's computeMessageSize sees the cleared value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            return size;
        }

        @Override
        public MailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 length-delimited; every other tag is skipped.
                    case 10: {
                        this.name = input.readString();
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
         * Decodes a complete array into a new attachment.
         */
        public static MailAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailAttachment(), data);
        }
    }

    /** A calendar event a mail carries: times in seconds, the reminder's minutes before the start, how it repeats and who organizes it. */
    public static final class Calendar extends MessageNano {

        private static volatile Calendar[] _emptyArray;

        public static Calendar[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Calendar[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uid, subject, location, body and timeZone are raw bytes; no text decoding happens in
         * this class.
         */
        public byte[] uid;
        public long localId;
        public byte[] subject;
        public byte[] location;
        public byte[] body;
        public long startTime;
        public long endTime;
        public boolean allDayEvent;
        public byte[] timeZone;
        public int reminder;
        /**
         * null means absent. clear sets these to null rather than to empty messages, and writeTo
         * writes them only when set.
         */
        public Recurrence recurrence;
        public Organizer organizer;

        public Calendar() {
            clear();
        }

        public Calendar clear() {
            uid = WireFormatNano.EMPTY_BYTES;
            localId = 0L;
            subject = WireFormatNano.EMPTY_BYTES;
            location = WireFormatNano.EMPTY_BYTES;
            body = WireFormatNano.EMPTY_BYTES;
            startTime = 0L;
            endTime = 0L;
            allDayEvent = false;
            timeZone = WireFormatNano.EMPTY_BYTES;
            reminder = 0;
            recurrence = null;
            organizer = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Byte fields are written only when non-empty by content, so an empty uid and a
            // missing one read back the same.
            if (!java.util.Arrays.equals(this.uid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.uid);
            }
            if (this.localId != 0L) {
                output.writeUInt64(2, this.localId);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subject);
            }
            if (!java.util.Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.location);
            }
            if (!java.util.Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.body);
            }
            // Times are written as unsigned varints, and 0 is not written.
            if (this.startTime != 0L) {
                output.writeUInt64(6, this.startTime);
            }
            if (this.endTime != 0L) {
                output.writeUInt64(7, this.endTime);
            }
            // Written only when true, so false and absent read back the same.
            if (this.allDayEvent) {
                output.writeBool(8, this.allDayEvent);
            }
            if (!java.util.Arrays.equals(this.timeZone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.timeZone);
            }
            // reminder is a signed int32. A negative value is sign-extended to ten bytes after the
            // tag.
            if (this.reminder != 0) {
                output.writeInt32(10, this.reminder);
            }
            // Each nested message is written as tag, length and body. writeMessage takes the
            // length from the child's cached size, which computeSerializedSize fills in, so size
            // must be computed before writing, as MessageNano.toByteArray does.
            if (this.recurrence != null) {
                output.writeMessage(11, this.recurrence);
            }
            if (this.organizer != null) {
                output.writeMessage(12, this.organizer);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions as writeTo. The nested sizes computed here are also
            // cached in the children for the later write.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.uid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.uid);
            }
            if (this.localId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.localId);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!java.util.Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.location);
            }
            if (!java.util.Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.body);
            }
            if (this.startTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.startTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.endTime);
            }
            if (this.allDayEvent) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.allDayEvent);
            }
            if (!java.util.Arrays.equals(this.timeZone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.timeZone);
            }
            if (this.reminder != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.reminder);
            }
            // computeMessageSize includes the child's tag, its length varint and its full body, so
            // an empty child still adds two bytes.
            if (this.recurrence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.recurrence);
            }
            if (this.organizer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.organizer);
            }
            return size;
        }

        @Override
        public Calendar mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.uid = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.localId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.subject = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.location = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.body = input.readBytes();
                        break;
                    }
                    // 48 and 56 are fields 6 and 7 as varints (6 << 3 and 7 << 3); 64 is field 8,
                    // the bool.
                    case 48: {
                        this.startTime = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.endTime = input.readUInt64();
                        break;
                    }
                    case 64: {
                        this.allDayEvent = input.readBool();
                        break;
                    }
                    // 74 is field 9 length-delimited (9 << 3 | 2), and 80 is field 10 as a varint.
                    case 74: {
                        this.timeZone = input.readBytes();
                        break;
                    }
                    case 80: {
                        this.reminder = input.readInt32();
                        break;
                    }
                    case 90: {
                        // An existing recurrence is merged into rather than replaced. If field 11
                        // appears twice, the later one's non-default values overwrite the earlier
                        // ones and the rest stay.
                        if (this.recurrence == null) {
                            this.recurrence = new Recurrence();
                        }
                        input.readMessage(this.recurrence);
                        break;
                    }
                    case 98: {
                        // Same merge rule as recurrence: a repeated field 12 updates the one
                        // organizer instance instead of creating a new one.
                        if (this.organizer == null) {
                            this.organizer = new Organizer();
                        }
                        input.readMessage(this.organizer);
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
         * Decodes a complete array into a new calendar, nested messages included.
         */
        public static Calendar parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Calendar(), data);
        }

        /** How an event repeats: its type (0 daily, 1 weekly, 2 monthly on a weekday, 3 monthly, 5 and 6 yearly), every how many, on which weekdays (a mask, 1 Sunday to 64 Saturday) and week of the month, until when (milliseconds; 0 for ever). */
        public static final class Recurrence extends MessageNano {

            private static volatile Recurrence[] _emptyArray;

            /**
             * Shared zero-length array for this nested type, lazily created under the same library
             * lock.
             */
            public static Recurrence[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Recurrence[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * All five are plain numbers; nothing in this class checks their ranges.
             */
            public int type;
            public int interval;
            public int dayOfWeek;
            public int weekOfMonth;
            public long until;

            public Recurrence() {
                clear();
            }

            public Recurrence clear() {
                type = 0;
                interval = 0;
                dayOfWeek = 0;
                weekOfMonth = 0;
                until = 0L;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // A zero in any field is not written, so a value of 0 and an absent field read
                // back the same.
                if (this.type != 0) {
                    output.writeInt32(1, this.type);
                }
                if (this.interval != 0) {
                    output.writeInt32(2, this.interval);
                }
                if (this.dayOfWeek != 0) {
                    output.writeInt32(3, this.dayOfWeek);
                }
                if (this.weekOfMonth != 0) {
                    output.writeInt32(4, this.weekOfMonth);
                }
                if (this.until != 0L) {
                    // until is unsigned on the wire; a negative long would take ten bytes and read
                    // back with the same bits.
                    output.writeUInt64(5, this.until);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Must mirror writeTo's zero checks so a parent's length prefix matches the bytes
                // written.
                int size = super.computeSerializedSize();
                if (this.type != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
                }
                if (this.interval != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.interval);
                }
                if (this.dayOfWeek != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.dayOfWeek);
                }
                if (this.weekOfMonth != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, this.weekOfMonth);
                }
                if (this.until != 0L) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(5, this.until);
                }
                return size;
            }

            @Override
            public Recurrence mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tags 8 through 40 are fields 1 to 5 as varints (field << 3); anything
                        // else is skipped.
                        case 8: {
                            this.type = input.readInt32();
                            break;
                        }
                        case 16: {
                            this.interval = input.readInt32();
                            break;
                        }
                        case 24: {
                            this.dayOfWeek = input.readInt32();
                            break;
                        }
                        case 32: {
                            this.weekOfMonth = input.readInt32();
                            break;
                        }
                        case 40: {
                            this.until = input.readUInt64();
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
             * Decodes a standalone recurrence from a full array.
             */
            public static Recurrence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Recurrence(), data);
            }
        }

        /** Who organizes an event. */
        public static final class Organizer extends MessageNano {

            private static volatile Organizer[] _emptyArray;

            public static Organizer[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Organizer[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Both are raw bytes. writeTo compares by content, so an empty array is never written.
             */
            public byte[] name;
            public byte[] email;

            public Organizer() {
                clear();
            }

            public Organizer clear() {
                name = WireFormatNano.EMPTY_BYTES;
                email = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Name goes in field 1 and email in field 2, each length-prefixed.
                if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.name);
                }
                if (!java.util.Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.email);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
                }
                if (!java.util.Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.email);
                }
                return size;
            }

            @Override
            public Organizer mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 10 and 18 are fields 1 and 2 length-delimited; a repeat replaces the
                        // earlier value.
                        case 10: {
                            this.name = input.readBytes();
                            break;
                        }
                        case 18: {
                            this.email = input.readBytes();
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
             * Decodes a standalone organizer from a full array.
             */
            public static Organizer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Organizer(), data);
            }
        }
    }

    /** The new-mail tip of a conversation message: the mail it is about and the mails of its thread. */
    public static final class NewMailTips extends MessageNano {

        private static volatile NewMailTips[] _emptyArray;

        /**
         * Shared zero-length array, made once under the library lock.
         */
        public static NewMailTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must not be null: writeTo and computeSerializedSize call equals on it.
         */
        public String mailid;
        public NewMailConversationInfo[] convMails;

        public NewMailTips() {
            clear();
        }

        public NewMailTips clear() {
            mailid = "";
            // Defaults to the shared empty array; writeTo and computeSerializedSize also accept
            // null here.
            convMails = NewMailConversationInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.mailid.equals("")) {
                output.writeString(1, this.mailid);
            }
            // Only the array is null-checked before iterating. Null elements inside it are
            // skipped, so they are not written.
            if (this.convMails != null) {
                for (NewMailConversationInfo element : this.convMails) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.mailid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mailid);
            }
            if (this.convMails != null) {
                for (NewMailConversationInfo element : this.convMails) {
                    if (element != null) {
                        // Each non-null thread entry adds its tag, a length varint and its own
                        // size, matching the writes in writeTo.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NewMailTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.mailid = input.readString();
                        break;
                    }
                    case 18: {
                        // Same run-based growth as Mail's attachments: count the run of tag 18,
                        // keep existing entries in front, and read each message, consuming the
                        // following tag for all but the last.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.convMails == null ? 0 : this.convMails.length;
                        NewMailConversationInfo[] newArray = new NewMailConversationInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.convMails, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NewMailConversationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NewMailConversationInfo();
                        input.readMessage(newArray[i]);
                        this.convMails = newArray;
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
         * Parses a full array into a new tip; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static NewMailTips parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewMailTips(), data);
        }
    }

    /** One mail of a thread: its id, time (seconds), subject and sender. */
    public static final class NewMailConversationInfo extends MessageNano {

        private static volatile NewMailConversationInfo[] _emptyArray;

        /**
         * Shared zero-length array, used as the default for NewMailTips.convMails.
         */
        public static NewMailConversationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailConversationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String mailid;
        /**
         * Written as an unsigned varint and omitted when 0.
         */
        public long dateTime;
        /**
         * Subject and sender name are raw bytes; an empty array is not written.
         */
        public byte[] subject;
        public byte[] fromName;

        public NewMailConversationInfo() {
            clear();
        }

        public NewMailConversationInfo clear() {
            mailid = "";
            dateTime = 0L;
            subject = WireFormatNano.EMPTY_BYTES;
            fromName = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // mailid must not be null, since equals is called on it here and in
            // computeSerializedSize.
            if (!this.mailid.equals("")) {
                output.writeString(1, this.mailid);
            }
            if (this.dateTime != 0L) {
                output.writeUInt64(2, this.dateTime);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subject);
            }
            if (!java.util.Arrays.equals(this.fromName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.fromName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.mailid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mailid);
            }
            if (this.dateTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.dateTime);
            }
            if (!java.util.Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!java.util.Arrays.equals(this.fromName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.fromName);
            }
            return size;
        }

        @Override
        public NewMailConversationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.mailid = input.readString();
                        break;
                    }
                    // 16 is field 2 as a varint; 26 and 34 are fields 3 and 4 length-delimited.
                    case 16: {
                        this.dateTime = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.subject = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.fromName = input.readBytes();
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
         * Decodes a single thread entry from a full array.
         */
        public static NewMailConversationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewMailConversationInfo(), data);
        }
    }

    /** A mail contact and how often mail goes to it. */
    public static final class ContactHeat extends MessageNano {

        private static volatile ContactHeat[] _emptyArray;

        public static ContactHeat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactHeat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] nick;
        public byte[] email;
        /**
         * A signed int32. 0 is not written, and a negative value takes ten bytes after the tag.
         */
        public int heat;

        public ContactHeat() {
            clear();
        }

        public ContactHeat clear() {
            nick = WireFormatNano.EMPTY_BYTES;
            email = WireFormatNano.EMPTY_BYTES;
            heat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // nick and email are written only when non-empty by content comparison.
            if (!java.util.Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.nick);
            }
            if (!java.util.Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.email);
            }
            if (this.heat != 0) {
                output.writeInt32(3, this.heat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.nick);
            }
            if (!java.util.Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.email);
            }
            if (this.heat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.heat);
            }
            return size;
        }

        @Override
        public ContactHeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are fields 1 and 2 as bytes, and 24 is field 3 as a varint; other
                    // tags are skipped.
                    case 10: {
                        this.nick = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.email = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.heat = input.readInt32();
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
         * Decodes a contact from a full array; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static ContactHeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactHeat(), data);
        }
    }
}
