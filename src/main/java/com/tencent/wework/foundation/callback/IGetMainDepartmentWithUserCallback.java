/*
 * Callback that passes an error code and a single Department object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

public interface IGetMainDepartmentWithUserCallback {
    void onResult(int errorCode, Department department);
}
