package com.tencent.wework.foundation.model;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A contact as the contact service hands it out: a wrapper around its {@link WwUser.User} record.
 * Every user that gets a record with an id is remembered under that id, so that the id tests
 * ({@link #isWeixinXidUser(long)} and the like) answer for users the program has already seen.
 */
public class User {

    /** Values of {@link WwUser.User#userType}. */
    public static final int USER_TYPE_CORP_MEMBER = 0;
    public static final int USER_TYPE_WEIXIN_XID = 1;
    public static final int USER_TYPE_GROUP_ROBOT = 2;
    public static final int USER_TYPE_INNER_CUSTOMER_SERVER = 3;
    public static final int USER_TYPE_CIRCLE_CORP_FRIEND = 4;
    public static final int USER_TYPE_GROUP_CORP_FRIEND = 5;
    /** A customer-service account of an outside enterprise. */
    public static final int USER_TYPE_EXTERNAL_CUSTOMER_SERVER = 6;

    /**
     * Every user whose record has a nonzero id, keyed by that id. Entries are never removed, and a
     * later User with the same id replaces the earlier one, so the static tests answer for the
     * newest wrapper of an id.
     */
    private static final Map<Long, User> sKnownUsers = new ConcurrentHashMap<>();

    private WwUser.User mInfo;
    private final List<IUserObserver> mObservers = new CopyOnWriteArrayList<>();

    public User() {
        this(new WwUser.User());
    }

    public User(WwUser.User info) {
        setInfo(info);
    }

    public WwUser.User getInfo() {
        return mInfo;
    }

    public void setInfo(WwUser.User info) {
        mInfo = info;
        // An id of 0 is never recorded, so the static tests return false for it. Giving this user
        // a record with another id adds a second key; the old key still maps to this user.
        if (info != null && info.remoteId != 0) {
            sKnownUsers.put(info.remoteId, this);
        }
    }

    public long getRemoteId() {
        return mInfo == null ? 0 : mInfo.remoteId;
    }

    public long getCorpId() {
        return mInfo == null ? 0 : mInfo.corpid;
    }

    /** The remark given to the user, else the user's name, else the English name. */
    public String getDisplayName() {
        return getDisplayName(true);
    }

    /** The user's name, else the English name; with {@code withRemark}, a remark given to the user comes first. */
    public String getDisplayName(boolean withRemark) {
        if (mInfo == null) {
            return "";
        }
        if (withRemark && !TextUtils.isEmpty(mInfo.remark)) {
            return mInfo.remark;
        }
        if (!TextUtils.isEmpty(mInfo.name)) {
            return mInfo.name;
        }
        // With no remark and no name, this returns englishName as it is, even when that is empty.
        return mInfo.englishName;
    }

    /**
     * The name as lists show it: {@link #getDisplayName(boolean)}, or the fallback when that is empty. The
     * alias, length and corp arguments are the list's display options, which the plain name needs none of.
     */
    public String getDisplayName(String fallback, boolean withAlias, int maxLength, boolean sameCorp, boolean withRemark) {
        String name = getDisplayName(withRemark);
        return TextUtils.isEmpty(name) ? fallback : name;
    }

    /** The name of the user's corp, "" when the store holds none. */
    public String getCorpName() {
        serverstub.Corp corp = serverstub.ServerStore.get(serverstub.ServerStore.CORP, getCorpId());
        return corp == null || corp.name == null ? "" : corp.name;
    }

    public String getRealName() {
        return mInfo == null ? "" : mInfo.name;
    }

    /** The name in Chinese, that is the user's own name (beside the English one). */
    public String getZhName() {
        return getRealName();
    }

    public String getJob() {
        return mInfo == null ? "" : mInfo.job;
    }

    /** The note on the user (a customer's description), "" for none. */
    public String getDescription() {
        return mInfo == null ? "" : mInfo.description;
    }

    public String getEnglishName() {
        return mInfo == null ? "" : mInfo.englishName;
    }

    public String getHeadUrl() {
        return mInfo == null ? "" : mInfo.avatorUrl;
    }

    /** The robot's profile, for a group robot. */
    public Common.RobotProfile getRobotProfile() {
        return mInfo == null ? null : mInfo.robotProfile;
    }

    public boolean isUserActivated() {
        return mInfo != null && mInfo.isActivated;
    }

    public boolean isWeixinXidUser() {
        return isType(USER_TYPE_WEIXIN_XID);
    }

    public boolean isGroupRobot() {
        return isType(USER_TYPE_GROUP_ROBOT);
    }

    public boolean isInnerCustomerServer() {
        return isType(USER_TYPE_INNER_CUSTOMER_SERVER);
    }

    public boolean isCircleCorpFriend() {
        return isType(USER_TYPE_CIRCLE_CORP_FRIEND);
    }

    public boolean isGroupCorpFriend() {
        return isType(USER_TYPE_GROUP_CORP_FRIEND);
    }

    /** A user from outside the corp: a user of the messenger or a friend from another corp. */
    public boolean isOutFriend() {
        return isWeixinXidUser() || isCircleCorpFriend() || isGroupCorpFriend();
    }

    private boolean isType(int userType) {
        return mInfo != null && mInfo.userType == userType;
    }

    /**
     * Answers only for ids recorded through setInfo; an id not seen yet gives false.
     */
    public static boolean isWeixinXidUser(long vid) {
        User user = sKnownUsers.get(vid);
        return user != null && user.isWeixinXidUser();
    }

    public static boolean isGroupRobot(long vid) {
        User user = sKnownUsers.get(vid);
        return user != null && user.isGroupRobot();
    }

    public static boolean isInnerCustomerServer(long vid) {
        User user = sKnownUsers.get(vid);
        return user != null && user.isInnerCustomerServer();
    }

    /** A new, empty user to fill with {@link #setInfo}. */
    public static User getTemp() {
        return new User();
    }

    /** The second set of attribute bits (external contact, customer server, partner, ...). */
    public long getExtraAttr2() {
        return mInfo == null ? 0 : mInfo.extraAttr2;
    }

    public boolean hasExtraAttr2(int flag) {
        // flag is widened to long, so a negative int also sets the upper 32 bits: 0x80000000 tests
        // 0xFFFFFFFF80000000L. The result is true when any bit of flag is set, not all: flag 0b101
        // against 0b100 gives true.
        return (getExtraAttr2() & flag) != 0;
    }

    public boolean hasAttr(int flag) {
        // The same any-bit test as hasExtraAttr2; false without a record.
        return mInfo != null && (mInfo.attr & flag) != 0;
    }

    /** The name with the nickname that a conversation gives the user (when there is one) before all others. */
    public String getDisplayName(String conversationNickName, boolean withRemark, int flags) {
        // flags is not used. A null or empty nickname falls back to getDisplayName(withRemark).
        return conversationNickName != null && !conversationNickName.isEmpty()
                ? conversationNickName : getDisplayName(withRemark);
    }

    /** The user's attribute bits. */
    public long getUserAttr() {
        return mInfo == null ? 0 : mInfo.attr;
    }

    /** A user whom the select lists leave out. */
    public boolean isFilterUser() {
        return mInfo != null && mInfo.filtered;
    }

    public boolean isVipUser() {
        return mInfo != null && mInfo.vip;
    }

    /** The key that tells the same outside contact apart across its records; "" when none. */
    public String getExtraContactKey() {
        return mInfo == null ? "" : mInfo.extraContactKey;
    }

    public String getMobilePhone() {
        return mInfo == null ? "" : mInfo.mobile;
    }

    /** The status text the user set. */
    public String getUserStatusDesc() {
        return mInfo == null ? "" : mInfo.statusDesc;
    }

    /** The user is a messenger user (with the messenger's information). */
    public boolean hasWechatInfo() {
        return isWeixinXidUser();
    }

    /** The user's mobile number is filtered (hidden) by its half self-filled field. */
    public boolean isUserMobileFilterModeOn() {
        if (mInfo == null || mInfo.extras == null) {
            return false;
        }
        for (Common.HalfSelfAttr attr : mInfo.extras.halfSelfAttr) {
            // Only an entry for the "mobile" field counts; one such entry with filter mode on is
            // enough.
            if ("mobile".equals(attr.fieldId) && attr.isFiltermodeOn) {
                return true;
            }
        }
        return false;
    }

    public void AddObserver(IUserObserver observer) {
        // Null and an observer already in the list are ignored, so adding the same observer twice
        // does not double its notifications.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void RemoveObserver(IUserObserver observer) {
        mObservers.remove(observer);
    }

    /** Tells the observers the user's new online status. */
    public void notifyOnlineStatusChange(int onlineStatus) {
        // The copy-on-write list iterates a snapshot: observers added or removed by a callback
        // take effect from the next notification. An exception from one observer ends the loop,
        // and the later observers miss this status.
        for (IUserObserver observer : mObservers) {
            observer.onOnlineStatusChange(this, onlineStatus);
        }
    }

    /** The text of the user that a search matched, once a search found the user. */
    public String mSearchedMatchedStr;

    /** Kind of the store entries marking a user (by id) as an app's conversation API account (Boolean). */
    public static final String CONVERSATION_API = "conversationApi";

    public boolean isConversationApi() {
        // A missing entry, null or any value other than Boolean.TRUE gives false.
        return Boolean.TRUE.equals(serverstub.ServerStore.get(CONVERSATION_API, getRemoteId()));
    }

    /** Whether the user is of a circle corp and has an English name, shown as "English (Chinese)". */
    public boolean isCircleCorpUserEngNameMode() {
        return isCircleCorpFriend() && !TextUtils.isEmpty(getEnglishName());
    }

    /** The name an outside contact is shown by (the remark first when withRemark), else the fallback. */
    public String getExternalDisplayName(String fallback, boolean withRemark) {
        return getDisplayName(fallback, false, 0, false, withRemark);
    }

    // The remarks and the outside customer service that the favourites' rows show

    public boolean isExternalCustomerServer() {
        return isType(USER_TYPE_EXTERNAL_CUSTOMER_SERVER);
    }

    public static boolean isExterCustomer(long vid) {
        User user = sKnownUsers.get(vid);
        return user != null && user.isExternalCustomerServer();
    }

    /** The remark the login user gave the user, or "". */
    public String getRealRemark() {
        return mInfo == null ? "" : mInfo.remark;
    }

    /** The remark the login user gave the user's enterprise, or "". */
    public String getCorpRemark() {
        return mInfo == null ? "" : mInfo.corpRemark;
    }

    /** How the user was added as a friend (2: by the login user's own invitation). */
    public int getAddFriendSourceType() {
        return mInfo == null ? 0 : mInfo.addFriendSourceType;
    }

    /** The user's external attributes (shown to other corps). */
    public Common.SelfAttrInfo getSelfAttrInfo() {
        return mInfo == null ? null : mInfo.externAttrInfo;
    }

    /** The user's attribute bits hide the information item of the flag. */
    public boolean isInfoItemHide(int flag) {
        return hasAttr(flag);
    }

    /** Messenger users go by a nickname. */
    public boolean isNickAvailable() {
        return isWeixinXidUser();
    }

    public boolean isNickNameBlank() {
        return mInfo == null || mInfo.nickName.trim().isEmpty();
    }
}
