/*
 * Callback that passes an error code, a departmentIds array and a departmentNames array.
 */
package com.tencent.wework.foundation.callback;

public interface IGetParentDepartmentsChainStringCallback {
    void onResult(int errorCode, long[] departmentIds, String[] departmentNames);
}
