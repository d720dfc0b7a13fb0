/*
 * Callback that passes an error code, then departments before users, the reverse of
 * IEmergencyGetSendRangeCallback's order.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

public interface IGetChildDepartmentsAndUsersCallback {
    void onResult(int errorCode, Department[] departments, User[] users);
}
