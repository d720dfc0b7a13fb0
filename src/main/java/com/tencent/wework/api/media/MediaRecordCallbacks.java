package com.tencent.wework.api.media;

/**
 * Told of a recording into a file, with its path.
 */
public interface MediaRecordCallbacks {

    /**
     * Every callback names the recording's file, so one listener can follow several recordings.
     */
    void onStart(String path);

    void onFail(String path);

    void onComplete(String path);
}
