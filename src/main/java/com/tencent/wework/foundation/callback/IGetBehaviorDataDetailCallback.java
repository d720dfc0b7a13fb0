/*
 * Callback that passes an error code, raw bytes, and the ints next and total.
 */
package com.tencent.wework.foundation.callback;

public interface IGetBehaviorDataDetailCallback {
    void onResult(int errorCode, byte[] data, int next, int total);
}
