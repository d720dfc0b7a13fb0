package unnamed;

import com.tencent.wework.foundation.model.User;

/** A user as a member of a conversation. */
public class GroupMember {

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
}
