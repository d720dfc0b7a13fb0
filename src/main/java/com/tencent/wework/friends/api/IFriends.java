package com.tencent.wework.friends.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.User;

import unnamed.MatchedContactListCallback;

/**
 * The friends (external contacts) service.
 */
public interface IFriends {

    static IFriends get() {
        return MK.service(IFriends.class);
    }

    /** The cached name of the user's corporation, or null when none is cached. */
    CharSequence getCacheCorpName(User user);

    /** The user of the id is a friend from outside the corp (a messenger user or another corp's). */
    boolean isOutFriend(long userId);

    /** Tells the user that the customers are at the limit, with the server's text, and how to raise it. */
    void showExpandCustomerLimitDialog(SuperActivity activity, String message);

    /** The contacts that match the type (4: outside friends), in one last page to the callback. */
    void getMatchedContactList(int matchType, MatchedContactListCallback callback);
}
