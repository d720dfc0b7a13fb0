package unnamed;

import android.text.TextUtils;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

import java.util.ArrayList;
import java.util.List;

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

    /** The contacts that the contact service matches for the type, as contact items, in one last page. */
    @Override
    public void getMatchedContactList(int matchType, MatchedContactListCallback callback) {
        ContactService.getService().GetMatchedContactList(matchType, (errorCode, users) -> {
            List<IContactItem> items = new ArrayList<>();
            for (User user : users) {
                items.add(new ContactItem(ContactItem.TYPE_USER, user, false));
            }
            callback.onResult(errorCode, null, items, matchType, null, true);
        });
    }
}
