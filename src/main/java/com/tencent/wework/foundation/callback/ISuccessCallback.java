/*
 * Callback that carries only the integer error code, the same shape as ICommonResultCallback.
 */
package com.tencent.wework.foundation.callback;

public interface ISuccessCallback {
    void onResult(int errorCode);
}
