/*
 * Callback that passes an error code, two longs, a string and an array of byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonCallback3 {
    void call(int errorCode, long arg1, long arg2, String result, byte[][] data);
}
