package com.tencent.wework.common.utils;

/**
 * Thrown by a text-input filter that rejects an edit; reason is the filter's type.
 */
public class InterruptedFilterException extends Exception {
    /**
     * The filter sets this before throwing, so the catcher can tell which filter rejected the
     * edit.
     */
    public int reason;
}
