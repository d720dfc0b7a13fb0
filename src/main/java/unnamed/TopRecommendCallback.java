/*
 * Handles the service's cached top-recommended friends response and fills TopRecommendModel's
 * shared static state from it. A parsed cached response with users marks the model ready, stores
 * the users, their origin flag and the parsed extra, and answers the wrapped callback. Otherwise,
 * in a debug build or while the recommendation UI has not been shown, it requests fresh friends
 * and stores that result. If neither applies, it answers the callback directly. The wrapped
 * callback is answered with onResult(-1, 0) on each path, either directly or from the fresh
 * request's result.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact.GetTopRecommWxFriendRsp;
import com.tencent.wework.foundation.model.pb.Contact.TopRecommWxFriendExtra;
import com.tencent.wework.statistics.SS;

@Keep
final class TopRecommendCallback implements IGetTopRecommandWXFriendsCallback {
    /**
     * May be null; every answer checks it first.
     */
    final ICommonCallback2 callback;

    TopRecommendCallback(ICommonCallback2 iCommonCallback2) {
        this.callback = iCommonCallback2;
    }

    public final void onResult(int result, User[] users, boolean isRecommend, byte[] extra) {
        boolean shouldShowWorkmateRecommendUI = false;
        // Only a zero result with extra bytes is parsed. A parse failure is logged and treated as
        // not handled.
        if (result == 0 && extra != null) {
            try {
                GetTopRecommWxFriendRsp rsp = GetTopRecommWxFriendRsp.parseFrom(extra);
                if (rsp != null) {
                    String tag = TopRecommendModel.getTag(TopRecommendModel.INSTANCE);
                    Logger3.v(tag, "WorkMateRecommendModel.onResult users: ", users != null ? Integer.valueOf(users.length) : "null");
                    // The type-count bytes are cached before users are checked, so they are kept
                    // even when no users came back.
                    TopRecommendModel.setCachedRsp(TopRecommendModel.INSTANCE, rsp.recommendTypeCnt);
                    if (users != null) {
                        boolean isUnBinded;
                        // An empty users array counts as not handled. For example, 0 users skips
                        // storing and falls through to the fresh-request check, while 3 users are
                        // stored and the statistic logs 3.
                        if (users.length == 0) {
                            isUnBinded = true;
                        } else {
                            isUnBinded = false;
                        }
                        if (!isUnBinded) {
                            TopRecommendModel.setTopRecommendReady(TopRecommendModel.INSTANCE, true);
                            SS.f(79503281, "wakeup_SNSsuggest_show", users.length);
                            TopRecommendModel.setPendingUsers(TopRecommendModel.INSTANCE, users);
                            TopRecommendModel.setFromRecommend(TopRecommendModel.INSTANCE, isRecommend);
                            TopRecommendModel.setFriendExtra(TopRecommendModel.INSTANCE, rsp.extra);
                            if (this.callback != null) {
                                this.callback.onResult(-1, 0);
                            }
                            // Set before the service cache is cleared, so an exception from that
                            // clear does not send control into the fallback and a second answer.
                            shouldShowWorkmateRecommendUI = true;
                        }
                    }
                    // The service's cached response is cleared whenever it was parsed, whether or
                    // not users were stored.
                    ContactService.getService().ClearCachedLoginSlaveTopRecommandWXFriendsRsp();
                }
            } catch (Exception e) {
                Logger3.t(TopRecommendModel.getTag(TopRecommendModel.INSTANCE), "GetCachedLoginSlaveTopRecommandWXFriendsRsp", e.getMessage());
            }
        }
        Logger3.v(TopRecommendModel.getTag(TopRecommendModel.INSTANCE), "WorkMateRecommendModel.onResult", "handled", shouldShowWorkmateRecommendUI);
        if (!shouldShowWorkmateRecommendUI) {
            Logger3.d(TopRecommendModel.getTag(TopRecommendModel.INSTANCE), "checkTopRecommandWXFriends", Boolean.valueOf(BuildConfig.DEBUG), ContactService.getService().HasShowWXRelationChainRecommendUI());
            // Debug builds always request fresh friends; other builds do so only while the service
            // reports that the UI has not been shown.
            if (BuildConfig.DEBUG || !ContactService.getService().HasShowWXRelationChainRecommendUI()) {
                ContactService.getService().GetTopRecommandWXFriends(1, new IGetTopRecommandWXFriendsCallback() {
                    public final void onResult(int result, User[] users, boolean isRecommend, byte[] extra) {
                        TopRecommWxFriendExtra extra2 = null;
                        // A non-zero result or a parse failure leaves the pending users and extra
                        // unchanged, but the callback is still answered.
                        if (result == 0) {
                            try {
                                extra2 = TopRecommWxFriendExtra.parseFrom(extra);
                                Logger3.d(TopRecommendModel.getTag(TopRecommendModel.INSTANCE), "onResult friendExtra", BytesUtil.decode(extra2.title), BytesUtil.decode(extra2.subtitle), BytesUtil.decode(extra2.actbtntitle), extra2.itilHbinfo);
                                TopRecommendModel.setPendingUsers(TopRecommendModel.INSTANCE, users);
                                TopRecommendModel.setFromRecommend(TopRecommendModel.INSTANCE, isRecommend);
                                TopRecommendModel.setFriendExtra(TopRecommendModel.INSTANCE, extra2);
                            } catch (Exception e) {
                                Logger3.t(TopRecommendModel.getTag(TopRecommendModel.INSTANCE), "GetTopRecommandWXFriends", e.getMessage());
                            }
                        }
                        Logger3.t(TopRecommendModel.getTag(TopRecommendModel.INSTANCE), "getTopRecommandWXFriends()->onResult():", Integer.valueOf(result), users != null ? Integer.valueOf(users.length) : "null");
                        if (TopRecommendCallback.this.callback != null) {
                            TopRecommendCallback.this.callback.onResult(-1, 0);
                        }
                    }
                });
            } else if (this.callback != null) {
                this.callback.onResult(-1, 0);
            }
        }
    }
}
