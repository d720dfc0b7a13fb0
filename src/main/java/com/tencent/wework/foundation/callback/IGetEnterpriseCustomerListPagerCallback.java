/*
 * Has the same shape as the list callback, plus an int nextStart at the end.
 */
package com.tencent.wework.foundation.callback;

public interface IGetEnterpriseCustomerListPagerCallback {
    void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart);
}
