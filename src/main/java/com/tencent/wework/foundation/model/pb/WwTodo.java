package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The to-do messages: a to-do record (its text and whether its reminder was handled) and a list of them. */
public final class WwTodo {

    private WwTodo() {
    }

    /**
     * A single record; content is field 1 and remindOperated is field 2, both optional on the
     * wire.
     */
    public static final class TodoRecord extends MessageNano {

        /**
         * Holds the lazily created shared zero-length array; volatile makes the array assigned
         * under the lock visible to threads that read it without locking.
         */
        private static volatile TodoRecord[] _emptyArray;

        /**
         * Double-checked lazy init: the second null test inside the lock stops two threads that
         * both saw null from each creating an array. A zero-length array has no slots, so one
         * instance serves as the default for every list.
         */
        public static TodoRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TodoRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String content;
        /** 1 once the reminder of the to-do was shown to the user. */
        public int remindOperated;

        public TodoRecord() {
            clear();
        }

        public TodoRecord clear() {
            content = "";
            remindOperated = 0;
            // -1 marks the size cache as stale, so the next size query recomputes it instead of
            // reusing a size from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty text and zero are the defaults and are left out of the output, so after a
            // round trip a record holding them is indistinguishable from one never set.
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.remindOperated != 0) {
                output.writeUInt32(2, this.remindOperated);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.remindOperated != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.remindOperated);
            }
            return size;
        }

        @Override
        public TodoRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A tag is the field number shifted left by three plus the wire type: 10 = (1<<3)|2 is
            // the length-delimited text, and 16 = (2<<3)|0 is the varint. readTag returns 0 at end
            // of input, which ends the loop; a repeated tag overwrites the earlier value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    case 16:
                        this.remindOperated = input.readUInt32();
                        break;
                    default:
                        // Unknown fields are skipped and discarded, so re-serializing a parsed
                        // record drops them; a false result ends the parse early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
         * record.
         */
        public static TodoRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TodoRecord(), data);
        }
    }

    public static final class TodoRecordList extends MessageNano {

        public TodoRecord[] todoRecord;

        public TodoRecordList() {
            clear();
        }

        public TodoRecordList clear() {
            // Defaults to the shared empty array rather than null, so a new list serializes to
            // zero bytes.
            todoRecord = TodoRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array counts as empty, and null slots are skipped, so the re-read list can be
            // shorter than the one written.
            if (this.todoRecord != null) {
                for (TodoRecord record : this.todoRecord) {
                    if (record != null) {
                        output.writeMessage(1, record);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.todoRecord != null) {
                for (TodoRecord record : this.todoRecord) {
                    if (record != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, record);
                    }
                }
            }
            return size;
        }

        @Override
        public TodoRecordList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-10 entries
                        // starting here without consuming them. The loop parses all but the last
                        // entry and calls readTag after each one to consume the next identical
                        // tag. The last entry is read without that call, so the outer loop sees
                        // the following field's tag. Example: 2 existing records and a run of 3
                        // give an array of 5, where slots 0–1 are copied, 2 and 3 are read with
                        // tag skips, and 4 is read last. Records are appended, never replaced.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.todoRecord == null ? 0 : this.todoRecord.length;
                        TodoRecord[] newArray = new TodoRecord[i + length];
                        if (i != 0) {
                            System.arraycopy(this.todoRecord, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TodoRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new TodoRecord();
                        input.readMessage(newArray[i]);
                        this.todoRecord = newArray;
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

        public static TodoRecordList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TodoRecordList(), data);
        }
    }
}
