/*
 * Defines four nano-protobuf messages for client configuration. systemconfig is the top-level
 * record: it nests PstnDialBackNums as fields 5 and 6, repeats JsTrustedUrlConfig as field 3 and
 * ContactRecord as field 7, and carries plain scalar and byte fields. InstallAppOption stands
 * alone and no shown message refers to it. Every class follows the same cycle: clear sets
 * defaults, writeTo and computeSerializedSize encode only non-default values under matching tests,
 * and mergeFrom dispatches on each tag, appending to repeated fields. String and array fields must
 * be non-null when writing, because writeTo calls equals or length on them.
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
 * Namespace only; holds the nested message classes and is never instantiated.
 */
public final class WwAllconfig {

    private WwAllconfig() {
    }

    public static final class systemconfig extends MessageNano {

        /**
         * Lazily created shared empty array, published through volatile and a double check under
         * the library lock.
         */
        private static volatile systemconfig[] _emptyArray;

        public static systemconfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new systemconfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String upgradeUrl;
        public boolean isReportWebPerformance;
        public JsTrustedUrlConfig[] trusturl;
        public String launch3RdappBlacklistPackages;
        public PstnDialBackNums singlePstnNums;
        public PstnDialBackNums multPstnNums;
        /**
         * Repeated field 7; its element type is declared outside this file.
         */
        public unnamed.CallProtos.ContactRecord[] trdPhonenumInfo;
        public int version;

        /**
         * Declared and written first although it is field 9. Field order on the wire does not
         * affect decoding, because mergeFrom handles each tag as it arrives.
         */
        public byte[] scheme;

        public systemconfig() {
            clear();
        }

        public systemconfig clear() {
            scheme = WireFormatNano.EMPTY_BYTES;
            upgradeUrl = "";
            isReportWebPerformance = false;
            // Reuses the single empty array from JsTrustedUrlConfig.emptyArray. mergeFrom always
            // builds a new array rather than writing into the current one, so the shared instance
            // is never modified.
            trusturl = JsTrustedUrlConfig.emptyArray();
            launch3RdappBlacklistPackages = "";
            singlePstnNums = null;
            multPstnNums = null;
            trdPhonenumInfo = new unnamed.CallProtos.ContactRecord[0];
            version = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.scheme);
            }
            if (!this.upgradeUrl.equals("")) {
                output.writeString(1, this.upgradeUrl);
            }
            if (this.isReportWebPerformance) {
                output.writeBool(2, this.isReportWebPerformance);
            }
            // Null entries in trusturl are skipped here, and computeSerializedSize skips them the
            // same way, so the size still matches the bytes.
            for (JsTrustedUrlConfig config : this.trusturl) {
                if (config != null) {
                    output.writeMessage(3, config);
                }
            }
            if (!this.launch3RdappBlacklistPackages.equals("")) {
                output.writeString(4, this.launch3RdappBlacklistPackages);
            }
            if (this.singlePstnNums != null) {
                output.writeMessage(5, this.singlePstnNums);
            }
            if (this.multPstnNums != null) {
                output.writeMessage(6, this.multPstnNums);
            }
            // Each entry is written as field 7 without a null check, so every element of
            // trdPhonenumInfo must be set before writing or sizing.
            for (unnamed.CallProtos.ContactRecord element : this.trdPhonenumInfo) {
                output.writeMessage(7, element);
            }
            // int32: a negative version still counts as non-default and takes a ten-byte varint on
            // the wire; computeInt32Size accounts for that.
            if (this.version != 0) {
                output.writeInt32(8, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each test below must match the one in writeTo, since this total becomes the length
            // prefix whenever the message is nested.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.scheme);
            }
            if (!this.upgradeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.upgradeUrl);
            }
            if (this.isReportWebPerformance) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isReportWebPerformance);
            }
            for (JsTrustedUrlConfig config : this.trusturl) {
                if (config != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, config);
                }
            }
            if (!this.launch3RdappBlacklistPackages.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.launch3RdappBlacklistPackages);
            }
            if (this.singlePstnNums != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.singlePstnNums);
            }
            if (this.multPstnNums != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.multPstnNums);
            }
            for (unnamed.CallProtos.ContactRecord element : this.trdPhonenumInfo) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, element);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.version);
            }
            return size;
        }

        @Override
        public systemconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // 74 is field 9 length-delimited (9 << 3 | 2). The other cases cover fields 1 to
                // 8: 10, 26, 34, 42, 50 and 58 are length-delimited, and 16 and 64 are varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 74: {
                        this.scheme = input.readBytes();
                        break;
                    }
                    case 10: {
                        this.upgradeUrl = input.readString();
                        break;
                    }
                    case 16: {
                        this.isReportWebPerformance = input.readBool();
                        break;
                    }
                    case 26: {
                        // Peeks ahead, without consuming input, to count how many consecutive
                        // field-3 entries start here, so the array grows once per run. Example:
                        // one config already held and a run of 3 gives length 3, a 4-slot array,
                        // and slots 1 to 3 filled below.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        JsTrustedUrlConfig[] configs = new JsTrustedUrlConfig[this.trusturl.length + length];
                        // Existing configs are copied over first, so each mergeFrom appends to the
                        // list instead of replacing it.
                        System.arraycopy(this.trusturl, 0, configs, 0, this.trusturl.length);
                        for (int i = this.trusturl.length; i < configs.length; i++) {
                            configs[i] = new JsTrustedUrlConfig();
                            input.readMessage(configs[i]);
                            // The outer loop already consumed the first element's tag, so the tag
                            // before each later element of the run is read here. None is read
                            // after the last, which leaves the next tag for the outer loop.
                            if (i < configs.length - 1) {
                                input.readTag();
                            }
                        }
                        this.trusturl = configs;
                        break;
                    }
                    case 34: {
                        this.launch3RdappBlacklistPackages = input.readString();
                        break;
                    }
                    case 42: {
                        // An existing instance is merged into, so two field-5 entries combine:
                        // later numbers append and a later contact name replaces the earlier one.
                        if (this.singlePstnNums == null) {
                            this.singlePstnNums = new PstnDialBackNums();
                        }
                        input.readMessage(this.singlePstnNums);
                        break;
                    }
                    case 50: {
                        if (this.multPstnNums == null) {
                            this.multPstnNums = new PstnDialBackNums();
                        }
                        input.readMessage(this.multPstnNums);
                        break;
                    }
                    case 58: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        // copyOf keeps existing entries and pads the new tail with nulls, which
                        // the loop then fills one message per slot.
                        unnamed.CallProtos.ContactRecord[] newArray = java.util.Arrays.copyOf(this.trdPhonenumInfo, this.trdPhonenumInfo.length + length);
                        for (int k = this.trdPhonenumInfo.length; k < newArray.length; k++) {
                            newArray[k] = new unnamed.CallProtos.ContactRecord();
                            input.readMessage(newArray[k]);
                            if (k < newArray.length - 1) {
                                input.readTag();
                            }
                        }
                        this.trdPhonenumInfo = newArray;
                        break;
                    }
                    case 64: {
                        // Read as int32, so a ten-byte negative varint decodes back to the same
                        // negative value.
                        this.version = input.readInt32();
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

        public static systemconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on malformed or truncated input.
            return MessageNano.mergeFrom(new systemconfig(), data);
        }
    }

    public static final class InstallAppOption extends MessageNano {

        private static volatile InstallAppOption[] _emptyArray;

        public static InstallAppOption[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstallAppOption[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String text;
        /**
         * isAllowDisable and isDefaultChecked are int32, not bool, so any non-zero value
         * round-trips unchanged, while 0 is never written.
         */
        public int isAllowDisable;

        public int val;
        public int type;
        public int priority;
        public int isDefaultChecked;

        public InstallAppOption() {
            clear();
        }

        public InstallAppOption clear() {
            text = "";
            isAllowDisable = 0;
            val = 0;
            type = 0;
            priority = 0;
            isDefaultChecked = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when non-default; computeSerializedSize repeats the same
            // six tests.
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (this.isAllowDisable != 0) {
                output.writeInt32(2, this.isAllowDisable);
            }
            if (this.val != 0) {
                output.writeInt32(3, this.val);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            if (this.priority != 0) {
                output.writeInt32(5, this.priority);
            }
            if (this.isDefaultChecked != 0) {
                output.writeInt32(6, this.isDefaultChecked);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            if (this.isAllowDisable != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.isAllowDisable);
            }
            if (this.val != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.val);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.priority);
            }
            if (this.isDefaultChecked != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.isDefaultChecked);
            }
            return size;
        }

        @Override
        public InstallAppOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10 is field 1 as a string; 16, 24, 32, 40 and 48 are fields 2 to 6 as varints. A
                // repeated field overwrites the earlier value.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.text = input.readString();
                        break;
                    }
                    case 16: {
                        this.isAllowDisable = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.val = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.priority = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.isDefaultChecked = input.readInt32();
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

        public static InstallAppOption parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstallAppOption(), data);
        }
    }

    public static final class PstnDialBackNums extends MessageNano {

        private static volatile PstnDialBackNums[] _emptyArray;

        public static PstnDialBackNums[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PstnDialBackNums[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] contactName;
        /**
         * Starts as the library's shared empty string array; mergeFrom replaces it with a copy, so
         * the shared array is never written into.
         */
        public String[] numberList;

        public PstnDialBackNums() {
            clear();
        }

        public PstnDialBackNums clear() {
            contactName = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contactName.length > 0) {
                output.writeBytes(1, this.contactName);
            }
            // Every number is written, including empty strings, because there is no per-element
            // default test. This keeps the element count intact through a round trip.
            for (String element : this.numberList) {
                output.writeString(2, element);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contactName.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.contactName);
            }
            for (String element : this.numberList) {
                size += CodedOutputByteBufferNano.computeStringSize(2, element);
            }
            return size;
        }

        @Override
        public PstnDialBackNums mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.contactName = input.readBytes();
                        break;
                    }
                    case 18: {
                        // Counts the consecutive field-2 entries ahead, as systemconfig does for
                        // field 3. Example: 2 numbers held and 3 arriving give a 5-slot array with
                        // slots 2 to 4 read.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        String[] newArray = java.util.Arrays.copyOf(this.numberList, this.numberList.length + length);
                        for (int k = this.numberList.length; k < newArray.length; k++) {
                            newArray[k] = input.readString();
                            if (k < newArray.length - 1) {
                                // Reads the tag of the next string in the run; after the last, the
                                // tag is left for the outer loop.
                                input.readTag();
                            }
                        }
                        this.numberList = newArray;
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

        public static PstnDialBackNums parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PstnDialBackNums(), data);
        }
    }

    public static final class JsTrustedUrlConfig extends MessageNano {

        private static volatile JsTrustedUrlConfig[] _emptyArray;

        public static JsTrustedUrlConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsTrustedUrlConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String url;

        public JsTrustedUrlConfig() {
            clear();
        }

        public JsTrustedUrlConfig clear() {
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty url is the default and is omitted, so an entry with no url encodes to zero
            // bytes, yet it still occupies a slot when written as field 3 of systemconfig.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            return size;
        }

        @Override
        public JsTrustedUrlConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second field-1 entry overwrites the first; only one url is kept.
                        this.url = input.readString();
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

        public static JsTrustedUrlConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsTrustedUrlConfig(), data);
        }
    }
}
