/*
 * Callback that passes an error code, an int range number and a JSON string.
 */
package com.tencent.wework.foundation.callback;

public interface IJournalStatRangeInfoCallBack {
    void onResult(int errorCode, int rangeNo, String json);
}
