package com.tencent.wework.foundation.callback;

/**
 * A failed server request (CGI): its error code and message.
 */
public class CgiError {

    /**
     * Both fields are final, so an error cannot change once it is made.
     */
    public final int errCode;
    public final String errMsg;

    public CgiError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        // Example: code 1 and message "x" print as CgiError{1, x}, and a null message prints as
        // null.
        return "CgiError{" + errCode + ", " + errMsg + "}";
    }
}
