/*
 * Callback that passes an error code, a long[][] of keys and byte[][] data.
 */
package com.tencent.wework.foundation.callback;

public interface IGetEnterpriseCustomerListCallback {
    void onResult(int errorCode, long[][] keys, byte[][] data);
}
