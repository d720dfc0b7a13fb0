package com.tencent.wework.common.views.menu;

/**
 * Reported to a menu action's callback when a parameter that the action needs (such as its activity) is missing.
 */
public class RequiredParameterException extends IllegalArgumentException {

    /**
     * It is unchecked, being an IllegalArgumentException, so callers need no throws clause.
     */
    public RequiredParameterException(String message) {
        super(message);
    }
}
