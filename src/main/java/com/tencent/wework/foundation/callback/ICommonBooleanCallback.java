/*
 * Callback with a single boolean result and no error code.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonBooleanCallback {
    void onResult(boolean result);
}
