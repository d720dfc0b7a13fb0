/*
 * Callback that passes an error code and the record data as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IToDoRecordListCallback {
    void onResult(int errorCode, byte[] data);
}
