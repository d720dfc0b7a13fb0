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

    /**
     * Whether the filter (tag group id to the tag ids picked in it) leaves out a customer with the tags: it does
     * unless the customer has a picked tag of every group.
     */
    boolean isFilteredTag(android.util.LongSparseArray<java.util.HashSet<Long>> tagFilter,
            com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId[] labelIds);
}
