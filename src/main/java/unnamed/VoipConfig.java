package unnamed;

import android.media.AudioManager;
import android.media.MediaRecorder;

/**
 * The audio settings of calls and voice playback: which stream a track plays on, by the speaker's
 * state.
 */
public final class VoipConfig {
    /** Whether the speaker was on at the last refresh. */
    public static boolean speakerOn;

    /**
     * The recorder's checks (AudioErrorCodes): J and L the window after the first frame that is checked (ms), K and
     * M the share of zero samples that makes a frame silent and how many silent frames fail the record, S the
     * silent frames that show a missing microphone permission, O and P the same for clipped samples, Q the share of
     * bad buffer reads that is reported, N and R the short reads that fail the record or show a missing permission.
     */
    public static int errorCodeJ = 0;
    /**
     * With J at 0 and L at 3000, the checked window runs from the first frame to 3 s after it.
     */
    public static int errorCodeL = 3000;
    public static int errorCodeK = 2;
    public static int errorCodeM = 50;
    public static int errorCodeS = 25;
    public static int errorCodeO = 4;
    public static int errorCodeP = 50;
    public static int errorCodeQ = 4;
    public static int errorCodeN = 100;
    public static int errorCodeR = 50;

    private VoipConfig() {
    }

    /** Takes the speaker's state from the AudioManager. */
    public static void adapterRefreshVoipSetting() {
        // Only a refresh updates speakerOn; it does not follow later speaker changes by itself.
        speakerOn = AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
    }

    /** The music stream on the speaker, the call stream on the earpiece. */
    public static int getStreamType(boolean speakerOn) {
        // The parameter shadows the field, so callers pass the state they want, not necessarily
        // the stored one.
        return speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    /** The microphone source of a recording: the voice-communication one for calls (echo cancelled). */
    public static int getStreamMode(boolean voip, boolean speakerOn) {
        // speakerOn is not used here: the source depends only on whether the recording is for a
        // call.
        return voip ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
    }

    /** The audio mode to record in: in communication while a call is going on, else normal. */
    public static int getRecordMode() {
        // Asks the call service each time, so the mode follows a call that starts or ends between
        // recordings.
        return VoipChecker.isVoipActive() ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL;
    }

    /** The other stream, for a second try when a track did not start on the first. */
    public static int getRetryStreamType(int streamType) {
        // Any stream other than music maps to music, so two retries from a third stream give
        // music, then the call stream.
        return streamType == AudioManager.STREAM_MUSIC ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }
}
