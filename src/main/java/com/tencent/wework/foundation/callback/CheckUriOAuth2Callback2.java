package com.tencent.wework.foundation.callback;

/**
 * Hears the server's check of a page's authorization (OAuth) url: the result code (0 when checked) and the
 * serialized answer (a WwOpenapi.CheckOAuthRsp).
 */
public interface CheckUriOAuth2Callback2 {

    /**
     * Check result before parsing data as the answer.
     */
    void onResult(int result, byte[] data);
}
