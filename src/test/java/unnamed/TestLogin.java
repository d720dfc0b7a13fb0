package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import serverstub.ServerStore;

/** A fresh store with the account (vid 1) logged in, and one user of it. */
final class TestLogin {

    private TestLogin() {
    }

    static User withUser(long id, String name, String mobile) {
        // Clears the whole store, so anything put there before this call is lost.
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.name = name;
        info.mobile = mobile;
        User user = new User(info);
        // The user is kept under its remote id, the same id passed in.
        ServerStore.put(ServerStore.USER, id, user);
        return user;
    }
}
