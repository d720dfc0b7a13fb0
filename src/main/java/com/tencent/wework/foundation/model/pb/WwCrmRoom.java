/*
 * Holds protobuf-nano message classes for paged room queries, a room filter and per-member room
 * counts, all nested in one non-instantiable holder. Each class keeps its data in public fields
 * and writes only non-default values in writeTo. computeSerializedSize applies the same tests to
 * get the byte count, and mergeFrom reads fields back by tag until readTag yields 0.
 * GetServiceRoomByPageRsp nests a ServiceRoomDataList of ServiceRoomData, and
 * GetServiceRoomByPageReq nests a WwCustomer.KFMemInfo. Each class's only static state is its
 * lazily built empty array.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The customer group-chat (CRM room) messages that the native core and its server exchange.
 */
public final class WwCrmRoom {

    /**
     * The private constructor blocks instances; the class exists only to group the nested message
     * types.
     */
    private WwCrmRoom() {
    }

    /**
     * Filter message with two repeated int64 lists and four scalars; it neither nests nor is
     * nested by the other classes shown here.
     */
    public static final class CRMRoomFilterCondition extends MessageNano {

        /**
         * One zero-length array is shared by all callers; volatile makes the unlocked first read
         * in emptyArray see a fully published array.
         */
        private static volatile CRMRoomFilterCondition[] _emptyArray;

        public static CRMRoomFilterCondition[] emptyArray() {
            // Double-checked locking: the fast path skips the lock once the array exists, and the
            // recheck under the library's shared lock stops two racing threads from each storing a
            // different array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CRMRoomFilterCondition[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, encoded as a varint under tag 8; the value 0 is the default and is never
         * written.
         */
        public int type;
        /**
         * Field 2; writeTo emits each element under its own tag 16, unpacked, and mergeFrom
         * appends to whatever the array already holds.
         */
        public long[] vids;
        public long[] partyids;
        /**
         * Field 4, tag 32; asc is field 5 (tag 40) and groupid is field 6 (tag 48).
         */
        public int orderby;
        public boolean asc;
        public long groupid;

        public CRMRoomFilterCondition() {
            clear();
        }

        /**
         * Resets every field to its default so an instance can be reused before another mergeFrom,
         * since mergeFrom appends to the arrays rather than replacing them.
         */
        public CRMRoomFilterCondition clear() {
            type = 0;
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            partyids = WireFormatNano.EMPTY_LONG_ARRAY;
            orderby = 0;
            asc = false;
            groupid = 0L;
            // -1 marks the cached size as unknown, so the next getSerializedSize call recomputes
            // it rather than reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are skipped, so a parsed message cannot tell an explicit 0 from an
            // absent field; both read back as 0.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // An empty array writes nothing; three ids write three separate tag-and-value pairs.
            if (this.vids != null) {
                for (long element : this.vids) {
                    output.writeInt64(2, element);
                }
            }
            if (this.partyids != null) {
                for (long element : this.partyids) {
                    output.writeInt64(3, element);
                }
            }
            if (this.orderby != 0) {
                output.writeInt32(4, this.orderby);
            }
            if (this.asc) {
                output.writeBool(5, this.asc);
            }
            if (this.groupid != 0L) {
                output.writeInt64(6, this.groupid);
            }
            // Writes any unknown fields the base class kept; it must come last so known fields
            // keep their order.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's count so the total matches what writeTo emits,
            // including anything written by super.writeTo.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                // Each test here must mirror writeTo exactly; for example type 5 costs 2 bytes (1
                // tag, 1 varint), while a negative int32 is sign-extended to a 10-byte varint, so
                // it costs 11.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.vids != null) {
                for (long element : this.vids) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, element);
                }
            }
            if (this.partyids != null) {
                for (long element : this.partyids) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, element);
                }
            }
            if (this.orderby != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.orderby);
            }
            if (this.asc) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.asc);
            }
            if (this.groupid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.groupid);
            }
            return size;
        }

        @Override
        public CRMRoomFilterCondition mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops one field at a time; repeated tags for a scalar field overwrite it, so the
            // last value read wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, or at the pushed limit when this
                    // message is read through readMessage, which ends the parse.
                    case 0:
                        return this;
                    // Tags are field number shifted left by three, OR'd with the wire type: 8 is
                    // field 1 as a varint and 16 is field 2 as a varint.
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 16: {
                        // The library counts how many tag-16 values follow in a row, starting with
                        // the current one, then rewinds, so the array is grown once per run
                        // instead of once per element.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        // Appends to the existing array: with two ids already held and a run of
                        // three, newArray has length 5 and the old two are copied to slots 0 and
                        // 1.
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // Each pass reads one value and then consumes the next tag, which the
                        // count guaranteed is another 16; in the example above, slots 2 and 3 are
                        // filled here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer readTag
                        // picks up whatever field follows the run; in the example this fills slot
                        // 4.
                        newArray[i] = input.readInt64();
                        this.vids = newArray;
                        break;
                    }
                    case 24: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.partyids == null ? 0 : this.partyids.length;
                        long[] newArray = new long[i + length];
                        if (i != 0) {
                            System.arraycopy(this.partyids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.partyids = newArray;
                        break;
                    }
                    case 32: {
                        this.orderby = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.asc = input.readBool();
                        break;
                    }
                    case 48: {
                        this.groupid = input.readInt64();
                        break;
                    }
                    // Unknown tags are skipped by the library; it returns false only on an
                    // end-group tag, which ends this merge.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh instance and fills it from the whole array; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static CRMRoomFilterCondition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CRMRoomFilterCondition(), data);
        }
    }

    /**
     * Paged query request: eight scalar or bytes fields plus an optional nested KFMemInfo under
     * field 3.
     */
    public static final class GetServiceRoomByPageReq extends MessageNano {

        private static volatile GetServiceRoomByPageReq[] _emptyArray;

        public static GetServiceRoomByPageReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetServiceRoomByPageReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public long groupId;
        /**
         * Null means absent; writeTo and computeSerializedSize skip it, and mergeFrom creates it
         * on first sight of tag 26.
         */
        public WwCustomer.KFMemInfo range;
        public int batchlimit;
        public int startIndex;
        public int orderby;
        public boolean asc;
        /**
         * Field 8, length-delimited; the response type carries same-named lastPageMaxId and
         * nextPageBuff fields.
         */
        public byte[] keywords;
        public long lastPageMaxId;
        public byte[] nextPageBuff;

        public GetServiceRoomByPageReq() {
            clear();
        }

        public GetServiceRoomByPageReq clear() {
            type = 0;
            groupId = 0L;
            // Dropping the nested instance here means a later mergeFrom builds a fresh KFMemInfo
            // instead of merging into the old one.
            range = null;
            batchlimit = 0;
            startIndex = 0;
            orderby = 0;
            asc = false;
            keywords = WireFormatNano.EMPTY_BYTES;
            lastPageMaxId = 0L;
            nextPageBuff = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.groupId != 0L) {
                output.writeInt64(2, this.groupId);
            }
            // Writes the tag, the nested message's length and then its bytes; the length comes
            // from the nested object's serialized size.
            if (this.range != null) {
                output.writeMessage(3, this.range);
            }
            if (this.batchlimit != 0) {
                output.writeInt32(4, this.batchlimit);
            }
            if (this.startIndex != 0) {
                output.writeInt32(5, this.startIndex);
            }
            if (this.orderby != 0) {
                output.writeInt32(6, this.orderby);
            }
            if (this.asc) {
                output.writeBool(7, this.asc);
            }
            // Arrays.equals compares contents, so any zero-length array is treated as default and
            // omitted, not just the shared EMPTY_BYTES instance.
            if (!java.util.Arrays.equals(this.keywords, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.keywords);
            }
            if (this.lastPageMaxId != 0L) {
                output.writeInt64(9, this.lastPageMaxId);
            }
            if (!java.util.Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.nextPageBuff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.groupId);
            }
            if (this.range != null) {
                // Size is 1 tag byte plus the varint length prefix plus the nested size; an empty
                // KFMemInfo still costs 2 bytes, so an empty but non-null range is sent.
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.range);
            }
            if (this.batchlimit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.batchlimit);
            }
            if (this.startIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.startIndex);
            }
            if (this.orderby != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.orderby);
            }
            if (this.asc) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.asc);
            }
            if (!java.util.Arrays.equals(this.keywords, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.keywords);
            }
            if (this.lastPageMaxId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.lastPageMaxId);
            }
            if (!java.util.Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.nextPageBuff);
            }
            return size;
        }

        @Override
        public GetServiceRoomByPageReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.groupId = input.readInt64();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited; if range is already set the new bytes
                    // merge into it, so scalars in range are overwritten and its repeated fields
                    // grow.
                    case 26: {
                        if (this.range == null) {
                            this.range = new WwCustomer.KFMemInfo();
                        }
                        input.readMessage(this.range);
                        break;
                    }
                    case 32: {
                        this.batchlimit = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.startIndex = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.orderby = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.asc = input.readBool();
                        break;
                    }
                    // Tag 66 is field 8, length-delimited; readBytes returns a new array that
                    // replaces keywords outright, with no merging of byte fields.
                    case 66: {
                        this.keywords = input.readBytes();
                        break;
                    }
                    case 72: {
                        this.lastPageMaxId = input.readInt64();
                        break;
                    }
                    // Tag 82 is field 10; like keywords, a repeat replaces the earlier value.
                    case 82: {
                        this.nextPageBuff = input.readBytes();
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

        public static GetServiceRoomByPageReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetServiceRoomByPageReq(), data);
        }
    }

    /**
     * One room record with two int64 fields and a bytes name; instances fill the datas array of
     * ServiceRoomDataList.
     */
    public static final class ServiceRoomData extends MessageNano {

        private static volatile ServiceRoomData[] _emptyArray;

        public static ServiceRoomData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceRoomData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 8; name is field 2 (tag 18) and ownerVid is field 3 (tag 24).
         */
        public long roomId;
        public byte[] name;
        public long ownerVid;

        public ServiceRoomData() {
            clear();
        }

        public ServiceRoomData clear() {
            roomId = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            ownerVid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            // An empty name is omitted, so a round trip turns it into EMPTY_BYTES no matter which
            // zero-length array was stored.
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (this.ownerVid != 0L) {
                output.writeInt64(3, this.ownerVid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (this.ownerVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.ownerVid);
            }
            return size;
        }

        @Override
        public ServiceRoomData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.roomId = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited), read as raw bytes
                    // with no charset decoding.
                    case 18: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.ownerVid = input.readInt64();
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

        public static ServiceRoomData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceRoomData(), data);
        }
    }

    /**
     * Wraps a repeated ServiceRoomData under field 1 so that GetServiceRoomByPageRsp can nest the
     * list as a single message field.
     */
    public static final class ServiceRoomDataList extends MessageNano {

        private static volatile ServiceRoomDataList[] _emptyArray;

        public static ServiceRoomDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceRoomDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Elements written out are never null after a parse, though callers may place nulls in the
         * array.
         */
        public ServiceRoomData[] datas;

        public ServiceRoomDataList() {
            clear();
        }

        public ServiceRoomDataList clear() {
            // Starts from the shared zero-length array; mergeFrom never writes into it but
            // replaces datas with a new array.
            datas = ServiceRoomData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.datas != null) {
                for (ServiceRoomData element : this.datas) {
                    // Null elements are skipped on output; computeSerializedSize skips the same
                    // ones, which keeps the two counts equal.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.datas != null) {
                for (ServiceRoomData element : this.datas) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ServiceRoomDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is field 1, length-delimited; the library counts the consecutive
                        // tag-10 entries starting here and then rewinds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.datas == null ? 0 : this.datas.length;
                        // Grows by the run length while keeping earlier elements, so merging two
                        // encoded lists concatenates them in order.
                        ServiceRoomData[] newArray = new ServiceRoomData[i + length];
                        if (i != 0) {
                            System.arraycopy(this.datas, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each element gets its own new ServiceRoomData before readMessage
                            // fills it, so no element inherits state from another.
                            newArray[i] = new ServiceRoomData();
                            input.readMessage(newArray[i]);
                            // Consumes the next tag-10 marker between elements; the last element
                            // below skips this so the outer loop sees the following tag.
                            input.readTag();
                        }
                        newArray[i] = new ServiceRoomData();
                        input.readMessage(newArray[i]);
                        this.datas = newArray;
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

        public static ServiceRoomDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceRoomDataList(), data);
        }
    }

    /**
     * Paged query response holding one nested room list plus a count, a next index and two paging
     * values.
     */
    public static final class GetServiceRoomByPageRsp extends MessageNano {

        private static volatile GetServiceRoomByPageRsp[] _emptyArray;

        public static GetServiceRoomByPageRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetServiceRoomByPageRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent; mergeFrom creates it on first sight of tag 10 and merges later
         * occurrences into it.
         */
        public ServiceRoomDataList roomdata;
        public int totalCount;
        public int nextStart;
        public long lastPageMaxId;
        public byte[] nextPageBuff;

        public GetServiceRoomByPageRsp() {
            clear();
        }

        public GetServiceRoomByPageRsp clear() {
            roomdata = null;
            totalCount = 0;
            nextStart = 0;
            lastPageMaxId = 0L;
            nextPageBuff = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null but empty list is still written, costing 2 bytes (tag 10 and length 0),
            // so a reader gets a non-null roomdata back.
            if (this.roomdata != null) {
                output.writeMessage(1, this.roomdata);
            }
            if (this.totalCount != 0) {
                output.writeInt32(2, this.totalCount);
            }
            if (this.nextStart != 0) {
                output.writeInt32(3, this.nextStart);
            }
            if (this.lastPageMaxId != 0L) {
                output.writeInt64(4, this.lastPageMaxId);
            }
            if (!java.util.Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.nextPageBuff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomdata != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomdata);
            }
            // The same non-default tests as writeTo keep the length prefix written by any
            // enclosing message right.
            if (this.totalCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.totalCount);
            }
            if (this.nextStart != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.nextStart);
            }
            if (this.lastPageMaxId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.lastPageMaxId);
            }
            if (!java.util.Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.nextPageBuff);
            }
            return size;
        }

        @Override
        public GetServiceRoomByPageRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Repeated tag-10 entries merge into the one list, and that merge appends
                        // their rooms.
                        if (this.roomdata == null) {
                            this.roomdata = new ServiceRoomDataList();
                        }
                        input.readMessage(this.roomdata);
                        break;
                    }
                    case 16: {
                        this.totalCount = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.nextStart = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.lastPageMaxId = input.readInt64();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited; it replaces any earlier bytes rather
                    // than appending.
                    case 42: {
                        this.nextPageBuff = input.readBytes();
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

        public static GetServiceRoomByPageRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetServiceRoomByPageRsp(), data);
        }
    }

    /**
     * Per-member counts: one int64 id and two int32 totals, all varints, with 0 omitted on output.
     */
    public static final class ServiceRoomColleagueTrendItem extends MessageNano {

        private static volatile ServiceRoomColleagueTrendItem[] _emptyArray;

        public static ServiceRoomColleagueTrendItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceRoomColleagueTrendItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 8; serviceRoomCount is field 2 (tag 16) and roomMemTotality is field 3 (tag
         * 24).
         */
        public long servicerVid;
        public int serviceRoomCount;
        public int roomMemTotality;

        public ServiceRoomColleagueTrendItem() {
            clear();
        }

        public ServiceRoomColleagueTrendItem clear() {
            servicerVid = 0L;
            serviceRoomCount = 0;
            roomMemTotality = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zeros are skipped, so an item with all three fields zero serializes to no bytes at
            // all.
            if (this.servicerVid != 0L) {
                output.writeInt64(1, this.servicerVid);
            }
            if (this.serviceRoomCount != 0) {
                output.writeInt32(2, this.serviceRoomCount);
            }
            if (this.roomMemTotality != 0) {
                output.writeInt32(3, this.roomMemTotality);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An int64 of 1 costs 2 bytes here; a negative value costs 11, since a negative int64
            // takes a full 10-byte varint.
            if (this.servicerVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.servicerVid);
            }
            if (this.serviceRoomCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.serviceRoomCount);
            }
            if (this.roomMemTotality != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.roomMemTotality);
            }
            return size;
        }

        @Override
        public ServiceRoomColleagueTrendItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Values are read as plain varints, so a field sent as sint64 or fixed64 would
                    // not decode as the same number.
                    case 8: {
                        this.servicerVid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.serviceRoomCount = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.roomMemTotality = input.readInt32();
                        break;
                    }
                    default:
                        // Unknown fields are skipped rather than rejected, so newer senders with
                        // extra fields still parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; a truncated varint or bad tag throws
         * instead of returning a partial object.
         */
        public static ServiceRoomColleagueTrendItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceRoomColleagueTrendItem(), data);
        }
    }
}
