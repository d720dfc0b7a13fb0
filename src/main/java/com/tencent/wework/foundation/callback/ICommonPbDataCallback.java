/*
 * Callback that passes an error code, its message text and a raw byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonPbDataCallback {
    void onResult(int errorCode, String errorMessage, byte[] data);
}
