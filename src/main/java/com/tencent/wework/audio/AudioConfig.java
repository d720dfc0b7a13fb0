package com.tencent.wework.audio;

/**
 * Voice message settings: how a recording is kept and what kind of file a player reads.
 */
public final class AudioConfig {

    /**
     * Holds constants only and is never instantiated.
     */
    private AudioConfig() {
    }

    /** The recorder's file format: Speex-named voice messages, or raw PCM for the media recorder. */
    public enum RECMODE {
        SPEEX, PCM
    }

    /** The kinds of voice files. */
    public static final class VoiceCommonDef {
        /**
         * 1 marks a Speex file; no other file types are defined here.
         */
        public static final int TYPE_FILE_SPX = 1;

        private VoiceCommonDef() {
        }
    }
}
