/*
 * Callback that passes an error code, an array of User objects and then an array of Department
 * objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

public interface IEmergencyGetSendRangeCallback {
    void onResult(int errorCode, User[] users, Department[] departments);
}
