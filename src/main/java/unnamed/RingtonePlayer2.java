/*
 * Plays short feedback sounds and vibrations from one process-wide instance: key tones through a
 * lazily built ToneGenerator, sound files through a MediaPlayer with a Ringtone fallback, and
 * vibration pulses. The constructor reads the haptic and ringer settings through refreshSettings.
 * playMediaUri and playRingtone both call stopMedia first, so a new sound cuts off the one before
 * it. Tone calls share mLock, and the tone volume is fixed when the generator is built, so a
 * volume change only takes effect after releaseToneGenerator.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.tencent.pb.adaptation.phone.IssueSettings;

public final class RingtonePlayer2 {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile RingtonePlayer2 instance = null;

    /**
     * Serializes playTone and stopTone on the shared toneGenerator; initToneGenerator and
     * releaseToneGenerator take no lock themselves.
     */
    private static final Object mLock = new Object();

    Context mContext;
    private Vibrator mVibrator;

    // default system sound uris
    public final static String defaultNotificationUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    public final static String defaultRingtoneUri = Settings.System.DEFAULT_RINGTONE_URI.toString();

    // the system ringtone player
    private Ringtone ringtone = null;
    // the media player
    private MediaPlayer mMediaPlayer = null;

    private AudioManager mAudioManager;
    private ToneGenerator toneGenerator;
    /**
     * This holds the system volume and lastStreamVolume1 holds the ring volume seen at the last
     * generator build; a stream only feeds the new tone volume when its level differs from these.
     */
    private int lastStreamVolume = 0;
    private int lastStreamVolume1 = 0;
    /**
     * Last applied tone volume on a 0..80 scale, reused when no stream has changed.
     */
    private int toneVolume = 0;
    private long lastPlayTime = 0;

    private boolean initialized;

    /**
     * True unless the ringer mode is normal, so vibrate mode also counts as silent.
     */
    private boolean silentMode;
    private boolean hapticEnabled;

    /**
     * Built on first use; the constructor reads AppContext2.sContext, so that must be set
     * beforehand.
     */
    public static RingtonePlayer2 getInstance() {
        if (instance == null) {
            synchronized (RingtonePlayer2.class) {
                if (instance == null) {

                    instance = new RingtonePlayer2();

                }
            }

        }
        return instance;
    }

    /**
     * refreshSettings runs before mAudioManager is set, which works because updateSilentMode
     * fetches its own AudioManager.
     */
    private RingtonePlayer2() {
        mContext = AppContext2.sContext;
        refreshSettings();
        mAudioManager = (AudioManager) AppContext2.sContext
                .getSystemService(Context.AUDIO_SERVICE);
        if (null == mVibrator) {
            mVibrator = (Vibrator) mContext
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (!initialized || silentMode) {
            releaseToneGenerator();
        }
    }

    private static long lastVibrateTime = 0;

    /**
     * Either IssueSettings flag or a null pattern reduces the call to a single 15 ms pulse; only a
     * non-null pattern with both flags off plays the pattern, repeating from index repeat (-1
     * plays it once).
     */
    private void vibratePattern(long[] pattern, int repeat) {
        if (null == mVibrator) {
            return;
        }
        if (IssueSettings.useShortVibrate) {
            mVibrator.vibrate(15);
            return;
        }
        if (IssueSettings.forceShortVibrate) {
            mVibrator.vibrate(15);
            return;
        }
        if (null != pattern) {
            mVibrator.vibrate(pattern, repeat);
        } else {
            mVibrator.vibrate(15);
        }
    }

    /**
     * Matches the lowercased manufacturer against three names; these devices get their tone volume
     * lifted toward 80 in initToneGenerator.
     */
    private boolean isVolumeBoostDevice() {
        final String lowercaseManufactuer = AppContext2.getManufaturer().toLowerCase();
        if (lowercaseManufactuer.equals("samsung")
                || lowercaseManufactuer.equals("xiaomi")
                || lowercaseManufactuer.equals("lge")) {
            return true;
        }
        return false;
    }

    /**
     * Builds a generator only when none exists, so the volume is computed once per generator; with
     * isRelease true the old one is dropped first to force a rebuild.
     * IssueSettings.useMaxToneVolume selects the fixed maximum, otherwise a 0..80 level is derived
     * from the system and ring streams.
     */
    private void initToneGenerator(boolean isRelease) {
        boolean release = isRelease;
        if (release) {
            releaseToneGenerator();
        }
        if (toneGenerator == null) {
            try {
                if (IssueSettings.useMaxToneVolume) {
                    toneGenerator = new ToneGenerator(
                            AudioManager.STREAM_SYSTEM,
                            ToneGenerator.MAX_VOLUME);
                } else {

                    int maxVolumeSys = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                    int maxVolumeVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

                    int streamVolumeSys = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    int streamVolumeVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);

                    int maxVolume = 0;
                    int streamVolume = 0;
                    // Only streams whose level changed since the last build contribute, summed
                    // against their summed maxima; for example system at 5 of 7 changed and ring
                    // unchanged gives 5 * 80 / 7 = 57.
                    if (streamVolumeSys != lastStreamVolume) {
                        maxVolume += maxVolumeSys;
                        streamVolume += streamVolumeSys;
                        lastStreamVolume = streamVolumeSys;
                    }
                    if (streamVolumeVoice != lastStreamVolume1) {
                        maxVolume += maxVolumeVoice;
                        streamVolume += streamVolumeVoice;
                        lastStreamVolume1 = streamVolumeVoice;
                    }
                    int toneVolumeSet;
                    // With no changed stream, or changed streams now at zero, the previous tone
                    // volume is kept.
                    if (streamVolume == 0) {
                        toneVolumeSet = toneVolume;
                    } else {
                        toneVolumeSet = (streamVolume * 80)
                                / maxVolume;
                    }
                    // Boost devices get 30/80 of the remaining headroom added when the level
                    // differs from the last one: 57 becomes 57 + 23 * 30 / 80 = 65.
                    if (toneVolumeSet != toneVolume && isVolumeBoostDevice()
                            && toneVolumeSet < 80) {
                        toneVolumeSet = toneVolumeSet + (80 - toneVolumeSet)
                                * 30 / 80;
                    }
                    toneVolume = toneVolumeSet;
                    toneGenerator = new ToneGenerator(
                            AudioManager.STREAM_SYSTEM, toneVolumeSet);
                }
            } catch (RuntimeException e) {
                // A failed ToneGenerator constructor leaves the field null, so playTone skips that
                // call and tries to build again next time.
                toneGenerator = null;
            }
        }
    }

    /**
     * Play the specified sound for the service.
     */
    private void playMediaUri(Uri uri) {
        // A null or empty URI plays nothing; any failure during setup, prepare or start falls back
        // to playRingtone with the same URI.
        if (uri != null) {
            try {
                Logger3.d("playMediaSound", uri);
                // Stop any ringone that is already playing
                stopMedia();

                if (uri.toString().length() > 0) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    mMediaPlayer.setDataSource(mContext, uri);
                    mMediaPlayer.setLooping(false);
                    // Synchronous prepare, so the source is loaded on the calling thread before
                    // start.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            } catch (Exception ex) {
                Logger3.w("playMediaSound", ex);
                // fall back to the system ringtone player
                playRingtone(uri);
            }
        }
    }

    private void playRingtone(Uri uri) {
        if (uri != null) {
            try {
                Logger3.d("playRingone", uri);
                // Stop any ringone that is already playing
                stopMedia();

                // stopMedia above also releases a MediaPlayer left behind by a failed playMediaUri
                // attempt before the Ringtone takes over.
                ringtone = RingtoneManager.getRingtone(mContext, uri);

                if (ringtone != null) {
                    ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
                    ringtone.play();
                }
            } catch (Exception ex) {
                Logger3.w("play", "exception");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Gated only by the system haptic-feedback setting, and always a single 15 ms pulse because it
     * passes a null pattern.
     */
    public void vibrateDefault() {

        if (!hapticEnabled) {
            return;
        }

        vibratePattern(null, -1);
    }

    /**
     * Throwables from stop or release are logged and swallowed, so callers never see a failure
     * here.
     */
    public void stopMedia() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (ringtone != null) {
                ringtone.stop();
                ringtone = null;
            }
        } catch (Throwable ex) {
            Logger3.w("log", ex);
        }
    }

    public void updateSilentMode() {
        silentMode = true;
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            silentMode = false;
        }
    }

    /**
     * The setting counts as on only when it reads exactly 1; if the read throws, hapticEnabled
     * keeps its previous value.
     */
    public void updateHapticSetting() {

        try {
            int state = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);

            hapticEnabled = state == 1;
        } catch (Exception ex) {
            // ignore
        }
    }

    public void refreshSettings() {
        updateHapticSetting();
        updateSilentMode();
    }


    public void releaseToneGenerator() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /**
     * Builds a generator on first use and stops any running tone, then either starts and at once
     * stops the new tone when IssueSettings.stopToneImmediately is set, or starts it with duration
     * -1 so it plays until stopTone.
     */
    public void playTone(int tone) {
        synchronized (mLock) {
            if (toneGenerator == null) {
                boolean isRelease = false;
                initToneGenerator(isRelease);
            }
            if (toneGenerator != null) {
                toneGenerator.stopTone();
                if (IssueSettings.stopToneImmediately) {
                    toneGenerator.startTone(tone);
                    toneGenerator.stopTone();
                } else {
                    toneGenerator.startTone(tone, -1);
                }
            }
        }
    }

    public void playSoundUri(String fileUri) {
        if (fileUri != null) {
            playMediaUri(Uri.parse(fileUri));
        }
    }

    public void stopTone() {
        synchronized (mLock) {
            if (toneGenerator != null) {
                toneGenerator.stopTone();
            }
        }
    }

    /**
     * Vibrates for mills milliseconds without checking hapticEnabled or the IssueSettings flags.
     */
    public void vibrate(long mills) {
        mVibrator.vibrate(mills);
    }
}
