/*
 * Callback that passes an error code and an untyped Object array of users.
 */
package com.tencent.wework.foundation.callback;

public interface IGetRecentSelectedUsersCallback {
    void onResult(int errorCode, Object[] users);
}
