package com.tencent.wework.api.media;

/**
 * Told of a voice file's playing, with its path.
 */
public interface MediaPlayCallbacks {

    /**
     * Each callback gets the file's path, so one listener can follow several files.
     */
    void onStart(String path);

    void onStop(String path);

    void onFail(String path);

    void onComplete(String path);
}
