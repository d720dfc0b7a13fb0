/*
 * Callback that passes an error code and one Department object as its result.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

public interface IGetParentDepartmentCallback {
    void onResult(int errorCode, Department department);
}
