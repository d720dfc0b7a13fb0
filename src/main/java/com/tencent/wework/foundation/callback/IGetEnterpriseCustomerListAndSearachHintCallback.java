/*
 * Callback that passes an error code, key arrays, data arrays and searchHint bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetEnterpriseCustomerListAndSearachHintCallback {
    void onResult(int errorCode, long[][] keys, byte[][] data, byte[] searchHint);
}
