/*
 * Callback that passes an error code and a path string.
 */
package com.tencent.wework.foundation.callback;

public interface IFtnDownloadCallback {
    void onResult(int errorCode, String path);
}
