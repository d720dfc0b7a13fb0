package com.tencent.wework.common.views.codeview;

/** The language a CodeView reads code as; the app has no highlighter, so it reads every code alike. */
public enum Language {
    /**
     * This is the CodeView default; only the listener's onLanguageChanged receives it.
     */
    AUTO
}
