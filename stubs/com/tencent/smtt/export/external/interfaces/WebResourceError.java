package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's resource error: its code and description.
 */
public abstract class WebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
