/*
 * Single-method callback that receives an error code and a raw byte payload.
 */
package com.tencent.wework.foundation.callback;

public interface GetAuthSDKCallback {
    void onResult(int errorCode, byte[] data);
}
