/*
 * Callback that carries only the integer error code of an operation.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResultCallback {
    void onResult(int errorCode);
}
