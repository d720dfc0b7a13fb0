package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

import unnamed.AppContext2;

/**
 * The user's own contacts (external contacts added, messenger friends recommended), answered from the server's store:
 * an added contact is an entry of kind {@link #ADDED_CONTACT} under its id; the recommended friends of a type are
 * the long[] user ids of kind {@link #RECOMMENDED_WX_FRIENDS} under the type, their users of kind
 * {@link ServerStore#USER}.
 */
public class ContactService {

    public static final String ADDED_CONTACT = "addedContact";
    public static final String RECOMMENDED_WX_FRIENDS = "recommendedWxFriends";
    /** Kind of the store entries holding the notice type sent to a user (Integer). */
    public static final String NOTICE = "notice";
    /** Kind of the store entries holding a friend's contact data (Contact.MultiDataContact). */
    public static final String FRIEND_CONTACT = "friendContact";

    private static final ContactService INSTANCE = new ContactService();

    public static ContactService getService() {
        return INSTANCE;
    }

    /** Whether the user of the id is in the user's contacts. */
    public boolean IsContactAdded(long userId) {
        return ServerStore.has(ADDED_CONTACT, userId);
    }

    /** The callback gets 0, the recommended friends of the type that the store holds, and true: all are loaded. */
    public void GetTopRecommandWXFriends(int type, IGetTopRecommandWXFriendsCallback callback) {
        // Ids with no stored user are skipped.
        long[] ids = ServerStore.get(RECOMMENDED_WX_FRIENDS, type, new long[0]);
        List<User> users = new ArrayList<>();
        for (long id : ids) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                users.add(user);
            }
        }
        // true: there is nothing more to load.
        callback.onResult(0, users.toArray(new User[0]), true, null);
    }

    /** Kind of the store: the recommendation the server gave at the login (GetTopRecommWxFriendRsp), under 0. */
    public static final String CACHED_TOP_RECOMMEND = "cachedTopRecommend";
    /** Setting (Boolean): the recommendation screen of the messenger friends was shown. */
    public static final String WX_RECOMMEND_UI_SHOWN = "wxRecommendUiShown";

    /**
     * The recommendation kept from the login: the callback gets 0, the recommended friends of type 1, true and the
     * response; 1 and nulls when none is kept.
     */
    public void GetCachedLoginSlaveTopRecommandWXFriendsRsp(IGetTopRecommandWXFriendsCallback callback) {
        Contact.GetTopRecommWxFriendRsp rsp = ServerStore.get(CACHED_TOP_RECOMMEND, 0);
        if (rsp == null) {
            // A 1 with null users tells the caller that nothing was kept.
            callback.onResult(1, null, false, null);
            return;
        }
        // The users come from the stored type-1 recommendation. The bytes passed on are the kept
        // response, not built from those users.
        GetTopRecommandWXFriends(1, (errorCode, users, finished, buffer) ->
                callback.onResult(0, users, true, MessageNano.toByteArray(rsp)));
    }

    public void ClearCachedLoginSlaveTopRecommandWXFriendsRsp() {
        ServerStore.put(CACHED_TOP_RECOMMEND, 0, null);
    }

    public boolean HasShowWXRelationChainRecommendUI() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WX_RECOMMEND_UI_SHOWN));
    }

    /**
     * Adds the members to the department: each becomes a user of the store (kind {@link ServerStore#USER}, a new
     * id) in the department; the callback gets 0 and their ids.
     */
    public void ImportContactsToDepartment(long departmentId, Common.ImportMemberItem[] members,
            IGetUserIdsCallback callback) {
        List<Long> ids = new ArrayList<>();
        if (members != null) {
            for (Common.ImportMemberItem member : members) {
                // Null members are skipped and a null array adds no one; the callback still gets
                // 0.
                if (member == null) {
                    continue;
                }
                // Starts at the user count plus one and steps past taken ids: with users 1, 2 and
                // 5 this member gets 4, and the next one 6.
                long id = ServerStore.<User>list(ServerStore.USER).size() + 1;
                while (ServerStore.get(ServerStore.USER, id) != null) {
                    id++;
                }
                WwUser.User info = new WwUser.User();
                info.remoteId = id;
                info.name = member.name;
                info.mobile = member.mobile;
                ServerStore.put(ServerStore.USER, id, new User(info));
                // The member's departments are set to this one alone, replacing any kept before.
                ServerStore.put(DepartmentService.USER_DEPARTMENTS, id, new long[]{departmentId});
                ids.add(id);
            }
        }
        callback.onResult(0, AppContext2.toLongArray(ids), "");
    }

    /** Sends the users the notice of the type; kept in the store, kind {@link #NOTICE} under each user's id. */
    public void SendNotifyToContacts(long[] userIds, int type, ISuccessCallback callback) {
        for (long id : userIds) {
            // A later notice to the same user replaces the earlier one.
            ServerStore.put(NOTICE, id, type);
        }
        callback.onResult(0);
    }

    /**
     * The friend's multi-part data (a {@link Contact.MultiData} whose content is its {@link Contact.MultiDataContact}),
     * kept under kind {@link #FRIEND_CONTACT} and the vid; the callback gets 1 and null for an unknown friend.
     */
    public void GetFriendMultiData(long vid, ICommonResultDataCallback callback) {
        Contact.MultiDataContact contact = ServerStore.get(FRIEND_CONTACT, vid);
        if (contact == null) {
            callback.onResult(1, null);
            return;
        }
        Contact.MultiData data = new Contact.MultiData();
        // The contact is serialized into the content, then the whole MultiData is serialized
        // again.
        data.content = MessageNano.toByteArray(contact);
        callback.onResult(0, MessageNano.toByteArray(data));
    }

    /** The friend's contact data as the store holds it, a new one when it holds none. */
    public Contact.MultiDataContact getFriendContact(long vid) {
        Contact.MultiDataContact contact = ServerStore.get(FRIEND_CONTACT, vid);
        if (contact == null) {
            // The new contact is not stored. Call putFriendContact to keep changes, as MarkClient
            // does.
            contact = new Contact.MultiDataContact();
            contact.vid = vid;
        }
        return contact;
    }

    public void putFriendContact(long vid, Contact.MultiDataContact contact) {
        ServerStore.put(FRIEND_CONTACT, vid, contact);
    }

    /** Setting (kind {@link ServerStore#SETTING}) letting contacts be put in friend groups (Boolean). */
    public static final String SUPPORT_GROUP = "supportFriendGroup";

    public boolean IsSupportGroupFtFlag() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, SUPPORT_GROUP));
    }

    /** Whether the customer added the user back: 0 for a both-way friend (an added contact), 1 otherwise. */
    public void IsBothWayFriend(long userId, IFetchOnlineStatusCallback callback) {
        // A contact that was not added counts as one-way.
        callback.onResult(IsContactAdded(userId) ? 0 : 1, userId, 0);
    }

    /** Whether the contact has another tag of the tag's group on it already. */
    public boolean IsContactHasSelectOtherCorpLabelWithSameGroup(long vid, byte[] labelIdData) {
        User user = ServerStore.get(ServerStore.USER, vid);
        if (user == null || user.getInfo() == null || user.getInfo().extras == null) {
            return false;
        }
        try {
            long labelId = WwUserLabelid.ContactCustomerLabelId.parseFrom(labelIdData).labelId;
            long groupId = UserLabelService.getService().groupIdOf(labelId);
            for (WwUserLabelid.ContactCustomerLabelId other : user.getInfo().extras.labelIds) {
                // A group id of 0 means the tag has no group, so it conflicts with no other tag.
                // The tag itself is skipped.
                if (other.labelId != labelId && groupId != 0 && UserLabelService.getService().groupIdOf(other.labelId) == groupId) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Tag bytes that cannot be parsed make the answer false.
            return false;
        }
        return false;
    }

    /** Kind of the store entries holding the ids (long[]) of the contacts that match, by match type. */
    public static final String MATCHED_CONTACT = "matchedContact";

    /** The callback gets 0 and the users of the store that match the type. */
    public void GetMatchedContactList(int matchType, IGetUserByIdCallback callback) {
        long[] ids = ServerStore.get(MATCHED_CONTACT, matchType, new long[0]);
        List<User> users = new ArrayList<>();
        for (long id : ids) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                users.add(user);
            }
        }
        callback.onResult(0, users.toArray(new User[0]));
    }

    /** Kind of the store entries holding the members (long[] of user ids) of a contact group, under its id. */
    public static final String GROUP_MEMBERS = "groupMembers";
    /** Kind of the store entries holding the user's local contacts (long[] of user ids) of a source, under its type. */
    public static final String LOCAL_CONTACTS = "localContacts";

    /** The users that are members of the group. */
    public User[] FilterContactByGroupInfo(User[] users, long groupId) {
        List<User> members = StoreSearch.usersOf(ServerStore.<long[]>get(GROUP_MEMBERS, groupId));
        List<User> kept = new ArrayList<>();
        for (User user : users) {
            // The order of the given users is kept.
            if (members.contains(user)) {
                kept.add(user);
            }
        }
        return kept.toArray(new User[0]);
    }

    /** The local contacts of the source (type) whose name holds the key. */
    public void SearchLocalContact(int type, String key, IGetUserByIdCallback callback) {
        List<User> found = new ArrayList<>();
        for (com.tencent.wework.foundation.logic.search.SearchedUser each
                : StoreSearch.users(StoreSearch.usersOf(ServerStore.<long[]>get(LOCAL_CONTACTS, type)), key)) {
            found.add(each.getUser());
        }
        callback.onResult(0, found.toArray(new User[0]));
    }

    /** The users, then the members of any contact group whose name holds the key and who are not among them. */
    public User[] AppendSearchLocalContactByGroupInfo(User[] users, String key) {
        List<User> all = new ArrayList<>();
        if (users != null) {
            all.addAll(java.util.Arrays.asList(users));
        }
        for (long[] members : ServerStore.<long[]>list(GROUP_MEMBERS)) {
            for (com.tencent.wework.foundation.logic.search.SearchedUser each
                    : StoreSearch.users(StoreSearch.usersOf(members), key)) {
                // The given users come first and in their order. A member of several matching
                // groups is added once.
                if (!all.contains(each.getUser())) {
                    all.add(each.getUser());
                }
            }
        }
        return all.toArray(new User[0]);
    }

    /** Whether the user is an external contact marked as a customer (MarkClient's flag 0x100). */
    public boolean IsCustomer(User user) {
        // An unknown friend gets a new contact with flag 0, so it is no customer.
        return user != null && (getFriendContact(user.getRemoteId()).flag & 0x100) != 0;
    }

    /** Marks the external contacts of the vids as customers (their contact's flag 0x100); the callback gets 0 and their ids. */
    public void MarkClient(long[] vids, com.tencent.wework.foundation.callback.IMarkClientCallback callback) {
        // A null vids array marks no one, and the callback gets an empty id array.
        String[] ids = new String[vids == null ? 0 : vids.length];
        for (int i = 0; i < ids.length; i++) {
            com.tencent.wework.foundation.model.pb.Contact.MultiDataContact contact = getFriendContact(vids[i]);
            // Or-ing keeps the contact's other flag bits.
            contact.flag |= 0x100;
            putFriendContact(vids[i], contact);
            ids[i] = String.valueOf(vids[i]);
        }
        callback.onResult(0, ids, null);
    }
}
