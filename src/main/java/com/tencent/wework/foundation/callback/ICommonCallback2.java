/*
 * Callback that passes an error code and one int of result data.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonCallback2 {
    void onResult(int errorCode, int data);
}
