/*
 * Callback that passes an error code, a message, one id and an id array.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonLongArrayCallback {
    void onResult(int errorCode, String message, long id, long[] ids);
}
