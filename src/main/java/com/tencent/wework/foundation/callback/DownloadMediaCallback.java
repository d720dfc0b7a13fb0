package com.tencent.wework.foundation.callback;

/**
 * Hears a media download from the server: the error code (0 when downloaded) and the serialized answer.
 */
public interface DownloadMediaCallback extends ICommonResultDataCallback {
}
