package com.tencent.wework.common.web.base;

/**
 * Stops a piece of web processing with an error code, which the guard that ran it keeps.
 */
public class ProcessingInterruptedException extends RuntimeException {

    /**
     * Boxed, but the only constructor sets it from an int, so it is never null.
     */
    public final Integer errcode;

    public ProcessingInterruptedException(int errcode, Throwable cause) {
        super("processing interrupted: " + errcode, cause);
        this.errcode = errcode;
    }
}
