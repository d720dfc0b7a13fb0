package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's console message: the text a page logged.
 */
public interface ConsoleMessage {

    String message();
}
