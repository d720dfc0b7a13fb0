/*
 * Callback that passes an error code, two long arrays and an array of names.
 */
package com.tencent.wework.foundation.callback;

public interface IGetParentDepartmentsChainString2Callback {
    void onResult(int errorCode, long[] chainIds, long[] departmentIds, String[] names);
}
