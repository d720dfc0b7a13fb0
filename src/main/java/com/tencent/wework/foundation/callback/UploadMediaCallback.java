package com.tencent.wework.foundation.callback;

/**
 * Hears a media upload to the server: the error code (0 when uploaded) and the media's id on the server.
 */
public interface UploadMediaCallback {

    /**
     * serverId names the uploaded media on the server once code is 0.
     */
    void onResult(int code, String serverId);
}
