package unnamed;

import android.text.TextUtils;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

import serverstub.ServerStore;

/**
 * The friends (external contacts) service.
 */
public class FriendsImpl implements IFriends, Service {

    /** The name of the user's corporation as the enterprise service knows it, or null when it knows none. */
    @Override
    public CharSequence getCacheCorpName(User user) {
        if (user == null) {
            return null;
        }
        String name = IEnterpriseMgr.get().getCorpName(user.getCorpId());
        return TextUtils.isEmpty(name) ? null : name;
    }

    @Override
    public boolean isOutFriend(long userId) {
        User user = ServerStore.get(ServerStore.USER, userId);
        return user != null && user.isOutFriend();
    }

    @Override
    public void showExpandCustomerLimitDialog(SuperActivity activity, String message) {
        DialogUtil.showAlert(activity, null, message, activity.getString(android.R.string.ok), null);
    }

    /** Kind of the store entries holding a user's friend group name (String, by user id). */
    public static final String FRIEND_GROUP = "friendGroup";
    /** Kind of the store entries marking a user as a workmate (Boolean, by user id). */
    public static final String WORK_MATE = "workMate";
    /** Kind of the store entries holding the unseen recommendations (Integer, by kind; {@link #NEW_WORKMATES} for workmates). */
    public static final String NEW_RECOMMEND = "newRecommend";
    public static final String NEW_WORKMATES = "workmates";

    @Override
    public String getGroupName(User user) {
        return user == null ? "" : ServerStore.get(FRIEND_GROUP, user.getRemoteId(), "");
    }

    @Override
    public boolean isWorkMate(User user) {
        return user != null && Boolean.TRUE.equals(ServerStore.get(WORK_MATE, user.getRemoteId()));
    }

    @Override
    public int getNewRecommendNum(int kind) {
        return ServerStore.get(NEW_RECOMMEND, kind, 0);
    }

    @Override
    public int getNewWorkmateNum() {
        return ServerStore.get(NEW_RECOMMEND, NEW_WORKMATES, 0);
    }
}
