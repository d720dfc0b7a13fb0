package unnamed;

import serverstub.ServerStore;
import android.app.Activity;

import android.text.TextUtils;

import com.tencent.wework.api.Service;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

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

    /** Kind of the server store's entries: true under the vid of a user whose real name is verified. */
    public static final String REAL_NAME_VERIFIED = "realNameVerified";

    @Override
    public void realNameCheck(Activity activity, ContactUserHelper user, int scene, int titleRes, int messageRes) {
        if (user == null || !Boolean.TRUE.equals(ServerStore.get(REAL_NAME_VERIFIED, user.mId))) {
            DialogUtil.showAlert(activity, activity.getString(titleRes), activity.getString(messageRes),
                    activity.getString(android.R.string.ok), null);
        }
    }
}
