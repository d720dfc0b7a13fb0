package com.tencent.wework.api.model;

/** A message that an app shares into this one; its type tells what it is (1 a file, 5 a picture). */
public class WWMediaMessage extends WWBaseMessage {

    public String appName;

    public int getType() {
        // 0 for a plain media message; subclasses return their own type.
        return 0;
    }
}
