/*
 * Has the same shape as the pager callback, with an int totalCount after nextStart.
 */
package com.tencent.wework.foundation.callback;

public interface IGetEnterpriseCustomerListPagerCallback2 {
    void onResult(int errorCode, long[][] keys, byte[][] data, int nextStart, int totalCount);
}
