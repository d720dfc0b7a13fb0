package com.tencent.wework.foundation.callback;

/**
 * Hears the server's check of a page's JS API signature: the error code (0 when the signature is good), the JS APIs
 * the page may call (or, on an error, the error's text first), the page's cookie and its permission mask.
 */
public interface CheckJSAPICallback {

    /**
     * Check errCode before reading authorizedApis as API names, because on an error the first
     * element is text.
     */
    void onResult(int errCode, String[] authorizedApis, long extraCookie, long permissionMask);
}
