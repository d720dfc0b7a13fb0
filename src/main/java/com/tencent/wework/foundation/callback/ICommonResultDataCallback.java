/*
 * Callback that passes an error code and bytes; DownloadMediaCallback extends it.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonResultDataCallback {
    void onResult(int errorCode, byte[] data);
}
