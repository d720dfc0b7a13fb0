/*
 * Holds the nano protocol-buffer messages that carry an enterprise configuration: CorpConfig is
 * the top-level message and embeds a CorpLicenseInfo, a UrlTransRule made of UrlTransRuleItem
 * entries, DefaultApplication entries and message types from Common and CallProtos. Each message
 * follows one cycle: the constructor sets default values, writeTo emits only fields that differ
 * from their default, computeSerializedSize counts the same fields, and mergeFrom reads tags until
 * the input ends. The static parseFrom methods create a fresh instance and merge a byte array into
 * it. The only shared state is the lazily built zero-length arrays, which are created under
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The enterprise's configuration as the server sends it. */
public final class Corpinfo {

    /**
     * Private so that the outer class cannot be instantiated; it only groups the nested message
     * types.
     */
    private Corpinfo() {
    }

    /**
     * A two-field message that CorpConfig embeds as field 20 (wire tag 162).
     */
    public static final class CorpLicenseInfo extends MessageNano {

        /**
         * Field 1. The empty string doubles as "absent", because writeTo skips it.
         */
        public String commitLicenseUrl;

        /**
         * Field 2. Zero doubles as "absent", because writeTo skips it.
         */
        public int licenseStatus;

        public CorpLicenseInfo() {
            clear();
        }

        /**
         * Resets both fields and sets cachedSize to -1, which marks any cached serialized size as
         * stale. It returns this so that calls can be chained, as the constructor and parseFrom
         * do.
         */
        public CorpLicenseInfo clear() {
            commitLicenseUrl = "";
            licenseStatus = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the non-default values, so a field that was set to "" or 0 cannot be told
         * apart from one that was never sent. Keep this method in step with computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!commitLicenseUrl.equals("")) {
                output.writeString(1, commitLicenseUrl);
            }
            if (licenseStatus != 0) {
                output.writeInt32(2, licenseStatus);
            }
            super.writeTo(output);
        }

        /**
         * Counts exactly the fields that writeTo writes. For example, commitLicenseUrl "abc" gives
         * 1 tag byte + 1 length byte + 3 = 5, and licenseStatus 1 gives 1 tag byte + 1 = 2, for 7
         * bytes in total. A negative int32 is sign-extended to a 10-byte varint, so licenseStatus
         * -1 alone costs 11 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!commitLicenseUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, commitLicenseUrl);
            }
            if (licenseStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, licenseStatus);
            }
            return size;
        }

        @Override
        public CorpLicenseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each pass reads one tag, whose value is field number × 8 + wire type, and dispatches
            // on it.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is used up, which ends the parse normally.
                    case 0:
                        return this;
                    // 10 = field 1 × 8 + wire type 2 (length-delimited string).
                    case 10:
                        commitLicenseUrl = input.readString();
                        break;
                    // 16 = field 2 × 8 + wire type 0 (varint).
                    case 16:
                        licenseStatus = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped, so a sender with extra fields still parses.
                        // A false return, which nano gives for an end-group tag, stops the parse
                        // here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are malformed.
         */
        public static CorpLicenseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpLicenseInfo(), data);
        }
    }

    /**
     * The top-level configuration message. Field numbers are 1–14 and 20–23, and each is written
     * only when it differs from its default.
     */
    public static final class CorpConfig extends MessageNano {

        /**
         * Field 20. It stays null when absent, and mergeFrom creates it on first sight.
         */
        public CorpLicenseInfo corpLicenseInfo;

        public boolean bShowAppstoreToEveryone;

        public boolean bOpenCustomerService;

        public boolean bCorpCustomerService;

        /**
         * Volatile so that a thread which sees the array non-null also sees it fully built.
         */
        private static volatile CorpConfig[] _emptyArray;

        /**
         * Double-checked lazy initialisation: the unlocked check avoids taking the lock after the
         * first call, and the second check inside the lock stops two threads from both creating
         * the array. Every caller gets the same zero-length instance.
         */
        public static CorpConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean isCorpVerify;
        public boolean supportOnlineStatus;
        public UrlTransRule urlTransRule;
        /** Whether the enterprise is new to attendance. */
        public boolean newCorp;
        /** Whether the enterprise turned fast (automatic) check-in off. */
        public boolean kqCloseAuto;
        /** A positive type marks a retail corp. */
        public int industryCaseType;
        /** Whether members may post anonymously on the colleague board. */
        public boolean openBbsAnonymous;
        /** Whether members may comment anonymously on the colleague board. */
        public boolean openBbsAnonymousReply;
        /**
         * Field 14 for selfAttrList and field 7 for externalSelfAttrList; both are the same
         * message type and stay null when absent.
         */
        public Common.SelfAttrInfo selfAttrList;
        public Common.SelfAttrInfo externalSelfAttrList;
        /**
         * Repeated field 8, sent as one length-delimited record per element in array order.
         */
        public DefaultApplication[] defaultApp;
        public int id;
        /**
         * Repeated field 10, handled the same way as defaultApp.
         */
        public unnamed.CallProtos.ContactRecord[] trdPhonenumInfo;
        /** The most customers the corp's customer group chats may hold together; 0 or less: no limit set. */
        public int roomCustomerMaxCount;
        /** The customers in the group chats from which the admin is told that the limit comes near. */
        public int roomCustomerMaxTips;
        /** The same for the corp's customers (friends). */
        public int customerMaxTips;

        public CorpConfig() {
            clear();
        }

        /**
         * Resets every serialized field to its default and returns this. The repeated fields
         * become zero-length arrays rather than null, so that the loops in writeTo and
         * computeSerializedSize and the Arrays.copyOf calls in mergeFrom need no null checks.
         */
        public CorpConfig clear() {
            isCorpVerify = false;
            supportOnlineStatus = false;
            urlTransRule = null;
            industryCaseType = 0;
            openBbsAnonymous = false;
            openBbsAnonymousReply = false;
            selfAttrList = null;
            externalSelfAttrList = null;
            defaultApp = new DefaultApplication[0];
            id = 0;
            trdPhonenumInfo = new unnamed.CallProtos.ContactRecord[0];
            corpLicenseInfo = null;
            bShowAppstoreToEveryone = false;
            bOpenCustomerService = false;
            bCorpCustomerService = false;
            roomCustomerMaxCount = 0;
            roomCustomerMaxTips = 0;
            customerMaxTips = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are emitted in an order that differs from field-number order (6 before 4, 14
         * before 7, 20–23 before 11–13). Readers accept any order, because each tag names its
         * field.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isCorpVerify) {
                output.writeBool(1, this.isCorpVerify);
            }
            if (this.supportOnlineStatus) {
                output.writeBool(2, this.supportOnlineStatus);
            }
            if (this.urlTransRule != null) {
                output.writeMessage(3, this.urlTransRule);
            }
            if (this.industryCaseType != 0) {
                output.writeInt32(6, this.industryCaseType);
            }
            if (this.openBbsAnonymous) {
                output.writeBool(4, this.openBbsAnonymous);
            }
            if (this.openBbsAnonymousReply) {
                output.writeBool(5, this.openBbsAnonymousReply);
            }
            if (this.selfAttrList != null) {
                output.writeMessage(14, this.selfAttrList);
            }
            if (this.externalSelfAttrList != null) {
                output.writeMessage(7, this.externalSelfAttrList);
            }
            // A zero-length array writes nothing. Each element is written as its own tagged
            // record, so a reader rebuilds the array by appending.
            for (DefaultApplication element : this.defaultApp) {
                output.writeMessage(8, element);
            }
            if (this.id != 0) {
                output.writeInt32(9, this.id);
            }
            for (unnamed.CallProtos.ContactRecord element : this.trdPhonenumInfo) {
                output.writeMessage(10, element);
            }
            if (corpLicenseInfo != null) {
                output.writeMessage(20, corpLicenseInfo);
            }
            if (bShowAppstoreToEveryone) {
                output.writeBool(21, bShowAppstoreToEveryone);
            }
            if (bOpenCustomerService) {
                output.writeBool(22, bOpenCustomerService);
            }
            if (bCorpCustomerService) {
                output.writeBool(23, bCorpCustomerService);
            }
            if (this.roomCustomerMaxCount != 0) {
                output.writeInt32(11, this.roomCustomerMaxCount);
            }
            if (this.roomCustomerMaxTips != 0) {
                output.writeInt32(12, this.roomCustomerMaxTips);
            }
            if (this.customerMaxTips != 0) {
                output.writeInt32(13, this.customerMaxTips);
            }
            super.writeTo(output);
        }

        /**
         * The order differs from writeTo, but the sum is the same. The total must equal what
         * writeTo emits, because an enclosing message writes this value as the length prefix of
         * the embedded bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpLicenseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, corpLicenseInfo);
            }
            if (bShowAppstoreToEveryone) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, bShowAppstoreToEveryone);
            }
            if (bOpenCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, bOpenCustomerService);
            }
            if (bCorpCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(23, bCorpCustomerService);
            }
            if (this.isCorpVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isCorpVerify);
            }
            if (this.supportOnlineStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.supportOnlineStatus);
            }
            if (this.urlTransRule != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.urlTransRule);
            }
            if (this.industryCaseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.industryCaseType);
            }
            if (this.openBbsAnonymous) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.openBbsAnonymous);
            }
            if (this.openBbsAnonymousReply) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.openBbsAnonymousReply);
            }
            if (this.selfAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.selfAttrList);
            }
            if (this.externalSelfAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.externalSelfAttrList);
            }
            for (DefaultApplication element : this.defaultApp) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, element);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.id);
            }
            for (unnamed.CallProtos.ContactRecord element : this.trdPhonenumInfo) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, element);
            }
            if (this.roomCustomerMaxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.roomCustomerMaxCount);
            }
            if (this.roomCustomerMaxTips != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.roomCustomerMaxTips);
            }
            if (this.customerMaxTips != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.customerMaxTips);
            }
            return size;
        }

        /**
         * Merges into the current state rather than replacing it. A scalar takes the last value
         * read, a sub-message already present is merged into in place, and repeated fields are
         * appended to.
         */
        @Override
        public CorpConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 162 = field 20 × 8 + wire type 2. The next three cases are varint bools:
                    // 168, 176 and 184 are fields 21, 22 and 23 × 8.
                    case 162:
                        if (corpLicenseInfo == null) {
                            corpLicenseInfo = new CorpLicenseInfo();
                        }
                        // readMessage reads the length prefix and merges exactly that many bytes
                        // into the existing or new instance.
                        input.readMessage(corpLicenseInfo);
                        break;
                    case 168:
                        bShowAppstoreToEveryone = input.readBool();
                        break;
                    case 176:
                        bOpenCustomerService = input.readBool();
                        break;
                    case 184:
                        bCorpCustomerService = input.readBool();
                        break;
                    case 8: {
                        this.isCorpVerify = input.readBool();
                        break;
                    }
                    case 16: {
                        this.supportOnlineStatus = input.readBool();
                        break;
                    }
                    // 26 = field 3 length-delimited. Tags 48, 32 and 40 below are the varints of
                    // fields 6, 4 and 5.
                    case 26: {
                        if (this.urlTransRule == null) {
                            this.urlTransRule = new UrlTransRule();
                        }
                        input.readMessage(this.urlTransRule);
                        break;
                    }
                    case 48: {
                        this.industryCaseType = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.openBbsAnonymous = input.readBool();
                        break;
                    }
                    case 40: {
                        this.openBbsAnonymousReply = input.readBool();
                        break;
                    }
                    // 114 = field 14 × 8 + 2, and 58 below = field 7 × 8 + 2.
                    case 114: {
                        if (this.selfAttrList == null) {
                            this.selfAttrList = new Common.SelfAttrInfo();
                        }
                        input.readMessage(this.selfAttrList);
                        break;
                    }
                    case 58: {
                        if (this.externalSelfAttrList == null) {
                            this.externalSelfAttrList = new Common.SelfAttrInfo();
                        }
                        input.readMessage(this.externalSelfAttrList);
                        break;
                    }
                    case 66: {
                        // Counts how many records in a row carry tag 66, starting with the one
                        // just read, then rewinds the input. For example, three consecutive
                        // defaultApp records give length 3.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        // Grows the array by the counted length and keeps the existing elements.
                        // With one existing element and length 3, newArray has 4 slots and k runs
                        // from 1 to 3.
                        DefaultApplication[] newArray = java.util.Arrays.copyOf(this.defaultApp, this.defaultApp.length + length);
                        for (int k = this.defaultApp.length; k < newArray.length; k++) {
                            newArray[k] = new DefaultApplication();
                            input.readMessage(newArray[k]);
                            // Consumes the tag 66 that precedes the next element. After the last
                            // element it is skipped, so the outer loop reads whatever tag comes
                            // next. If tag 66 records reappear after other fields, this case runs
                            // again and appends further elements.
                            if (k < newArray.length - 1) {
                                input.readTag();
                            }
                        }
                        this.defaultApp = newArray;
                        break;
                    }
                    case 72: {
                        this.id = input.readInt32();
                        break;
                    }
                    case 82: {
                        // The same append pattern as defaultApp, for field 10 (82 = 10 × 8 + 2).
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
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
                    // 88, 96 and 104 are fields 11, 12 and 13 × 8 (varint).
                    case 88: {
                        this.roomCustomerMaxCount = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.roomCustomerMaxTips = input.readInt32();
                        break;
                    }
                    case 104: {
                        this.customerMaxTips = input.readInt32();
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
         * Builds a fresh CorpConfig and merges the whole array into it, throwing
         * InvalidProtocolBufferNanoException on malformed data.
         */
        public static CorpConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpConfig(), data);
        }
    }

    /**
     * Wraps a single repeated field: field 1 holds the UrlTransRuleItem entries.
     */
    public static final class UrlTransRule extends MessageNano {

        private static volatile UrlTransRule[] _emptyArray;

        public static UrlTransRule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlTransRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as the shared array from UrlTransRuleItem.emptyArray(). mergeFrom always builds a
         * new array and never writes into the old one, so the shared instance stays empty.
         */
        public UrlTransRuleItem[] rulelist;

        public UrlTransRule() {
            clear();
        }

        public UrlTransRule clear() {
            rulelist = UrlTransRuleItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null rulelist and null entries are skipped rather than written, and
            // computeSerializedSize skips the same ones so that the two counts agree.
            if (this.rulelist != null) {
                for (UrlTransRuleItem element : this.rulelist) {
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
            if (this.rulelist != null) {
                for (UrlTransRuleItem element : this.rulelist) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UrlTransRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // i starts at the current element count, and a null rulelist counts as 0.
                        int i = this.rulelist == null ? 0 : this.rulelist.length;
                        UrlTransRuleItem[] newArray = new UrlTransRuleItem[i + length];
                        if (i != 0) {
                            System.arraycopy(this.rulelist, 0, newArray, 0, i);
                        }
                        // Reads every new element except the last, consuming the following tag 10
                        // after each one. For example, with 2 existing elements and length 3,
                        // newArray has 5 slots: i = 2 and 3 are read here, and i = 4 is read
                        // below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UrlTransRuleItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without taking the next tag, which is left for
                        // the outer loop. getRepeatedFieldArrayLength counts the current record,
                        // so at least one element is always read here.
                        newArray[i] = new UrlTransRuleItem();
                        input.readMessage(newArray[i]);
                        this.rulelist = newArray;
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
         * Builds a fresh UrlTransRule and merges the whole array into it.
         */
        public static UrlTransRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UrlTransRule(), data);
        }
    }

    /**
     * One rule with an int32 type (field 1) and two byte-array fields, oldhost (field 2) and
     * newurl (field 3).
     */
    public static final class UrlTransRuleItem extends MessageNano {

        private static volatile UrlTransRuleItem[] _emptyArray;

        public static UrlTransRuleItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlTransRuleItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All three fields default to 0 or an empty array, and clear restores these defaults.
         */
        public int type;
        public byte[] oldhost;
        public byte[] newurl;

        public UrlTransRuleItem() {
            clear();
        }

        public UrlTransRuleItem clear() {
            type = 0;
            oldhost = WireFormatNano.EMPTY_BYTES;
            newurl = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // Arrays.equals compares contents, so any zero-length array counts as absent, not only
            // the shared EMPTY_BYTES instance.
            if (!java.util.Arrays.equals(this.oldhost, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.oldhost);
            }
            if (!java.util.Arrays.equals(this.newurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.newurl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!java.util.Arrays.equals(this.oldhost, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.oldhost);
            }
            if (!java.util.Arrays.equals(this.newurl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.newurl);
            }
            return size;
        }

        @Override
        public UrlTransRuleItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    // 18 = field 2 × 8 + 2 and 26 below = field 3 × 8 + 2, both length-delimited
                    // byte arrays.
                    case 18: {
                        this.oldhost = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.newurl = input.readBytes();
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

        public static UrlTransRuleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UrlTransRuleItem(), data);
        }
    }

    /**
     * Two int32 fields, businessId (1) and appState (2). CorpConfig.mergeFrom creates these under
     * tag 66.
     */
    public static final class DefaultApplication extends MessageNano {

        public int businessId;
        public int appState;

        /**
         * Sets the defaults directly instead of through a clear method; cachedSize -1 means the
         * size has not been computed yet.
         */
        public DefaultApplication() {
            businessId = 0;
            appState = 0;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.businessId != 0) {
                output.writeInt32(1, this.businessId);
            }
            if (this.appState != 0) {
                output.writeInt32(2, this.appState);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.businessId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.businessId);
            }
            if (this.appState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.appState);
            }
            return size;
        }

        /**
         * Same tag loop as the other messages, written as an if-chain: 8 is businessId and 16 is
         * appState, both varints. It returns MessageNano, so a caller that wants the concrete type
         * must cast.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.businessId = input.readInt32();
                } else if (tag == 16) {
                    this.appState = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
