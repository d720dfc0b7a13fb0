package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;

/**
 * The user service: users by id.
 */
public interface IUserManager {

    /**
     * The service is looked up through MK on every call to get().
     */
    static IUserManager get() {
        return MK.service(IUserManager.class);
    }

    /** Looks the users up by id in the scene; the callback gets 0 and the users found. */
    void getUserByIdWithScene(long[] userIds, int scene, long sceneExtra, IGetUserByIdCallback callback);

    void getUserByIdWithScene(long[] userIds, UserSceneType scene, IGetUserByIdCallback callback);

    /** The user of the id, or null when there is none. */
    default void getUserByIdWithScene(long userId, int scene, long sceneExtra, com.tencent.wework.foundation.callback.IGetUserCallback callback) {
        // One id goes in as a one-element array; the callback gets the first user found, or null
        // when the array is null or empty, and the error code unchanged.
        getUserByIdWithScene(new long[]{userId}, scene, sceneExtra, (errorCode, users) ->
                callback.onResult(errorCode, users == null || users.length == 0 ? null : users[0]));
    }

    /** The ids of the users, in order; none for null. */
    default long[] toUserIds(com.tencent.wework.foundation.model.User[] users) {
        // A null array gives no ids. A null entry gives 0 in its slot, so each id keeps the
        // position of its user.
        long[] ids = new long[users == null ? 0 : users.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = users[i] == null ? 0 : users[i].getRemoteId();
        }
        return ids;
    }

    /** The scene the user is looked at in when nothing else names one. */
    default com.tencent.wework.common.model.UserSceneType getUserSceneType(com.tencent.wework.foundation.model.User user) {
        // The user is not read: every user gets a new SCENE_NONE scene with extra 0.
        return new com.tencent.wework.common.model.UserSceneType(com.tencent.wework.common.model.UserSceneType.SCENE_NONE, 0);
    }
}
