/*
 * Answers the friends service's questions mostly from ServerStore entries, looked up by a kind
 * constant and a key such as a user's remote id, with fixed defaults when an entry is missing.
 * Other answers come from the enterprise and contact services or from intents it builds for other
 * screens. openSelectAdminList chains several steps: the enterprise service loads the admins, a
 * one-user picker shows them, and the picked admin's new conversation opens in the message list.
 * Both sort methods reorder the caller's list in place and return each section label once, in
 * sorted order.
 */
package unnamed;

import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import android.content.Context;
import android.content.Intent;
import serverstub.ServerStore;
import android.app.Activity;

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


/**
 * The friends (external contacts) service.
 */
public class FriendsImpl implements IFriends, Service {

    /** The name of the user's corporation as the enterprise service knows it, or null when it knows none. */
    @Override
    public CharSequence getCacheCorpName(User user) {
        // A null user and an empty stored name both give null.
        if (user == null) {
            return null;
        }
        String name = IEnterpriseMgr.get().getCorpName(user.getCorpId());
        return TextUtils.isEmpty(name) ? null : name;
    }

    /** The screen that adds a friend, with its parameters. */
    @Override
    public Intent obtainIntent_FriendAddMenuNewActivity(Context context, FriendAddMenuNewActivity_Params params) {
        // Names the screen by its class name string and passes the parameters under
        // "extra_params".
        return new Intent().setClassName(context, "unnamed.FriendAddMenuNewActivity").putExtra("extra_params", params);
    }

    /** The newer screen that adds a friend, with its parameters. */
    @Override
    public Intent obtainIntent_FriendAddMenu3rdActivity(Context context, FriendAddMenu3rdActivity_Params params) {
        return new Intent().setClassName(context, "unnamed.FriendAddMenu3rdActivity").putExtra("extra_params", params);
    }

    /** Kind of the server store's entries: true under the vid of a user whose real name is verified. */
    public static final String REAL_NAME_VERIFIED = "realNameVerified";

    @Override
    public void realNameCheck(Activity activity, ContactUserHelper user, int scene, int titleRes, int messageRes) {
        // The alert shows unless the store holds Boolean.TRUE for the user's id, so a null user, a
        // missing entry or any other value all show it.
        if (user == null || !Boolean.TRUE.equals(ServerStore.get(REAL_NAME_VERIFIED, user.mId))) {
            DialogUtil.showAlert(activity, activity.getString(titleRes), activity.getString(messageRes),
                    activity.getString(android.R.string.ok), null);
        }
    }

    @Override
    public boolean isOutFriend(long userId) {
        // An id with no stored user gives false.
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
        // A null user or a user with no stored group both give the empty string.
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

    @Override
    public boolean isFilteredTag(android.util.LongSparseArray<java.util.HashSet<Long>> tagFilter,
            com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId[] labelIds) {
        // Each tag group in the filter must match at least one of the labels, and the first group
        // with no match returns true. Example: groups {1,2} and {5} with labels [2,7] match the
        // first group but not the second, so the result is true. A null or empty filter gives
        // false, and null labels fail any group.
        for (int i = 0; tagFilter != null && i < tagFilter.size(); i++) {
            boolean picked = false;
            // The loop stops at the first label found in the current group.
            for (int j = 0; labelIds != null && j < labelIds.length && !picked; j++) {
                picked = labelIds[j] != null && tagFilter.valueAt(i).contains(labelIds[j].labelId);
            }
            if (!picked) {
                return true;
            }
        }
        return false;
    }

    /** The contacts that the contact service matches for the type, as contact items, in one last page. */
    @Override
    public void getMatchedContactList(int matchType, MatchedContactListCallback callback) {
        // Each matched user becomes a TYPE_USER item, and all items reach the callback in one call
        // flagged as the last page.
        ContactService.getService().GetMatchedContactList(matchType, (errorCode, users) -> {
            List<IContactItem> items = new ArrayList<>();
            for (User user : users) {
                items.add(new ContactItem(ContactItem.TYPE_USER, user, false));
            }
            callback.onResult(errorCode, null, items, matchType, null, true);
        });
    }

    @Override
    public void startFriendSearchResultActivity(Activity activity, User[] users,
                                                com.tencent.wework.friends.api.FriendSearchResultActivity_Param param) {
        // The ids keep the order of the users array.
        long[] ids = new long[users.length];
        for (int i = 0; i < users.length; i++) {
            ids[i] = users[i].getRemoteId();
        }
        activity.startActivity(new Intent(activity,
                com.tencent.wework.friends.controller.FriendSearchResultActivity.class)
                .putExtra(com.tencent.wework.friends.controller.FriendSearchResultActivity.EXTRA_KEY, param.getSearchKey())
                .putExtra(com.tencent.wework.friends.controller.FriendSearchResultActivity.EXTRA_USER_IDS, ids));
    }

    @Override
    public String[] sortByCorpNameAndBuildAZIndex(List<? extends IContactItem> items) {
        List<String> index = new ArrayList<>();
        // Sorts the caller's list itself; the index is built afterwards, so sections come in
        // sorted order.
        java.util.Collections.sort(items, new CorpNameComparator());
        for (IContactItem item : items) {
            String section = CorpNameComparator.getSection(item);
            if (!index.contains(section)) {
                index.add(section);
            }
        }
        return index.toArray(new String[0]);
    }

    @Override
    public String[] sortByNameAndBuildAZIndex(List<? extends IContactItem> items) {
        List<String> index = new ArrayList<>();
        // A null list gives an empty index.
        if (items == null) {
            return new String[0];
        }
        // The comparator subtracts section characters, so 'A' comes before 'B' (difference -1).
        java.util.Collections.sort(items, (a, b) -> ContactDataHelper.getSectionChar(ContactItem.from(a))
                - ContactDataHelper.getSectionChar(ContactItem.from(b)));
        for (IContactItem item : items) {
            // Example: sections A, A, C give the index ["A", "C"].
            String section = String.valueOf(ContactDataHelper.getSectionChar(ContactItem.from(item)));
            if (!index.contains(section)) {
                index.add(section);
            }
        }
        return index.toArray(new String[0]);
    }

    /** Setting (kind {@link ServerStore#SETTING}) under this and a list's scene: its outside friends' order (Number). */
    public static final String OUT_FRIEND_LIST_SORT_TYPE = "outFriendListSortType.";

    @Override
    public int getOutFriendListSortType(int scene) {
        // The key is the prefix plus the scene, for example scene 3 reads
        // "outFriendListSortType.3"; a missing entry gives 0.
        Number type = ServerStore.get(ServerStore.SETTING, OUT_FRIEND_LIST_SORT_TYPE + scene);
        return type == null ? 0 : type.intValue();
    }

    /** Set while the customer group management's "tell the admin" picks an admin. */
    private boolean fromCustomerServiceTellAdmin;

    @Override
    public void setFromCustomerServiceTellAdmin(boolean fromTellAdmin) {
        fromCustomerServiceTellAdmin = fromTellAdmin;
    }

    /** The admins come from the enterprise service; none (or its error) is told as a failure to fetch them. */
    @Override
    public void openSelectAdminList(final Activity activity, int type, final String title) {
        IEnterpriseMgr.get().GetCorpCreatorAndAdminList(new AdminListCallback() {
            @Override
            public void onAdminListLoaded(IContactItem creator, List<IContactItem> admins) {
                // Copies the admins, so adding the creator leaves the service's list unchanged.
                List<IContactItem> items = new ArrayList<>(admins);
                // The creator goes first unless equals finds it already among the admins.
                if (creator != null && !items.contains(creator)) {
                    items.add(0, creator);
                }
                if (items.isEmpty()) {
                    // An empty list is routed to onError, so the user sees the same toast as on a
                    // service error.
                    onError(1);
                    return;
                }
                com.tencent.wework.contact.api.ISelectFactory.get().openOneUserPicker(activity, null, title,
                        items.toArray(new IContactItem[0]),
                        new com.tencent.wework.contact.api.SelectFactoryConstant.OnSelectCallback() {
                            @Override
                            public void onSelectReulst(Activity picker, boolean cancel, IContactItem[] results) {
                                // The picker closes on cancel and on a pick alike; the chat opens
                                // only when exactly one user came back.
                                picker.finish();
                                if (!cancel && results != null && results.length == 1) {
                                    openChat(results[0].getUser());
                                }
                            }
                        });
            }

            @Override
            public void onError(int errorCode) {
                // The same toast shows for every error code.
                ToastUtil.show(2131821846, 0);
            }
        });
    }

    private static void openChat(User admin) {
        com.tencent.wework.msg.api.IConversation.get().createConversation(new User[]{admin},
                (errorCode, conversation, errorText) -> {
                    // Only a success with a conversation opens its message list; a failure does
                    // nothing further here.
                    if (errorCode == 0 && conversation != null) {
                        com.tencent.wework.msg.api.IMsg.get().startActivityById_MessageListActivity(
                                conversation.getInfo().id, 0, null, false, 0);
                    }
                });
    }
}
