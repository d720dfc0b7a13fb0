package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The user service, answered from the server's store: users of kind {@link ServerStore#USER}
 * under their id. The callback gets 0 and the users found, in the order asked (the scene
 * changes nothing here).
 */
public class UserManagerImpl implements IUserManager, Service {

    @Override
    public void getUserByIdWithScene(long[] userIds, int scene, long sceneExtra, IGetUserByIdCallback callback) {
        List<User> users = new ArrayList<>();
        for (long id : userIds) {
            User user = ServerStore.get(ServerStore.USER, id);
            // Unknown ids are left out, so the result can be shorter than userIds and positions
            // need not line up.
            if (user != null) {
                users.add(user);
            }
        }
        // Always reports 0, even when no user was found.
        callback.onResult(0, users.toArray(new User[0]));
    }

    @Override
    public void getUserByIdWithScene(long[] userIds, UserSceneType scene, IGetUserByIdCallback callback) {
        // The scene type is dropped, so both overloads give the same answer.
        getUserByIdWithScene(userIds, 0, 0L, callback);
    }
}
