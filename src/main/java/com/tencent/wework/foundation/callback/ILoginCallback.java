/*
 * Login callback; onLogin passes a command, an error code and a sub error code.
 */
package com.tencent.wework.foundation.callback;

public interface ILoginCallback {
    void onLogin(int cmd, int errorCode, int subErrorCode);
}
