/*
 * Callback that passes an error code, its message text and two byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonTwoPbDataCallback {
    void onResult(int errorCode, String errorMessage, byte[] data1, byte[] data2);
}
