/*
 * Callback that passes an error code, one int value and a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IQueryAttendanceManageInfoCallBack {
    void onResult(int errorCode, int value, byte[] data);
}
