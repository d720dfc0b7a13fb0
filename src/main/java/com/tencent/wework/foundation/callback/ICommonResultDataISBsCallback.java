/*
 * Passes an error code, a message and bytes; AppStoreService sends 0 with bytes, or a message with
 * null.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResultDataISBsCallback {
    void onResult(int errorCode, String errorMessage, byte[] data);
}
