/*
 * Protocol-buffer nano messages for a user record. User carries scalar, string, nested and
 * repeated fields, UserExtras carries three repeated message lists, SchoolAttr is nested inside
 * UserExtras, and UserDepartmentInfo fills User's repeated field 15. Every message follows one
 * cycle: clear() sets defaults and marks the size cache stale, writeTo emits only non-default
 * fields, computeSerializedSize applies the same tests, and mergeFrom loops over tags until input
 * ends. A parent's mergeFrom passes each embedded message to a child instance through readMessage,
 * which limits the child to that entry's length-prefixed bytes. Types from Common and
 * WwUserLabelid are embedded in the same way.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WwUser {

    private WwUser() {
    }

    /**
     * Field numbers run from 1 to 38 and from 60 to 66; each non-default field is written under
     * its own number.
     */
    public static final class User extends MessageNano {

        private static volatile User[] _emptyArray;

        /**
         * Same double-checked lazy creation as the other message types: volatile plus a second
         * null test under InternalNano.LAZY_INIT_LOCK yield one zero-length array that all callers
         * share.
         */
        public static User[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * remoteId, corpid, attr and extraAttr2 travel as unsigned 64-bit varints, but Java keeps
         * them as signed longs, so wire values at or above 2^63 show up negative here.
         */
        public long remoteId;
        public long corpid;
        public String name;
        public String englishName;
        public String remark;
        public String avatorUrl;
        public String job;
        public long attr;
        /**
         * userType, gender, dispOrder, addFriendSourceType, contactState and recommendSource use
         * signed int32 encoding, where a negative value is sign-extended and takes ten bytes on
         * the wire.
         */
        public int userType;
        public boolean isActivated;
        /**
         * Carried as an unsigned 32-bit value in a signed int, so wire values above 2147483647
         * read back negative.
         */
        public int createTime;
        public String mobile;
        public String alias;
        /**
         * extras, robotProfile, customAttrInfo and externAttrInfo stay null until assigned or
         * parsed, and null keeps them out of the output.
         */
        public UserExtras extras;
        public UserDepartmentInfo[] userDeptInfoList;
        public Common.RobotProfile robotProfile;
        public long extraAttr2;
        public String statusDesc;
        public int gender;
        public int dispOrder;
        /**
         * Repeated strings under field 21; clear() resets the array to
         * WireFormatNano.EMPTY_STRING_ARRAY, not null.
         */
        public String[] remarkPhones;
        public String generalNumber;
        public String extensionNumber;
        public String telephone;
        public String email;
        public String bizEmail;
        public String countryCode;
        public String corpAddress;
        public String description;
        public String nickName;
        public String externJob;
        public Common.SelfAttrInfo customAttrInfo;
        public Common.SelfAttrInfo externAttrInfo;
        public int addFriendSourceType;
        public int contactState;
        public int recommendSource;
        public String pictureRemarkUrl;
        public String gaid;

        public boolean restricted;
        public boolean vip;
        public boolean filtered;
        public String extraContactKey;
        public boolean verified;
        public boolean disabled;
        public String corpRemark;

        public User() {
            clear();
        }

        /**
         * Strings reset to "" and lists to shared empty arrays, so writeTo can call equals and
         * iterate on a cleared user without hitting null. Nested messages reset to null, which
         * marks them as absent.
         */
        public User clear() {
            remoteId = 0L;
            corpid = 0L;
            name = "";
            englishName = "";
            remark = "";
            avatorUrl = "";
            job = "";
            attr = 0L;
            userType = 0;
            isActivated = false;
            createTime = 0;
            mobile = "";
            alias = "";
            extras = null;
            userDeptInfoList = UserDepartmentInfo.emptyArray();
            robotProfile = null;
            extraAttr2 = 0L;
            statusDesc = "";
            gender = 0;
            dispOrder = 0;
            remarkPhones = WireFormatNano.EMPTY_STRING_ARRAY;
            restricted = false;
            vip = false;
            filtered = false;
            extraContactKey = "";
            verified = false;
            disabled = false;
            generalNumber = "";
            extensionNumber = "";
            telephone = "";
            corpRemark = "";
            email = "";
            bizEmail = "";
            countryCode = "";
            corpAddress = "";
            description = "";
            nickName = "";
            externJob = "";
            customAttrInfo = null;
            externAttrInfo = null;
            addFriendSourceType = 0;
            contactState = 0;
            recommendSource = 0;
            pictureRemarkUrl = "";
            gaid = "";
            // Marks the cached size stale so it is recomputed after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero, false and "" are the defaults and are skipped, so a reader cannot tell a field
            // set to its default from one never set.
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(2, this.corpid);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.englishName.equals("")) {
                output.writeString(4, this.englishName);
            }
            if (!this.remark.equals("")) {
                output.writeString(5, this.remark);
            }
            if (!this.avatorUrl.equals("")) {
                output.writeString(6, this.avatorUrl);
            }
            if (!this.job.equals("")) {
                output.writeString(7, this.job);
            }
            if (this.attr != 0L) {
                output.writeUInt64(8, this.attr);
            }
            if (this.userType != 0) {
                output.writeInt32(9, this.userType);
            }
            if (this.isActivated) {
                output.writeBool(10, this.isActivated);
            }
            if (this.createTime != 0) {
                output.writeUInt32(11, this.createTime);
            }
            if (!this.mobile.equals("")) {
                output.writeString(12, this.mobile);
            }
            if (!this.alias.equals("")) {
                output.writeString(13, this.alias);
            }
            // A non-null nested message is written even when all its own fields are default. It
            // becomes an entry of length zero, which case 114 of mergeFrom turns back into a
            // non-null UserExtras.
            if (this.extras != null) {
                output.writeMessage(14, this.extras);
            }
            // Each non-null department record is its own field-15 entry; null slots are dropped,
            // so the re-read list can be shorter.
            if (this.userDeptInfoList != null) {
                for (UserDepartmentInfo element : this.userDeptInfoList) {
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            if (this.robotProfile != null) {
                output.writeMessage(16, this.robotProfile);
            }
            if (this.extraAttr2 != 0L) {
                output.writeUInt64(17, this.extraAttr2);
            }
            if (!this.statusDesc.equals("")) {
                output.writeString(18, this.statusDesc);
            }
            if (this.gender != 0) {
                output.writeInt32(19, this.gender);
            }
            if (this.dispOrder != 0) {
                output.writeInt32(20, this.dispOrder);
            }
            // Every string becomes a separate field-21 entry with no emptiness test, so empty
            // strings here survive a round trip while empty single-valued strings do not.
            if (this.remarkPhones != null) {
                for (String element : this.remarkPhones) {
                    output.writeString(21, element);
                }
            }
            // Fields 60–65 are written before 22–38, and 66 sits between 24 and 25. mergeFrom
            // dispatches on the tag alone, so the order in which fields reach the stream does not
            // change the parsed result.
            if (this.restricted) {
                output.writeBool(60, this.restricted);
            }
            if (this.vip) {
                output.writeBool(61, this.vip);
            }
            if (this.filtered) {
                output.writeBool(62, this.filtered);
            }
            if (!this.extraContactKey.equals("")) {
                output.writeString(63, this.extraContactKey);
            }
            if (this.verified) {
                output.writeBool(64, this.verified);
            }
            if (this.disabled) {
                output.writeBool(65, this.disabled);
            }

            if (!this.generalNumber.equals("")) {
                output.writeString(22, this.generalNumber);
            }
            if (!this.extensionNumber.equals("")) {
                output.writeString(23, this.extensionNumber);
            }
            if (!this.telephone.equals("")) {
                output.writeString(24, this.telephone);
            }
            if (!this.corpRemark.equals("")) {
                output.writeString(66, this.corpRemark);
            }
            if (!this.email.equals("")) {
                output.writeString(25, this.email);
            }
            if (!this.bizEmail.equals("")) {
                output.writeString(26, this.bizEmail);
            }
            if (!this.countryCode.equals("")) {
                output.writeString(27, this.countryCode);
            }
            if (!this.corpAddress.equals("")) {
                output.writeString(28, this.corpAddress);
            }
            if (!this.description.equals("")) {
                output.writeString(29, this.description);
            }
            if (!this.nickName.equals("")) {
                output.writeString(30, this.nickName);
            }
            if (!this.externJob.equals("")) {
                output.writeString(31, this.externJob);
            }
            if (this.customAttrInfo != null) {
                output.writeMessage(32, this.customAttrInfo);
            }
            if (this.externAttrInfo != null) {
                output.writeMessage(33, this.externAttrInfo);
            }
            if (this.addFriendSourceType != 0) {
                output.writeInt32(34, this.addFriendSourceType);
            }
            if (this.contactState != 0) {
                output.writeInt32(35, this.contactState);
            }
            if (this.recommendSource != 0) {
                output.writeInt32(36, this.recommendSource);
            }
            if (!this.pictureRemarkUrl.equals("")) {
                output.writeString(37, this.pictureRemarkUrl);
            }
            if (!this.gaid.equals("")) {
                output.writeString(38, this.gaid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each test mirrors the matching one in writeTo, with the same field number and
            // condition. A mismatch would make the length prefix written for an embedded User
            // disagree with the bytes that follow it.
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.englishName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.englishName);
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.remark);
            }
            if (!this.avatorUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.avatorUrl);
            }
            if (!this.job.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.job);
            }
            if (this.attr != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.attr);
            }
            if (this.userType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.userType);
            }
            if (this.isActivated) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.isActivated);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.createTime);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.mobile);
            }
            if (!this.alias.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.alias);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.extras);
            }
            if (this.userDeptInfoList != null) {
                for (UserDepartmentInfo element : this.userDeptInfoList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            if (this.robotProfile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.robotProfile);
            }
            if (this.extraAttr2 != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(17, this.extraAttr2);
            }
            if (!this.statusDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.statusDesc);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.gender);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.dispOrder);
            }
            // Counts every string including empty ones, matching writeTo, which writes them all.
            if (this.remarkPhones != null) {
                for (String element : this.remarkPhones) {
                    size += CodedOutputByteBufferNano.computeStringSize(21, element);
                }
            }
            if (this.restricted) {
                size += CodedOutputByteBufferNano.computeBoolSize(60, this.restricted);
            }
            if (this.vip) {
                size += CodedOutputByteBufferNano.computeBoolSize(61, this.vip);
            }
            if (this.filtered) {
                size += CodedOutputByteBufferNano.computeBoolSize(62, this.filtered);
            }
            if (!this.extraContactKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(63, this.extraContactKey);
            }
            if (this.verified) {
                size += CodedOutputByteBufferNano.computeBoolSize(64, this.verified);
            }
            if (this.disabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(65, this.disabled);
            }

            if (!this.generalNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.generalNumber);
            }
            if (!this.extensionNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.extensionNumber);
            }
            if (!this.telephone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.telephone);
            }
            if (!this.corpRemark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(66, this.corpRemark);
            }
            if (!this.email.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.email);
            }
            if (!this.bizEmail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.bizEmail);
            }
            if (!this.countryCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.countryCode);
            }
            if (!this.corpAddress.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(28, this.corpAddress);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(29, this.description);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(30, this.nickName);
            }
            if (!this.externJob.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(31, this.externJob);
            }
            if (this.customAttrInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(32, this.customAttrInfo);
            }
            if (this.externAttrInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(33, this.externAttrInfo);
            }
            if (this.addFriendSourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(34, this.addFriendSourceType);
            }
            if (this.contactState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(35, this.contactState);
            }
            if (this.recommendSource != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(36, this.recommendSource);
            }
            if (!this.pictureRemarkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(37, this.pictureRemarkUrl);
            }
            if (!this.gaid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38, this.gaid);
            }
            return size;
        }

        @Override
        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags combine number and wire type as (field<<3)|type. For example, 8 = (1<<3)|0
                // is remoteId, 26 = (3<<3)|2 is name, 480 = 60<<3 is the bool restricted, and 530
                // = (66<<3)|2 is corpRemark. Tags of 128 and above take two varint bytes, but
                // readTag returns the decoded number, so the cases compare plain ints. Tag 0 means
                // input ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 34: {
                        this.englishName = input.readString();
                        break;
                    }
                    case 42: {
                        this.remark = input.readString();
                        break;
                    }
                    case 50: {
                        this.avatorUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.job = input.readString();
                        break;
                    }
                    case 64: {
                        this.attr = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.userType = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.isActivated = input.readBool();
                        break;
                    }
                    case 88: {
                        this.createTime = input.readUInt32();
                        break;
                    }
                    case 98: {
                        this.mobile = input.readString();
                        break;
                    }
                    case 106: {
                        this.alias = input.readString();
                        break;
                    }
                    case 114: {
                        // If extras already exists, the incoming bytes merge into it instead of
                        // replacing it. Its scalar fields take the later value and its lists grow,
                        // and the same holds for robotProfile, customAttrInfo and externAttrInfo.
                        if (this.extras == null) {
                            this.extras = new UserExtras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                    case 122: {
                        // Same append scheme as the other repeated message fields: count the run
                        // of consecutive tag-122 entries, copy the old array, and parse the new
                        // ones after it. With an empty list and a run of 1, the array has length 1
                        // and the loop body never runs because 0 < 0 is false. Slot 0 is then read
                        // directly, leaving the next tag for the outer loop.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.userDeptInfoList == null ? 0 : this.userDeptInfoList.length;
                        UserDepartmentInfo[] newArray = new UserDepartmentInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.userDeptInfoList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserDepartmentInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserDepartmentInfo();
                        input.readMessage(newArray[i]);
                        this.userDeptInfoList = newArray;
                        break;
                    }
                    case 130: {
                        if (this.robotProfile == null) {
                            this.robotProfile = new Common.RobotProfile();
                        }
                        input.readMessage(this.robotProfile);
                        break;
                    }
                    case 136: {
                        this.extraAttr2 = input.readUInt64();
                        break;
                    }
                    case 146: {
                        this.statusDesc = input.readString();
                        break;
                    }
                    case 152: {
                        this.gender = input.readInt32();
                        break;
                    }
                    case 160: {
                        this.dispOrder = input.readInt32();
                        break;
                    }
                    case 170: {
                        // Strings are read straight into the array with readString instead of
                        // through a child message. Example: existing {"a"} plus a run of 2 gives
                        // length 3; slot 1 is read followed by a tag skip, and slot 2 is read
                        // last.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                        int i = this.remarkPhones == null ? 0 : this.remarkPhones.length;
                        String[] newArray = new String[i + length];
                        if (i != 0) {
                            System.arraycopy(this.remarkPhones, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.remarkPhones = newArray;
                        break;
                    }
                    // Tags 480–520 are bools and strings for fields 60–65, read one value per tag
                    // like the low-numbered fields.
                    case 480: {
                        this.restricted = input.readBool();
                        break;
                    }
                    case 488: {
                        this.vip = input.readBool();
                        break;
                    }
                    case 496: {
                        this.filtered = input.readBool();
                        break;
                    }
                    case 506: {
                        this.extraContactKey = input.readString();
                        break;
                    }
                    case 512: {
                        this.verified = input.readBool();
                        break;
                    }
                    case 520: {
                        this.disabled = input.readBool();
                        break;
                    }

                    case 178: {
                        this.generalNumber = input.readString();
                        break;
                    }
                    case 186: {
                        this.extensionNumber = input.readString();
                        break;
                    }
                    case 194: {
                        this.telephone = input.readString();
                        break;
                    }
                    // Tag 530 is field 66, placed among the 170–306 cases in source order only;
                    // switch dispatch does not depend on case order.
                    case 530: {
                        this.corpRemark = input.readString();
                        break;
                    }
                    case 202: {
                        this.email = input.readString();
                        break;
                    }
                    case 210: {
                        this.bizEmail = input.readString();
                        break;
                    }
                    case 218: {
                        this.countryCode = input.readString();
                        break;
                    }
                    case 226: {
                        this.corpAddress = input.readString();
                        break;
                    }
                    case 234: {
                        this.description = input.readString();
                        break;
                    }
                    case 242: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 250: {
                        this.externJob = input.readString();
                        break;
                    }
                    // Tag 258 is field 32 and 266 is field 33. Both use Common.SelfAttrInfo but
                    // get separate instances, so parsing one never touches the other.
                    case 258: {
                        if (this.customAttrInfo == null) {
                            this.customAttrInfo = new Common.SelfAttrInfo();
                        }
                        input.readMessage(this.customAttrInfo);
                        break;
                    }
                    case 266: {
                        if (this.externAttrInfo == null) {
                            this.externAttrInfo = new Common.SelfAttrInfo();
                        }
                        input.readMessage(this.externAttrInfo);
                        break;
                    }
                    case 272: {
                        this.addFriendSourceType = input.readInt32();
                        break;
                    }
                    case 280: {
                        this.contactState = input.readInt32();
                        break;
                    }
                    case 288: {
                        this.recommendSource = input.readInt32();
                        break;
                    }
                    case 298: {
                        this.pictureRemarkUrl = input.readString();
                        break;
                    }
                    case 306: {
                        this.gaid = input.readString();
                        break;
                    }
                    default:
                        // Unknown tags are skipped and discarded, so re-serializing a parsed User
                        // drops them; a false result ends the parse early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a freshly cleared User and reports malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }
    }

    /**
     * Holds only repeated message lists: labelIds under field 1, halfSelfAttr under 2 and
     * schoolAttr under 3.
     */
    public static final class UserExtras extends MessageNano {

        private static volatile UserExtras[] _emptyArray;

        public static UserExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserExtras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwUserLabelid.ContactCustomerLabelId[] labelIds;
        public Common.HalfSelfAttr[] halfSelfAttr;
        public SchoolAttr[] schoolAttr;

        public UserExtras() {
            clear();
        }

        /**
         * Each list resets to its own element type's shared empty array, so writeTo and the merge
         * cases start from length 0.
         */
        public UserExtras clear() {
            labelIds = WwUserLabelid.ContactCustomerLabelId.emptyArray();
            halfSelfAttr = Common.HalfSelfAttr.emptyArray();
            schoolAttr = SchoolAttr.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Lists are written in field order 1, 2, 3, with every entry of one list before the
            // next; null slots are skipped.
            if (this.labelIds != null) {
                for (WwUserLabelid.ContactCustomerLabelId element : this.labelIds) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.halfSelfAttr != null) {
                for (Common.HalfSelfAttr element : this.halfSelfAttr) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.schoolAttr != null) {
                for (SchoolAttr element : this.schoolAttr) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo's null checks and field numbers so the length prefix used by User
            // field 14 matches the bytes written.
            int size = super.computeSerializedSize();
            if (this.labelIds != null) {
                for (WwUserLabelid.ContactCustomerLabelId element : this.labelIds) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.halfSelfAttr != null) {
                for (Common.HalfSelfAttr element : this.halfSelfAttr) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.schoolAttr != null) {
                for (SchoolAttr element : this.schoolAttr) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UserExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Each run of the same tag is appended to what is already there. If the
                        // stream interleaves tags 10, 18, 10, this case runs twice with a run
                        // length of 1 each time. The second label id then lands after the first,
                        // and halfSelfAttr gets one entry in between.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.labelIds == null ? 0 : this.labelIds.length;
                        WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + length];
                        if (i != 0) {
                            System.arraycopy(this.labelIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                        input.readMessage(newArray[i]);
                        this.labelIds = newArray;
                        break;
                    }
                    case 18: {
                        // Tag 18 = (2<<3)|2; runs are counted and appended exactly as for field 1.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.halfSelfAttr == null ? 0 : this.halfSelfAttr.length;
                        Common.HalfSelfAttr[] newArray = new Common.HalfSelfAttr[i + length];
                        if (i != 0) {
                            System.arraycopy(this.halfSelfAttr, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Common.HalfSelfAttr();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Common.HalfSelfAttr();
                        input.readMessage(newArray[i]);
                        this.halfSelfAttr = newArray;
                        break;
                    }
                    case 26: {
                        // Tag 26 = (3<<3)|2; each entry is parsed into a new SchoolAttr through
                        // readMessage.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.schoolAttr == null ? 0 : this.schoolAttr.length;
                        SchoolAttr[] newArray = new SchoolAttr[i + length];
                        if (i != 0) {
                            System.arraycopy(this.schoolAttr, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SchoolAttr();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SchoolAttr();
                        input.readMessage(newArray[i]);
                        this.schoolAttr = newArray;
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

        public static UserExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserExtras(), data);
        }

        /**
         * Nested message of UserExtras: an unsigned 64-bit partyid under field 1 and raw bytes
         * under field 2.
         */
        public static final class SchoolAttr extends MessageNano {

            private static volatile SchoolAttr[] _emptyArray;

            public static SchoolAttr[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SchoolAttr[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public long partyid;
            public byte[] schoolStaffRelation;

            public SchoolAttr() {
                clear();
            }

            public SchoolAttr clear() {
                partyid = 0L;
                // The default is the library's shared zero-length byte array rather than null.
                schoolStaffRelation = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.partyid != 0L) {
                    output.writeUInt64(1, this.partyid);
                }
                // Arrays.equals compares contents, so any zero-length array counts as default and
                // is left out, not only the shared EMPTY_BYTES instance.
                if (!java.util.Arrays.equals(this.schoolStaffRelation, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.schoolStaffRelation);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.partyid != 0L) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
                }
                if (!java.util.Arrays.equals(this.schoolStaffRelation, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.schoolStaffRelation);
                }
                return size;
            }

            @Override
            public SchoolAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 8 is partyid as a varint and 18 = (2<<3)|2 is the length-delimited
                        // byte field; a repeated tag replaces the earlier value.
                        case 8: {
                            this.partyid = input.readUInt64();
                            break;
                        }
                        case 18: {
                            this.schoolStaffRelation = input.readBytes();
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

            public static SchoolAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SchoolAttr(), data);
            }
        }
    }

    /**
     * Element type of User's repeated field 15, holding three 64-bit numbers under fields 1–3.
     */
    public static final class UserDepartmentInfo extends MessageNano {

        private static volatile UserDepartmentInfo[] _emptyArray;

        public static UserDepartmentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserDepartmentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long partyid;
        public long attr;
        /**
         * Unlike partyid and attr, this one is signed int64, so a negative value encodes in ten
         * bytes; it is wider than User's own dispOrder, which is int32.
         */
        public long dispOrder;

        public UserDepartmentInfo() {
            clear();
        }

        public UserDepartmentInfo clear() {
            partyid = 0L;
            attr = 0L;
            dispOrder = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (this.attr != 0L) {
                output.writeUInt64(2, this.attr);
            }
            if (this.dispOrder != 0L) {
                output.writeInt64(3, this.dispOrder);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (this.attr != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.attr);
            }
            if (this.dispOrder != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.dispOrder);
            }
            return size;
        }

        @Override
        public UserDepartmentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8, 16 and 24 are fields 1–3, all varints; readTag returning 0 ends the
                // parse, and a later duplicate overwrites the earlier value.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.partyid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.attr = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.dispOrder = input.readInt64();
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
         * Parses a standalone department record into a fresh instance; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static UserDepartmentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserDepartmentInfo(), data);
        }
    }
}
