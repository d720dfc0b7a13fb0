/*
 * Defines two nano protobuf messages for the work journal: a range request whose fields a caller
 * sets before writing it, and an entry holding one content string. In each class, writeTo pairs
 * with a computeSerializedSize that must apply the same skip-if-default checks. mergeFrom loops
 * over tags until the input ends, overwriting scalars, appending to the repeated id list and
 * skipping unknown fields. parseFrom wraps mergeFrom for a complete byte array.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The work journal's messages. */
public final class WwJournal {

    /**
     * Private so the holder is never instantiated; it only groups the message classes.
     */
    private WwJournal() {
    }

    /** A request for the statistics of a journal template's item over a time range, for the members given. */
    public static final class GetSummaryRangeReq extends MessageNano {

        private static volatile GetSummaryRangeReq[] _emptyArray;

        /**
         * One shared zero-length array, made lazily under the library lock with a double null
         * check on the volatile field.
         */
        public static GetSummaryRangeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSummaryRangeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int starttime;
        public int endtime;
        public long[] createvidlist;
        public String summaryinfoid;
        public String summaryitemid;

        public GetSummaryRangeReq() {
            clear();
        }

        public GetSummaryRangeReq clear() {
            starttime = 0;
            endtime = 0;
            // Starts as the library's shared empty long array rather than null, so the loops in
            // writeTo and computeSerializedSize run zero times for an empty list.
            createvidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            summaryinfoid = "";
            summaryitemid = "";
            // Invalidates any cached size so it is recomputed for the cleared fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero start or end time is not written and reads back as 0, the same as an absent
            // one.
            if (this.starttime != 0) {
                output.writeInt32(1, this.starttime);
            }
            if (this.endtime != 0) {
                output.writeInt32(2, this.endtime);
            }
            // Each id is written as its own field-3 entry (tag 24), not packed. A long with the
            // top bit set still encodes as the unsigned value, in ten bytes after the tag.
            for (long vid : this.createvidlist) {
                output.writeUInt64(3, vid);
            }
            if (!this.summaryinfoid.equals("")) {
                output.writeString(4, this.summaryinfoid);
            }
            if (!this.summaryitemid.equals("")) {
                output.writeString(5, this.summaryitemid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.starttime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.starttime);
            }
            if (this.endtime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.endtime);
            }
            // Adds one tag and one varint per element, mirroring the per-element writes in
            // writeTo; an empty list adds nothing.
            for (long vid : this.createvidlist) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, vid);
            }
            if (!this.summaryinfoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.summaryinfoid);
            }
            if (!this.summaryitemid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.summaryitemid);
            }
            return size;
        }

        @Override
        public GetSummaryRangeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.starttime = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.endtime = input.readInt32();
                        break;
                    }
                    case 24: {
                        // Each tag-24 entry copies the list into an array one longer and puts the
                        // new id last, so ids keep wire order and add to any already present. With
                        // [5, 7] and an incoming 9, the list becomes [5, 7, 9].
                        long[] vids = new long[this.createvidlist.length + 1];
                        System.arraycopy(this.createvidlist, 0, vids, 0, this.createvidlist.length);
                        vids[vids.length - 1] = input.readUInt64();
                        this.createvidlist = vids;
                        break;
                    }
                    case 34: {
                        this.summaryinfoid = input.readString();
                        break;
                    }
                    case 42: {
                        this.summaryitemid = input.readString();
                        break;
                    }
                    default:
                        // Any other tag is skipped and not stored; a false result ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes a complete byte array; malformed data throws InvalidProtocolBufferNanoException.
         */
        public static GetSummaryRangeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSummaryRangeReq(), data);
        }
    }

    /** A work journal entry that a link message carries: its id, title and content. */
    public static final class JournalEntry extends MessageNano {

        private static volatile JournalEntry[] _emptyArray;

        public static JournalEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must not be null: writeTo and computeSerializedSize call equals on it.
         */
        public String content;

        public JournalEntry() {
            clear();
        }

        public JournalEntry clear() {
            content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                // Content travels as field 3 (tag 26). An empty string is not written, so it reads
                // back as "".
                output.writeString(3, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            return size;
        }

        @Override
        public JournalEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 26 is field 3 with wire type 2 (3 << 3 | 2). Any other tag, including fields
                    // 1 or 2, goes to the default branch and is skipped.
                    case 26: {
                        this.content = input.readString();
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
         * Builds a new entry from the full array, throwing InvalidProtocolBufferNanoException on
         * malformed input.
         */
        public static JournalEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalEntry(), data);
        }
    }
}
