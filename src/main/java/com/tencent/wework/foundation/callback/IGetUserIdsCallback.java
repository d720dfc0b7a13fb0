/*
 * Callback that passes an error code, an array of user ids, and the error message last.
 */
package com.tencent.wework.foundation.callback;

public interface IGetUserIdsCallback {
    void onResult(int errorCode, long[] userIds, String errorMessage);
}
