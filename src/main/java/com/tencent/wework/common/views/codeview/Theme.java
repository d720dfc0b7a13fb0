package com.tencent.wework.common.views.codeview;

/** The colours a CodeView shows code in; the app has one: plain text on the view's own background. */
public enum Theme {
    /**
     * This is the only theme; CodeView.setTheme accepts it and changes nothing.
     */
    XCODE
}
