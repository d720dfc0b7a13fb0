package com.tencent.wework.friends.api;

import android.content.Context;
import android.content.Intent;
import unnamed.ContactUserHelper;
import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.User;

import unnamed.MatchedContactListCallback;

/**
 * The friends (external contacts) service.
 */
public interface IFriends {

    /**
     * Each call asks MK for the implementation, and the interface holds no instance.
     */
    static IFriends get() {
        return MK.service(IFriends.class);
    }

    /** The cached name of the user's corporation, or null when none is cached. */
    CharSequence getCacheCorpName(User user);

    /**
     * This only builds the intent, and starting the screen is left to the caller.
     */
    Intent obtainIntent_FriendAddMenuNewActivity(Context context, FriendAddMenuNewActivity_Params params);

    /**
     * This only builds the intent, and starting the screen is left to the caller.
     */
    Intent obtainIntent_FriendAddMenu3rdActivity(Context context, FriendAddMenu3rdActivity_Params params);

    /**
     * Checks that the user's real name is verified; when it is not, tells them so in a dialog of the title and
     * message (string ids).
     */
    void realNameCheck(Activity activity, ContactUserHelper user, int scene, int titleRes, int messageRes);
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

    /**
     * Whether the filter (tag group id to the tag ids picked in it) leaves out a customer with the tags: it does
     * unless the customer has a picked tag of every group.
     */
    boolean isFilteredTag(android.util.LongSparseArray<java.util.HashSet<Long>> tagFilter,
            com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId[] labelIds);

    /** Shows the users found by the search (the parameter's key and business card). */
    void startFriendSearchResultActivity(Activity activity, User[] users, FriendSearchResultActivity_Param param);

    /** The contacts that match the type (4: outside friends), in one last page to the callback. */
    void getMatchedContactList(int matchType, MatchedContactListCallback callback);

    /** Sorts the contacts by their names' A-Z order and answers the letters that begin them (the list's index). */
    String[] sortByNameAndBuildAZIndex(java.util.List<? extends com.tencent.wework.contact.api.IContactItem> items);

    /** How the outside friends of the list (its scene) are sorted: 0 by name, or another order the user chose. */
    int getOutFriendListSortType(int scene);

    /**
     * Sorts the items by their corp names (CorpNameComparator) and answers the index of their runs: "★" for
     * messenger users with no corp, the corp name's letter, "#" for the rest.
     */
    String[] sortByCorpNameAndBuildAZIndex(java.util.List<? extends com.tencent.wework.contact.api.IContactItem> items);

    /** Marks the admin picking that follows as the customer group management's "tell the admin". */
    void setFromCustomerServiceTellAdmin(boolean fromTellAdmin);

    /** Lets the user pick one of the corp's admins (its creator first) under the title, then opens a chat with them. */
    void openSelectAdminList(Activity activity, int type, String title);
}
