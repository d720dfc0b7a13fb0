package com.tencent.wework.friends.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.User;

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

    /** The name of the friend group the login user put the user in ("" for none). */
    String getGroupName(User user);

    /** The user is a workmate the login user added from another corp. */
    boolean isWorkMate(User user);

    /** The number of new friend recommendations of the kind not yet seen. */
    int getNewRecommendNum(int kind);

    /** The number of new workmates not yet seen. */
    int getNewWorkmateNum();
}
