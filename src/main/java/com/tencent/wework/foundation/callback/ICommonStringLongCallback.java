/*
 * Callback that passes an error code, a text string and one long value.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonStringLongCallback {
    void onResult(int errorCode, String text, long value);
}
