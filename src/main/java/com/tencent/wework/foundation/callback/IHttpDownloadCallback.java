/*
 * Callback that passes an error code, the url and a cache path string.
 */
package com.tencent.wework.foundation.callback;

public interface IHttpDownloadCallback {
    void onResult(int errorCode, String url, String cachePath);
}
