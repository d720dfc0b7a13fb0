package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the messenger open SDK's answer to a request: its error codes.
 */
public abstract class BaseResp {

    /** The error codes of an answer. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
}
