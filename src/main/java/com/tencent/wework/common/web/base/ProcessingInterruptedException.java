package com.tencent.wework.common.web.base;

/**
 * Stops a piece of web processing with an error code, which the guard that ran it keeps.
 */
public class ProcessingInterruptedException extends RuntimeException {

    public final Integer errcode;

    public ProcessingInterruptedException(int errcode) {
        super("processing interrupted: " + errcode);
        this.errcode = errcode;
    }
}
