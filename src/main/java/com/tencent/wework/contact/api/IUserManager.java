package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;

/**
 * The user service: users by id.
 */
public interface IUserManager {

    static IUserManager get() {
        return MK.service(IUserManager.class);
    }

    /** Looks the users up by id in the scene; the callback gets 0 and the users found. */
    void getUserByIdWithScene(long[] userIds, int scene, long sceneExtra, IGetUserByIdCallback callback);

    void getUserByIdWithScene(long[] userIds, UserSceneType scene, IGetUserByIdCallback callback);
}
