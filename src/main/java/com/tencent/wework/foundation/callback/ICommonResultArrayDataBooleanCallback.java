/*
 * Callback that passes an error code, several byte arrays and a boolean end flag.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResultArrayDataBooleanCallback {
    void onResult(int errorCode, byte[][] data, boolean isEnd);
}
