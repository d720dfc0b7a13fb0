package com.tencent.wework.common.utils;

/** A failed cast that the app reports instead of throwing. */
public class SafeClassCastException extends ClassCastException {

    /**
     * As a ClassCastException subclass, it is still caught by existing catch blocks for that type.
     */
    public SafeClassCastException(String message) {
        super(message);
    }
}
