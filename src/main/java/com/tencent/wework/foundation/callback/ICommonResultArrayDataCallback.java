/*
 * Callback that passes an error code and an array of byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResultArrayDataCallback {
    void onResult(int errorCode, byte[][] data);
}
