/*
 * Callback that passes an error code and a content string.
 */
package com.tencent.wework.foundation.callback;

public interface IUploadImageCallback {
    void onResult(int errorCode, String content);
}
