package com.tencent.wework.api.media;

/**
 * The media service's voice recorder.
 */
public interface MediaRecorder {

    /** Stops the recording (its callbacks told onComplete); true when it was stopped. */
    boolean stopRecord();

    /** Stops the recording when it is of the path; false for another path or none. */
    boolean stopRecordFor(String path);
}
