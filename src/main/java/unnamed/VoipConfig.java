package unnamed;

import android.media.AudioManager;

/**
 * The audio settings of calls and voice playback: which stream a track plays on, by the speaker's
 * state.
 */
public final class VoipConfig {
    /** Whether the speaker was on at the last refresh. */
    public static boolean speakerOn;

    private VoipConfig() {
    }

    /** Takes the speaker's state from the AudioManager. */
    public static void adapterRefreshVoipSetting() {
        speakerOn = AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
    }

    /** The music stream on the speaker, the call stream on the earpiece. */
    public static int getStreamType(boolean speakerOn) {
        return speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    /** The other stream, for a second try when a track did not start on the first. */
    public static int getRetryStreamType(int streamType) {
        return streamType == AudioManager.STREAM_MUSIC ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }
}
