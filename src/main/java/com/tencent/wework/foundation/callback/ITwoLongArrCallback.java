/*
 * Callback that passes a userIds array and a departmentIds array, with no error code.
 */
package com.tencent.wework.foundation.callback;

public interface ITwoLongArrCallback {
    void onResult(long[] userIds, long[] departmentIds);
}
