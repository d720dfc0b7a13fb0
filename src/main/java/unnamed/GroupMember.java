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

    /** The user's information may not be edited (kind {@link #EDIT_RESTRICTED} of the store, by user id). */
    public boolean isEditRestricted() {
        return mUser != null && Boolean.TRUE.equals(ServerStore.get(EDIT_RESTRICTED, mUser.getRemoteId()));
    }
}
