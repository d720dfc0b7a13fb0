/*
 * Defines protobuf nano messages that carry a device description, a sequence number, string
 * triples and lists of integer-plus-bytes entries, each hand-coded to read and write the standard
 * protobuf wire format. Every message follows the same cycle: the constructor calls reset to set
 * defaults, computeSerializedSize and writeTo must handle the same fields in the same order so the
 * precomputed length matches the bytes written, and mergeFrom reads tags until readTag returns 0.
 * DeviceEnvelope nests one DeviceInfo2 and EntryListEnvelope repeats IntBytesEntry, so their size,
 * write and read steps delegate to the nested messages. Scalar fields still holding their default
 * are left off the wire.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface DeviceProtos {

    /**
     * Message with fifteen scalar fields numbered 1 to 15; strings use length-delimited encoding
     * and the four int fields use varints.
     */
    public static final class DeviceInfo2 extends
            ExtendableMessageNano<DeviceInfo2> {

        /**
         * The string fields must stay non-null, since computeSerializedSize and writeTo call
         * equals on each of them.
         */
        public String cpuType;
        public String displayId;
        public String imei;
        public String imsi;
        public int isDualCard;
        public int isRooted;
        public String manufactory;
        public String mid;
        public String model;
        public int screenHeight;
        public int screenWidth;
        public String system;
        public String versionIncremental;
        public String apilevel;
        public String rom;

        public DeviceInfo2() {
            reset();
        }

        /**
         * Puts every field back to its default so a reused instance serializes as an empty
         * message; returns this so calls can be chained.
         */
        public DeviceInfo2 reset() {
            system = "";
            manufactory = "";
            model = "";
            screenWidth = 0;
            screenHeight = 0;
            imei = "";
            isRooted = 0;
            isDualCard = 0;
            imsi = "";
            cpuType = "";
            displayId = "";
            versionIncremental = "";
            mid = "";
            apilevel = "";
            rom = "";
            // Clearing unknownFieldData discards fields kept from earlier parses, and a cachedSize
            // of -1 marks the serialized size as not yet computed so it is recomputed on next
            // request.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            // The superclass contributes the size of any stored unknown fields; each known field
            // is added only when it differs from its default.
            size = super.computeSerializedSize();
            if (!system.equals("")) {
                // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes, so
                // system set to "abc" adds 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, system);
            }
            if (!manufactory.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, manufactory);
            }
            if (!model.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, model);
            }
            if (screenWidth != 0) {
                // As uint32, a negative int is encoded as its unsigned 32-bit value in five bytes,
                // while screenWidth 1080 takes one tag byte plus two varint bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, screenWidth);
            }
            if (screenHeight != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, screenHeight);
            }
            if (!imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, imei);
            }
            if (isRooted != 0) {
                // As int32, a negative value is sign-extended to ten bytes, so isRooted set to -1
                // adds 11 bytes while 1 adds 2.
                size += CodedOutputByteBufferNano.computeInt32Size(7, isRooted);
            }
            if (isDualCard != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, isDualCard);
            }
            if (!imsi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, imsi);
            }
            if (!cpuType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, cpuType);
            }
            if (!displayId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, displayId);
            }
            if (!versionIncremental.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, versionIncremental);
            }
            if (!mid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, mid);
            }
            if (!apilevel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, apilevel);
            }
            if (!rom.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, rom);
            }
            return size;
        }

        @Override
        public DeviceInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Later occurrences of a field overwrite earlier ones, so merging into a filled
            // instance replaces only the fields present in the input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at the end of the input, which ends parsing.
                    case 0:
                        return this;
                    // Each tag is the field number shifted left three bits plus the wire type, so
                    // 10 is field 1 with wire type 2 (length-delimited) and 122 is field 15 of the
                    // same type.
                    case 10:
                        system = input.readString();
                        break;
                    case 18:
                        manufactory = input.readString();
                        break;
                    case 26:
                        model = input.readString();
                        break;
                    // 32 is field 4 with wire type 0 (varint); likewise 40, 56 and 64 are fields
                    // 5, 7 and 8.
                    case 32:
                        screenWidth = input.readUInt32();
                        break;
                    case 40:
                        screenHeight = input.readUInt32();
                        break;
                    case 50:
                        imei = input.readString();
                        break;
                    case 56:
                        isRooted = input.readInt32();
                        break;
                    case 64:
                        isDualCard = input.readInt32();
                        break;
                    case 74:
                        imsi = input.readString();
                        break;
                    case 82:
                        cpuType = input.readString();
                        break;
                    case 90:
                        displayId = input.readString();
                        break;
                    case 98:
                        versionIncremental = input.readString();
                        break;
                    case 106:
                        mid = input.readString();
                        break;
                    case 114:
                        apilevel = input.readString();
                        break;
                    case 122:
                        rom = input.readString();
                        break;
                    default:
                        // Unrecognised tags are kept as unknown fields so they are written back
                        // out; parsing stops early when storeUnknownField returns false.
                        if (!storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field number, in the same order and under the same
            // conditions as computeSerializedSize counts them.
            if (!system.equals("")) {
                output.writeString(1, system);
            }
            if (!manufactory.equals("")) {
                output.writeString(2, manufactory);
            }
            if (!model.equals("")) {
                output.writeString(3, model);
            }
            if (screenWidth != 0) {
                output.writeUInt32(4, screenWidth);
            }
            if (screenHeight != 0) {
                output.writeUInt32(5, screenHeight);
            }
            if (!imei.equals("")) {
                output.writeString(6, imei);
            }
            if (isRooted != 0) {
                output.writeInt32(7, isRooted);
            }
            if (isDualCard != 0) {
                output.writeInt32(8, isDualCard);
            }
            if (!imsi.equals("")) {
                output.writeString(9, imsi);
            }
            if (!cpuType.equals("")) {
                output.writeString(10, cpuType);
            }
            if (!displayId.equals("")) {
                output.writeString(11, displayId);
            }
            if (!versionIncremental.equals("")) {
                output.writeString(12, versionIncremental);
            }
            if (!mid.equals("")) {
                output.writeString(13, mid);
            }
            if (!apilevel.equals("")) {
                output.writeString(14, apilevel);
            }
            if (!rom.equals("")) {
                output.writeString(15, rom);
            }
            // Unknown fields kept from parsing are written after all known ones.
            super.writeTo(output);
        }
    }

    /**
     * Wraps one DeviceInfo2 as field 1 and an unsigned 64-bit seq as field 2.
     */
    public static final class DeviceEnvelope extends
            ExtendableMessageNano<DeviceEnvelope> {

        public DeviceInfo2 device;
        public long seq;

        public DeviceEnvelope() {
            reset();
        }

        public DeviceEnvelope reset() {
            device = null;
            seq = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Presence is decided by null rather than by content, so a non-null but empty
            // DeviceInfo2 still costs a tag and a zero length byte; computeMessageSize adds the
            // nested size with its length prefix.
            if (device != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, device);
            }
            if (seq != 0L) {
                // seq is written as an unsigned varint, so a negative long takes the full ten
                // bytes.
                size += CodedOutputByteBufferNano.computeUInt64Size(2, seq);
            }
            return size;
        }

        @Override
        public DeviceEnvelope mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing device is reused, so a second field-1 occurrence merges into
                        // it field by field instead of replacing it.
                        if (device == null) {
                            device = new DeviceInfo2();
                        }
                        input.readMessage(device);
                        break;
                    // 16 is field 2 with wire type 0 (varint).
                    case 16:
                        seq = input.readUInt64();
                        break;
                    default:
                        if (!storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (device != null) {
                output.writeMessage(1, device);
            }
            if (seq != 0L) {
                output.writeUInt64(2, seq);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message of three strings numbered 1 to 3, all defaulting to empty.
     */
    public static final class TripleStringMessage extends
            ExtendableMessageNano<TripleStringMessage> {

        public String name;
        public String value;
        public String description;

        public TripleStringMessage() {
            reset();
        }

        /**
         * Parses a whole byte array into a new instance, throwing
         * InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static TripleStringMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new TripleStringMessage(), data);
        }

        public TripleStringMessage reset() {
            name = "";
            value = "";
            description = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, description);
            }
            return size;
        }

        @Override
        public TripleStringMessage mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 18:
                        value = input.readString();
                        break;
                    case 26:
                        description = input.readString();
                        break;
                    default:
                        if (!storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            if (!description.equals("")) {
                output.writeString(3, description);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message pairing a signed 32-bit int (field 1) with a byte string (field 2); it is the
     * repeated element of EntryListEnvelope.
     */
    public static final class IntBytesEntry extends
            ExtendableMessageNano<IntBytesEntry> {

        /**
         * Shared zero-length array created once; volatile plus the lock give double-checked lazy
         * initialisation so concurrent callers see the same fully built array.
         */
        private static volatile IntBytesEntry[] cachedInstances;

        public static IntBytesEntry[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new IntBytesEntry[0];
                    }
                }
            }
            return cachedInstances;
        }

        public int intValue;
        public byte[] fieldValue;

        public IntBytesEntry() {
            reset();
        }

        public IntBytesEntry reset() {
            intValue = 0;
            // The bytes field defaults to the shared empty array, and Arrays.equals against it
            // decides whether the field is emitted.
            fieldValue = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (intValue != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, intValue);
            }
            // Comparing contents rather than identity means any zero-length array counts as unset
            // and is not written.
            if (!Arrays.equals(fieldValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, fieldValue);
            }
            return size;
        }

        @Override
        public IntBytesEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint; 18 is field 2 as length-delimited bytes.
                    case 8:
                        intValue = input.readInt32();
                        break;
                    case 18:
                        fieldValue = input.readBytes();
                        break;
                    default:
                        if (!storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (intValue != 0) {
                output.writeInt32(1, intValue);
            }
            if (!Arrays.equals(fieldValue, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, fieldValue);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message holding a repeated IntBytesEntry list as field 1 and an unsigned 64-bit seq as field
     * 2.
     */
    public static final class EntryListEnvelope extends
            ExtendableMessageNano<EntryListEnvelope> {

        public IntBytesEntry[] items;
        public long seq;

        public EntryListEnvelope() {
            reset();
        }

        /**
         * Works like TripleStringMessage.parseFrom, returning a new EntryListEnvelope whose items
         * keep their input order.
         */
        public static EntryListEnvelope parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new EntryListEnvelope(), data);
        }

        public EntryListEnvelope reset() {
            // Starts from the shared empty array so a freshly reset instance holds no null items
            // array.
            items = IntBytesEntry.emptyArray();
            seq = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    IntBytesEntry element = items[i];
                    // Null slots in items are skipped, so they neither count toward the size nor
                    // appear on the wire.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, seq);
            }
            return size;
        }

        @Override
        public EntryListEnvelope mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // getRepeatedFieldArrayLength counts how many field-1 entries follow back
                        // to back, starting with the one whose tag was just read, and leaves the
                        // input position where it was.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after any already held, so merging twice
                        // accumulates items.
                        int i = items == null ? 0 : items.length;
                        IntBytesEntry[] newArray = new IntBytesEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by reading its next tag, which
                        // consumes the field-1 tag of the following entry; the last one leaves the
                        // next tag for the outer loop. With 2 existing items and 3 incoming
                        // entries, newArray has 5 slots, slots 2 and 3 are read in the loop and
                        // slot 4 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new IntBytesEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new IntBytesEntry();
                        input.readMessage(newArray[i]);
                        // items is replaced only after all entries are read, so an exception
                        // partway through leaves the old array in place.
                        items = newArray;
                        break;
                    case 16:
                        seq = input.readUInt64();
                        break;
                    default:
                        if (!storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is written as its own field-1 message in array order, matching
            // the count in computeSerializedSize.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    IntBytesEntry element = items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (seq != 0L) {
                output.writeUInt64(2, seq);
            }
            super.writeTo(output);
        }
    }

}
