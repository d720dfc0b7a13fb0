/*
 * Works like IGetUserByIdCallback, with a message string between the error code and the users.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetUserByIdCallback2 {
    void onResult(int errorCode, String message, User[] users);
}
