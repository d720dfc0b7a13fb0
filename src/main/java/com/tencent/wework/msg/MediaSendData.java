package com.tencent.wework.msg;

import java.io.Serializable;

/** A picked photo or video on its way to be sent; the album hands a list of them back. */
public class MediaSendData implements Serializable {

    /** The picked file's local path. */
    public final String path;

    public MediaSendData(String path) {
        // The path is fixed at construction, and the class is Serializable so lists of these can
        // be handed back.
        this.path = path;
    }
}
