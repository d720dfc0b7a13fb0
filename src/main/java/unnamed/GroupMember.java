package unnamed;

import com.tencent.wework.foundation.model.User;

import serverstub.ServerStore;

/** A user as a member of a conversation. */
public class GroupMember {

    /** Kind of the store entries marking a user's information as not editable (Boolean). */
    public static final String EDIT_RESTRICTED = "editRestricted";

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
        return mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().job;
    }

    /** Whether the member is a WeChat user. */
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
        return mUser != null && Boolean.TRUE.equals(ServerStore.get(EDIT_RESTRICTED, mUser.getRemoteId()));
    }
}
