/*
 * Callback that passes an error code, a user id and an int status.
 */
package com.tencent.wework.foundation.callback;

public interface IFetchOnlineStatusCallback {
    void onResult(int errorCode, long userId, int status);
}
