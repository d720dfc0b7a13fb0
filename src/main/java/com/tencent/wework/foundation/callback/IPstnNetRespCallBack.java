/*
 * Callback that passes an error code, an int action and a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IPstnNetRespCallBack {
    void onResult(int errorCode, int action, byte[] data);
}
