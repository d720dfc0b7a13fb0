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

    @Override
    public boolean isFilteredTag(android.util.LongSparseArray<java.util.HashSet<Long>> tagFilter,
            com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId[] labelIds) {
        for (int i = 0; tagFilter != null && i < tagFilter.size(); i++) {
            boolean picked = false;
            for (int j = 0; labelIds != null && j < labelIds.length && !picked; j++) {
                picked = labelIds[j] != null && tagFilter.valueAt(i).contains(labelIds[j].labelId);
            }
            if (!picked) {
                return true;
            }
        }
        return false;
    }
}
