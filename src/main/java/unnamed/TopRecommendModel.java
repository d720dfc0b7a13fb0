/*
 * Holds the top-recommended friends state in static fields shared across the process; INSTANCE is
 * passed to static setters that ignore it. checkTopRecommandWXFriendsData clears the ready flag
 * and asks the service for its cached response through TopRecommendCallback, which fills the
 * fields. checkAndShowWorkMateRecommendUI then uses the pending users and extra once: it starts
 * the recommend activity and clears them.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.contact.controller.WorkMateRecommendActivity;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact.TopRecommWxFriendExtra;
import com.tencent.wework.login.api.IAccount;

@Keep
public final class TopRecommendModel {

    public static final TopRecommendModel INSTANCE = new TopRecommendModel();

    private TopRecommendModel() {
    }

    private static final String TAG = "WorkMateRecommendModel";

    /**
     * Cleared at each data check and set to true only when a cached response brought users.
     */
    private static boolean topRecommendReady = false;

    private static byte[] cachedRsp;

    private static User[] pendingUsers = null;

    private static boolean fromRecommend = false;

    private static TopRecommWxFriendExtra friendExtra = null;

    public static final String getTag(TopRecommendModel model) {
        return TAG;
    }

    public static final void setFriendExtra(TopRecommendModel model, TopRecommWxFriendExtra friendExtra) {
        TopRecommendModel.friendExtra = friendExtra;
    }

    public static final void setTopRecommendReady(TopRecommendModel model, boolean topRecommendReady) {
        TopRecommendModel.topRecommendReady = topRecommendReady;
    }

    public static final void setCachedRsp(TopRecommendModel model, byte[] cachedRsp) {
        TopRecommendModel.cachedRsp = cachedRsp;
    }

    public static final void setPendingUsers(TopRecommendModel model, User[] pendingUsers) {
        TopRecommendModel.pendingUsers = pendingUsers;
    }

    public static final void setFromRecommend(TopRecommendModel model, boolean fromRecommend) {
        TopRecommendModel.fromRecommend = fromRecommend;
    }

    public final boolean isTopRecommendReady() {
        return topRecommendReady;
    }

    public final byte[] getCachedRsp() {
        return cachedRsp;
    }

    /**
     * If the teacher config flag is set for the current account, or nothing is pending, the
     * callback is answered with onResult(-1, 0) and no activity starts. The first case also drops
     * any pending data.
     */
    public final void checkAndShowWorkMateRecommendUI(Context ctx, ICommonCallback2 callback) {
        IAccount account = IAccount.get();
        if (AppEnvironment.hasRequestTeacherConfigData(account.getCurrentVid())) {
            Logger3.t(TAG, "checkAndShowWorkMateRecommendUI hasRequestTeacherConfigData");
            pendingUsers = null;
            friendExtra = null;
            if (callback != null) {
                callback.onResult(-1, 0);
            }
            return;
        }
        if (pendingUsers == null && friendExtra == null) {
            Logger3.t(TAG, "checkAndShowWorkMateRecommendUI mUsers == null && mFriendExtra == null");
            if (callback != null) {
                callback.onResult(-1, 0);
            }
            return;
        }
        // Pending users and extra are cleared after the start, so a second call without new data
        // only answers the callback. fromRecommend is kept.
        WorkMateRecommendActivity.start(ctx, true, pendingUsers, fromRecommend, friendExtra, callback);
        pendingUsers = null;
        friendExtra = null;
    }

    public final void checkTopRecommandWXFriendsData(final ICommonCallback2 callback) {
        Logger3.v(TAG, "WorkMateRecommendModel.checkTopRecommandWXFriends-----");
        topRecommendReady = false;
        ContactService.getService()
                .GetCachedLoginSlaveTopRecommandWXFriendsRsp(new TopRecommendCallback(callback));
    }
}
