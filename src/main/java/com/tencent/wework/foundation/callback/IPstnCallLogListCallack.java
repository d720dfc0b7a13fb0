/*
 * Receives an error code and the entries as an array of CallLog objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.CallLog;

/** Told the phone-call log. */
public interface IPstnCallLogListCallack {
    void onResult(int errorCode, CallLog[] logArray);
}
