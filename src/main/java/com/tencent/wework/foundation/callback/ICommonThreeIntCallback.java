/*
 * Callback that passes three ints: an error code followed by two values.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonThreeIntCallback {
    void onResult(int errorCode, int value1, int value2);
}
