package com.tencent.wework.foundation.callback;

/** Told the result of checking a message-encryption captcha: 0 when it matched. */
public interface CaptchaCallback {
    /**
     * A nonzero code means no match, and the check gives no other detail.
     */
    void onResult(int errorCode);
}
