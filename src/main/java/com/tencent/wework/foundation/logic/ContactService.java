package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The user's own contacts (external contacts added, messenger friends recommended), answered from the server's store:
 * an added contact is an entry of kind {@link #ADDED_CONTACT} under its id; the recommended friends of a type are
 * the long[] user ids of kind {@link #RECOMMENDED_WX_FRIENDS} under the type, their users of kind
 * {@link ServerStore#USER}.
 */
public class ContactService {

    public static final String ADDED_CONTACT = "addedContact";
    public static final String RECOMMENDED_WX_FRIENDS = "recommendedWxFriends";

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
        long[] ids = ServerStore.get(RECOMMENDED_WX_FRIENDS, type, new long[0]);
        List<User> users = new ArrayList<>();
        for (long id : ids) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                users.add(user);
            }
        }
        callback.onResult(0, users.toArray(new User[0]), true, null);
    }
}
