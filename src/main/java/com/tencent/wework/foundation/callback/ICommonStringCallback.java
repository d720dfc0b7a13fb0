/*
 * Callback that passes an error code and a single string as its result.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonStringCallback {
    void onResult(int errorCode, String result);
}
