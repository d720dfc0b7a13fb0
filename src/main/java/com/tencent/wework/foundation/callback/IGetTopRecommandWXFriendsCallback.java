/*
 * Callback that passes an error code, User objects, a finished flag and buffer bytes.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetTopRecommandWXFriendsCallback {
    void onResult(int errorCode, User[] users, boolean finished, byte[] buffer);
}
