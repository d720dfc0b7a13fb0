/*
 * Callback that passes an error code and the chain as a Department array.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

public interface IGetParentDepartmentsChainCallback {
    void onResult(int errorCode, Department[] departments);
}
