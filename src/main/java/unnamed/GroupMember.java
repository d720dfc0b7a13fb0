package unnamed;

import com.tencent.wework.foundation.model.User;

import serverstub.ServerStore;

/** A user as a member of a conversation. */
public class GroupMember {

    /** Kind of the store entries marking a user's information as not editable (Boolean). */
    public static final String EDIT_RESTRICTED = "editRestricted";

    /**
     * May be null; every getter then answers 0, "" or false.
     */
    private final User mUser;

    public GroupMember(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public long getUserId() {
        return mUser == null ? 0 : mUser.getRemoteId();
    }

    public long getCorpId() {
        return mUser == null ? 0 : mUser.getCorpId();
    }

    public String getDisplayName() {
        return mUser == null ? "" : mUser.getDisplayName();
    }

    public String getPhotoUrl() {
        return mUser == null ? "" : mUser.getHeadUrl();
    }

    public String getJob() {
        // Empty only when the user or its info is missing; the field itself is returned as it is.
        return mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().job;
    }

    /** Whether the member is a messenger user. */
    public boolean isWechat() {
        return mUser != null && mUser.isWeixinXidUser();
    }

    /** The user has joined (activated the account). */
    public boolean isActivated() {
        return mUser != null && mUser.isUserActivated();
    }

    /** The user's identity has been verified. */
    public boolean isVerified() {
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().verified;
    }

    /** The user's account is disabled (left, or stopped by the enterprise). */
    public boolean isDisabled() {
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().disabled;
    }

    /** The user's information may not be edited (kind {@link #EDIT_RESTRICTED} of the store, by user id). */
    public boolean isEditRestricted() {
        // Only a stored Boolean.TRUE counts; a missing entry or any other value is false.
        return mUser != null && Boolean.TRUE.equals(ServerStore.get(EDIT_RESTRICTED, mUser.getRemoteId()));
    }

    /** The name as lists show it (the alias and the corp aside). */
    public String getDisplayName(boolean withAlias, boolean withCorp) {
        // Both flags are ignored; the same name as getDisplayName().
        return getDisplayName();
    }

    /** Kind of the store entries holding the flags below of a member (Integer, by user id). */
    public static final String FLAGS = "memberFlags";
    /**
     * Bits of one FLAGS entry, which may combine several: 1 | 4 = 5 hides both phone and email.
     */
    public static final int PHONE_HIDDEN = 1, TEL_HIDDEN = 2, EMAIL_HIDDEN = 4, ADDRESS_HIDDEN = 8, ALIAS_HIDDEN = 16,
            PHONE_LIMITED = 32, MOBILE_LIMITED = 64, TEMP = 128;

    private boolean hasFlag(int flag) {
        // With 0 as the default, a member without an entry has no flag set.
        return mUser != null && (ServerStore.get(FLAGS, mUser.getRemoteId(), 0) & flag) != 0;
    }

    public boolean isPhoneHidden() {
        return hasFlag(PHONE_HIDDEN);
    }

    public boolean isTelHidden() {
        return hasFlag(TEL_HIDDEN);
    }

    public boolean isEmailHidden() {
        return hasFlag(EMAIL_HIDDEN);
    }

    public boolean isAddressHidden() {
        return hasFlag(ADDRESS_HIDDEN);
    }

    public boolean isAliasHidden() {
        return hasFlag(ALIAS_HIDDEN);
    }

    public boolean isPhoneLimited() {
        return hasFlag(PHONE_LIMITED);
    }

    public boolean isMobileLimited() {
        return hasFlag(MOBILE_LIMITED);
    }

    /** A temporary member (not yet of the corp). */
    public boolean isTemp() {
        return hasFlag(TEMP);
    }

    public String getGeneralNumber() {
        return mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().generalNumber;
    }

    public String getTelephone() {
        return mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().telephone;
    }

    public String getExtensionNumber() {
        return mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().extensionNumber;
    }

    /** The user record's attribute bits. */
    public long getUserAttr() {
        // 0 when the user or its info is missing.
        return mUser == null || mUser.getInfo() == null ? 0 : mUser.getInfo().attr;
    }

    /** The id of the account behind the user's general number. */
    public String getGaid() {
        return mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().gaid;
    }
}
