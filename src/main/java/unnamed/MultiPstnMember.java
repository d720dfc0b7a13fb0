/*
 * Models one participant of a multi-party phone call. It can be built from a call-protocol
 * MemberInfo, a native PstnMessage, a contact item, a user record or a bare phone number, and
 * update() fills it in further. The source type steers update(): type 1 fetches the user by id or
 * searches by mobile number, type 2 reads the device address book, and type 0 does the
 * address-book and name lookups and then a mobile search. Asynchronous user results arrive through
 * userCallback and are applied by updateFromUser. toPstnMessage builds the MemberInfo to send
 * once, blanking the phone when a security mode applies.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import java.util.List;

public class MultiPstnMember implements DbContact {
    private long id; // 联系人id
    private long memberId; // 通话成员id
    private long mCorpId; // 当前联系人corpid
    private int mState; // 通话状态
    private String areaCode; // 区号
    private String phone; // pstn拨打的手机号码
    private String normalizedPhone; // pstn拨打的手机号码归一化
    private String mDisplayName; // 联系人名称
    private String titleName;
    private String headUrl;
    private boolean selected;
    private UserSceneType sceneType;
    /**
     * Bit flags read by toPstnMessage, getKey and setUserAttr; bit 2048 here, or flag 64 in a
     * non-negative extraAttr, marks the member as level 1.
     */
    private long userAttr;
    private long extraAttr;
    /**
     * Either 0, 1 or 2 in the shown code; picks the lookup branch in update() and whether id
     * counts as a vid in getVid.
     */
    private int mSourceType;
    /**
     * When set, its vid and non-empty phone take precedence over this object's own id and phone in
     * getVid and getPhone.
     */
    private CallProtos.MemberInfo remoteInfo = null;
    /**
     * Re-entry guard for setRemoteInfo, true only while its update() call runs.
     */
    private boolean updatingRemote;

    /**
     * Source type stays 0, so a later update() treats the member as phone-only.
     */
    public MultiPstnMember(UserSceneType userSceneType) {
        this.id = 0;
        this.memberId = 0;
        this.areaCode = "";
        this.phone = "";
        this.normalizedPhone = "";
        this.mDisplayName = "";
        this.titleName = "";
        this.mCorpId = 0;
        this.headUrl = "";
        this.mState = 1;
        this.selected = false;
        this.userAttr = 0;
        this.extraAttr = 0;
        this.remoteInfo = null;
        this.userCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // Failed or empty lookups leave the member unchanged.
                if (0 != errorCode || null == users || 0 >= users.length) {
                    return;
                }
                // Only the first non-null user is applied; any further results are ignored.
                for (User user : users) {
                    if (null != user) {
                        MultiPstnMember.this.updateFromUser(user);
                        break;
                    }
                }
            }
        };
        this.updatingRemote = false;
        this.sceneType = userSceneType;
        this.mSourceType = 0;
    }

    /**
     * Source type is left to setRemoteInfo: 1 when the info carries a non-zero vid, otherwise 2; a
     * null info leaves the int field at 0.
     */
    public MultiPstnMember(CallProtos.MemberInfo memberInfo, UserSceneType userSceneType) {
        this.id = 0;
        this.memberId = 0;
        this.areaCode = "";
        this.phone = "";
        this.normalizedPhone = "";
        this.mDisplayName = "";
        this.titleName = "";
        this.mCorpId = 0;
        this.headUrl = "";
        this.mState = 1;
        this.selected = false;
        this.userAttr = 0;
        this.extraAttr = 0;
        this.remoteInfo = null;
        this.userCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (0 != errorCode || null == users || 0 >= users.length) {
                    return;
                }
                for (User user : users) {
                    if (null != user) {
                        MultiPstnMember.this.updateFromUser(user);
                        break;
                    }
                }
            }
        };
        this.updatingRemote = false;
        this.sceneType = userSceneType;
        // userCallback must already be assigned here, because setRemoteInfo runs update(), which
        // may hand the callback to a lookup before the constructor returns.
        setRemoteInfo(memberInfo);
    }

    /**
     * Parses the native payload into a MemberInfo; if that throws, the stack trace is printed and
     * the member keeps its defaults with no remoteInfo and source type 0.
     */
    public MultiPstnMember(PstnMessage pstnMessage, UserSceneType userSceneType) {
        this.id = 0;
        this.memberId = 0;
        this.areaCode = "";
        this.phone = "";
        this.normalizedPhone = "";
        this.mDisplayName = "";
        this.titleName = "";
        this.mCorpId = 0;
        this.headUrl = "";
        this.mState = 1;
        this.selected = false;
        this.userAttr = 0;
        this.extraAttr = 0;
        this.remoteInfo = null;
        this.userCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (0 != errorCode || null == users || 0 >= users.length) {
                    return;
                }
                for (User user : users) {
                    if (null != user) {
                        MultiPstnMember.this.updateFromUser(user);
                        break;
                    }
                }
            }
        };
        this.updatingRemote = false;
        this.sceneType = userSceneType;
        try {
            setRemoteInfo(CallProtos.MemberInfo.parseFrom(pstnMessage.nativeGetInfo()));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void searchByPhone() {
        // Searches by the raw, not normalized, phone; results reach updateFromUser through
        // userCallback.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchUserByMobileNumber(this.phone, 1, userCallback);
    }

    /**
     * Applies an address-book contact: the row id always replaces id, the name only when
     * non-empty, and an avatar URL built from the row id only when none is set yet.
     */
    public void setInfo(Contact contact) {
        if (null == contact) {
            return;
        }
        this.id = contact.getRowId();
        String displayName = contact.getDisplayName();
        if (!StringUtil2.isEmpty(displayName)) {
            this.mDisplayName = displayName;
        }
        if (StringUtil2.isEmpty(this.headUrl)) {
            this.headUrl = SysContact.buildDisplayPhotoUrl(this.id);
        }
    }

    /**
     * Rejects calls made while its own update() is running, then copies member id, vid, phone and
     * status. An empty phone in the info keeps the current number, since setPhone ignores empty
     * input.
     */
    public void setRemoteInfo(CallProtos.MemberInfo memberInfo) {
        if (this.updatingRemote) {
            Logger.warn("MultiPstnMember", "setRemoteInfo something wrong, update() loop?");
            return;
        }
        if (memberInfo == null) {
            return;
        }
        this.remoteInfo = memberInfo;
        this.memberId = memberInfo.memberId;
        if (0 != memberInfo.vid) {
            this.mSourceType = 1;
            this.id = memberInfo.vid;
        } else {
            this.mSourceType = 2;
        }
        setPhone(memberInfo.phone);
        setState(memberInfo.status);
        // Any setRemoteInfo call reached during this update() hits the guard above and returns
        // with a warning.
        this.updatingRemote = true;
        update();
        this.updatingRemote = false;
    }

    /**
     * Item types 1 and 5 go through fromUser and type 9 through fromPhone; any other type, or a
     * null item, gives null.
     */
    public static MultiPstnMember fromContactItem(IContactItem item, UserSceneType userSceneType) {
        if (item == null) {
            return null;
        }
        if (1 == item.getType()) {
            return fromUser(item.getUser(), userSceneType);
        }
        if (5 == item.getType()) {
            return fromUser(item.getContactUser(), userSceneType);
        }
        if (9 == item.getType()) {
            return fromPhone(item.getPhone(), userSceneType);
        }
        return null;
    }

    public static MultiPstnMember fromUser(User user, UserSceneType userSceneType) {
        if (user == null) {
            return null;
        }
        return fromSdkMember(ContactUserHelper.create(user, (ContactUserHelper.UserInfoCallback) null), userSceneType);
    }

    /**
     * Uses the info's own display name and avatar and starts no lookup; user attributes stay 0, so
     * no level flag is set.
     */
    public static MultiPstnMember fromMemberInfo(ContactInfo contactInfo, UserSceneType userSceneType) {
        if (contactInfo == null) {
            return null;
        }
        MultiPstnMember multiPstnMember = new MultiPstnMember(userSceneType);
        if (1 == contactInfo.getSource()) {
            multiPstnMember.mSourceType = 1;
        } else {
            multiPstnMember.mSourceType = 2;
        }
        multiPstnMember.id = contactInfo.getVid();
        multiPstnMember.setPhone(contactInfo.getPhone());
        multiPstnMember.mDisplayName = contactInfo.getDisplayName();
        multiPstnMember.headUrl = contactInfo.getHeadUrl();
        multiPstnMember.mState = 1;
        return multiPstnMember;
    }

    /**
     * Builds a type-1 member; setUserAttr only stores the flags here, because no remoteInfo exists
     * yet, and toPstnMessage later derives the level from them.
     */
    public static MultiPstnMember fromSdkMember(ContactUserHelper contactUserHelper, UserSceneType userSceneType) {
        if (contactUserHelper == null) {
            return null;
        }
        MultiPstnMember multiPstnMember = new MultiPstnMember(userSceneType);
        multiPstnMember.mSourceType = 1;
        multiPstnMember.id = contactUserHelper.mId;
        multiPstnMember.mCorpId = contactUserHelper.getCorpId();
        multiPstnMember.setPhone(contactUserHelper.mobile);
        multiPstnMember.mDisplayName = contactUserHelper.getDisplayName(false);
        multiPstnMember.headUrl = contactUserHelper.headUrl;
        multiPstnMember.mState = 1;
        multiPstnMember.setUserAttr(contactUserHelper.mUser.getInfo().attr, contactUserHelper.mUser.getExtraAttr2());
        return multiPstnMember;
    }

    /**
     * Creates a phone-only (type 0) member with no lookup until update() is called; an empty
     * number gives null.
     */
    public static MultiPstnMember fromPhone(String phoneNumber, UserSceneType userSceneType) {
        if (StringUtil2.isEmpty(phoneNumber)) {
            return null;
        }
        MultiPstnMember multiPstnMember = new MultiPstnMember(userSceneType);
        multiPstnMember.mSourceType = 0;
        multiPstnMember.setPhone(phoneNumber);
        multiPstnMember.mState = 1;
        return multiPstnMember;
    }

    /**
     * A null list gives null rather than an empty array.
     */
    public static MultiPstnMember[] toArray(List<MultiPstnMember> list) {
        if (list == null) {
            return null;
        }
        return (MultiPstnMember[]) list.toArray(new MultiPstnMember[list.size()]);
    }

    @Override
    public boolean isEnterpriseContact() {
        return 1 == getSourceType();
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * id holds a vid or an address-book row id depending on the source, and either is compared
     * with the login user id.
     */
    public boolean isSelf() {
        return MK.service(IAccount.class).getLoginUserId() == this.id;
    }

    /**
     * Builds remoteInfo only on the first call and caches it, so later changes to name, phone or
     * attributes do not reach messages built afterwards. The phone is hidden unless id is not
     * positive, equals the login vid or belongs to an external corp; otherwise enterprise security
     * mode, or flag 64 in a non-negative extraAttr, hides it. Example: id 5, mode off, extraAttr
     * 64, phone "123" gives areacode "", phone "" and level 1.
     */
    public PstnMessage toPstnMessage() {
        int i = 0;
        if (this.remoteInfo == null) {
            this.remoteInfo = new CallProtos.MemberInfo();
            if (1 == this.mSourceType) {
                // The vid, and the encoded display name in the photo field, are sent only for
                // source type 1.
                this.remoteInfo.vid = this.id;
                if (!TextUtils.isEmpty(getDisplayName())) {
                    this.remoteInfo.photo = StringUtils.encodeString(getDisplayName());
                }
            }
            boolean isMobileSecurityMode;
            if (this.id <= 0 || MK.service(IAccount.class).getVid() == this.id || ContactUserHelper.isExternalCorp(this.mCorpId)) {
                isMobileSecurityMode = false;
            } else if (IEnterpriseMgr.get().isMobileSecurityMode()) {
                isMobileSecurityMode = true;
            } else {
                isMobileSecurityMode = this.extraAttr >= 0 && AppContext2.hasFlag(this.extraAttr, 64);
            }
            this.remoteInfo.areacode = isMobileSecurityMode ? "" : this.areaCode;
            this.remoteInfo.phone = isMobileSecurityMode ? "" : getPhone();
            CallProtos.MemberInfo memberInfo = this.remoteInfo;
            // Level 0 whenever a phone is sent; otherwise level 1 if the phone was hidden or
            // either attribute flag is set, else it stays 0.
            if (!TextUtils.isEmpty(this.remoteInfo.phone)) {
                i = 0;
            } else if (isMobileSecurityMode) {
                i = 1;
            } else if (this.extraAttr < 0 || !AppContext2.hasFlag(this.extraAttr, 64)) {
                if ((this.userAttr & 2048) == 2048) {
                    i = 1;
                }
            } else {
                i = 1;
            }
            memberInfo.level = i;
        }
        return new PstnMessage(this.remoteInfo);
    }

    /**
     * Overwrites id, corp id and area code from the user. Title is always replaced, even with an
     * empty job, while name and avatar are replaced only when non-empty. The attributes are
     * applied last, so an existing remoteInfo gets its level recalculated.
     */
    public void updateFromUser(User user) {
        if (user == null) {
            return;
        }
        ContactUserHelper helper = ContactUserHelper.create(user, (ContactUserHelper.UserInfoCallback) null);
        if (helper == null) {
            return;
        }
        this.id = helper.mId;
        this.mCorpId = helper.getCorpId();
        this.areaCode = helper.countryCode;
        // For an outside friend whose remark phone list already contains the current number, that
        // number is kept instead of the profile mobile.
        if (!user.isOutFriend()) {
            setPhone(helper.mobile);
        } else if (user.isOutFriend() && !IContactManager.get().isInRemarkPhoneList(user.getInfo(), this.phone)) {
            setPhone(helper.mobile);
        }
        String displayName = helper.getDisplayName(false);
        if (!StringUtil2.isEmpty(displayName)) {
            this.mDisplayName = displayName;
        }
        this.titleName = helper.getJob(-1);
        String str = helper.headUrl;
        if (!StringUtil2.isEmpty(str)) {
            this.headUrl = str;
        }
        setUserAttr(user.getInfo().attr, user.getExtraAttr2());
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Two members match on an equal non-zero vid, on equal non-blank normalized phones, or on
     * equal getPhone values; addMember and containsMember in MultiPstnRoom depend on this.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MultiPstnMember)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        MultiPstnMember multiPstnMember = (MultiPstnMember) obj;
        if (0 != getVid() && 0 != multiPstnMember.getVid() && getVid() == multiPstnMember.getVid()) {
            return true;
        }
        if (!(StringUtil2.isBlank(this.normalizedPhone) || StringUtil2.isBlank(multiPstnMember.normalizedPhone) || !this.normalizedPhone.equals(multiPstnMember.normalizedPhone))) {
            return true;
        }
        if (getPhone().equals(multiPstnMember.getPhone())) {
            return true;
        }
        return false;
    }

    /**
     * Takes member id, phone, selection and state from the other member but keeps this member's id
     * and name; only type-0 members re-run their lookups, and state is set after that refresh.
     */
    public void mergeFrom(MultiPstnMember multiPstnMember) {
        if (multiPstnMember == null) {
            return;
        }
        this.memberId = multiPstnMember.memberId;
        setPhone(multiPstnMember.phone);
        setSelected(multiPstnMember.isSelected());
        if (this.mSourceType == 0) {
            update();
        }
        setState(multiPstnMember.mState);
    }

    @Override
    public String getDisplayName() {
        // With no name yet, the normalized phone is shown instead.
        return TextUtils.isEmpty(this.mDisplayName) ? this.normalizedPhone : this.mDisplayName;
    }

    @Override
    public String getHeadUrl() {
        return this.headUrl;
    }

    @Override
    public long getId() {
        return this.id;
    }

    /**
     * Serves as the room's map key. When remoteInfo exists and bit 2048 or flag 64 is set, the
     * phone may have been blanked, so the vid is used; example: vid 42 with userAttr 2048 gives
     * "42". Otherwise the phone is the key.
     */
    public String getKey() {
        if (this.remoteInfo != null) {
            if ((this.userAttr & 2048) == 2048) {
                return String.valueOf(this.remoteInfo.vid);
            }
            if (this.extraAttr >= 0 && AppContext2.hasFlag(this.extraAttr, 64)) {
                return String.valueOf(this.remoteInfo.vid);
            }
        }
        return getPhone();
    }

    @Override
    public String getPhone() {
        // Falls back to the local phone when remoteInfo is missing or carries an empty phone.
        return (this.remoteInfo == null || StringUtil2.isEmpty(this.remoteInfo.phone)) ? this.phone : this.remoteInfo.phone;
    }

    public int getSourceType() {
        return this.mSourceType;
    }

    public int getState() {
        return this.mState;
    }

    /**
     * A remoteInfo vid wins even when it is 0; without remoteInfo only type-1 members report id as
     * vid.
     */
    public long getVid() {
        if (this.remoteInfo != null) {
            return this.remoteInfo.vid;
        }
        if (1 == this.mSourceType) {
            return this.id;
        }
        return 0;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Empty input is ignored, so a number is never cleared; the raw and normalized forms are
     * always updated together.
     */
    public void setPhone(String phoneNumber) {
        if (StringUtil2.isEmpty(phoneNumber)) {
            return;
        }
        this.phone = phoneNumber;
        this.normalizedPhone = PhoneNumbers.normalizeMobile(phoneNumber);
    }

    public void setSourceType(int sourceType) {
        this.mSourceType = sourceType;
    }

    public void setState(int state) {
        Logger.debug("MultiPstnMember", this.id, this.memberId, " setState: ", Integer.valueOf(state));
        this.mState = state;
    }

    /**
     * Unlike toPstnMessage, this recalculation of an existing remoteInfo level looks only at the
     * two flags, not at the phone or security mode.
     */
    public void setUserAttr(long userAttr, long extraAttr) {
        this.userAttr = userAttr;
        this.extraAttr = extraAttr;
        if (this.remoteInfo != null) {
            this.remoteInfo.level = ((userAttr & 2048) == 2048 || (extraAttr >= 0 && AppContext2.hasFlag(extraAttr, 64))) ? 1 : 0;
        }
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MultiPstnMember#").append(this.memberId).append(", id:").append(this.id).append(" name:").append(this.mDisplayName).append(" phone:").append(this.phone).append(" state:").append(this.mState);
        return stringBuilder.toString();
    }

    /**
     * Type 1 fetches the user by id, or searches by phone when id is 0. Type 2 with id 0 reads the
     * address book by raw phone and retries with the normalized phone if no name was found; with
     * an id it only fills a missing avatar. Type 0 also lets a PstnManager name override the
     * contact name, then always searches by phone.
     */
    public void update() {
        if (1 == this.mSourceType) {
            if (0 == this.id) {
                searchByPhone();
            } else {
                IUserManager iUserManager = IUserManager.get();
                long[] ids = new long[]{this.id};
                UserSceneType userSceneType = sceneType;
                IGetUserByIdCallback iGetUserByIdCallback = userCallback;
                iUserManager.getUserByIdWithScene(ids, userSceneType, iGetUserByIdCallback);
            }
        } else if (2 == this.mSourceType) {
            if (0 == this.id) {
                setInfo(ContactUtil.getContact(AppContext2.appContext, this.phone));
                // The retry is skipped when both forms are identical, since it would repeat the
                // same lookup.
                if (StringUtil2.isEmpty(this.mDisplayName) && !TextUtils.equals(this.phone, this.normalizedPhone)) {
                    setInfo(ContactUtil.getContact(AppContext2.appContext, this.normalizedPhone));
                }
            } else if (StringUtil2.isEmpty(this.headUrl)) {
                this.headUrl = SysContact.buildDisplayPhotoUrl(this.id);
            }
        } else if (this.mSourceType == 0) {
            setInfo(ContactUtil.getContact(AppContext2.appContext, this.phone));
            String name = PstnManager.getInstance().getName(this.phone);
            if (!StringUtil2.isEmpty(name)) {
                this.mDisplayName = name;
            }
            if (StringUtil2.isEmpty(this.mDisplayName) && !TextUtils.equals(this.phone, this.normalizedPhone)) {
                setInfo(ContactUtil.getContact(AppContext2.appContext, this.normalizedPhone));
                name = PstnManager.getInstance().getName(this.normalizedPhone);
                if (!StringUtil2.isEmpty(name)) {
                    this.mDisplayName = name;
                }
            }
            searchByPhone();
        }
    }

    /**
     * Assigned in every constructor before any code that can pass it to a lookup.
     */
    private IGetUserByIdCallback userCallback;

    @Override
    public boolean hasVid() {
        return getVid() > 0;
    }
}
