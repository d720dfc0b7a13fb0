/*
 * Callback that passes a success flag and a session key string, with no error code.
 */
package com.tencent.wework.foundation.callback;

public interface IGetApprovalSessionCallback {
    void onResult(boolean success, String sessionKey);
}
