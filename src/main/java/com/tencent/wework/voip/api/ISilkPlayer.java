package com.tencent.wework.voip.api;

import com.tencent.wecomponent.MK;

import unnamed.VoicePlayCallback;

/**
 * The voice message player: one file at a time, which may be paused and resumed.
 */
public interface ISilkPlayer {

    static ISilkPlayer get() {
        return MK.service(ISilkPlayer.class);
    }

    /** Plays the file (on the speaker, or the earpiece); the callback is told its start, end, stop or error. */
    void startPlay(String path, boolean speaker, VoicePlayCallback callback, int fileType);

    /**
     * Pairs with resumePlay. hasStarted stays true throughout the pause.
     */
    void pausePlay();

    void resumePlay();

    /** Stops the playing; with notify the callback is told onStop. */
    void stopPlay(boolean notify, boolean fromUser);

    /** Whether a file is being played (paused or not). */
    boolean hasStarted();

    /**
     * True only while paused. hasStarted is true both while paused and while playing.
     */
    boolean isPause();
}
