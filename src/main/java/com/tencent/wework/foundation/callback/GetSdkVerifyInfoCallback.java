package com.tencent.wework.foundation.callback;

/** Told the verification info that the encryption SDK needs (error code 0), or the error and null. */
public interface GetSdkVerifyInfoCallback {
    /**
     * verifyInfo is null on an error, so check errorCode before reading it.
     */
    void onResult(int errorCode, String verifyInfo);
}
