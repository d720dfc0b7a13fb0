/*
 * Callback that passes an error code and two separate byte arrays of data.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResult2DataCallback {
    void onResult(int errorCode, byte[] data1, byte[] data2);
}
