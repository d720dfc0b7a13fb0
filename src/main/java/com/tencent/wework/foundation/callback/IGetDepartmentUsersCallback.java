/*
 * Callback that passes an error code and an array of User objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetDepartmentUsersCallback {
    void onResult(int errorCode, User[] users);
}
