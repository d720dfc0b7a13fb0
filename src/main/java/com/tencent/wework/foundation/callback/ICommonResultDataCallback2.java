/*
 * Callback that passes an error code, an int nextOffset and a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResultDataCallback2 {
    void onResult(int errorCode, int nextOffset, byte[] data);
}
