/*
 * Callback that passes an error code, a string id array and a message.
 */
package com.tencent.wework.foundation.callback;

public interface IMarkClientCallback {
    void onResult(int errorCode, String[] ids, String errorMessage);
}
