package com.tencent.wework.foundation.callback;

/** Told whether the message-encryption captcha was sent (error code 0) and the server's tip, if any. */
public interface SendCaptchaCallback {
    /**
     * sent is reported apart from the error code, so callers read both.
     */
    void onResult(int errorCode, boolean sent, String tip);
}
