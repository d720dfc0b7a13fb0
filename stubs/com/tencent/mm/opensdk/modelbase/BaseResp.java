package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the messenger open SDK's answer to a request: its error codes.
 */
public abstract class BaseResp {

    /** The error codes of an answer. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
