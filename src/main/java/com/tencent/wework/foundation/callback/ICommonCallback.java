/*
 * Callback, named call, that passes an error code, two longs and bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonCallback {
    void call(int errorCode, long arg1, long arg2, byte[] data);
}
