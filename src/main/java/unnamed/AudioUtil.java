/*
 * Pauses and resumes other apps' music by requesting and abandoning transient audio focus on the
 * music stream through the system AudioManager. Both calls use the same listener, which only logs
 * focus changes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

public class AudioUtil {
    private static Context getContext(){
        return AppContext2.context;
    }
    public AudioUtil() {
    }

    /**
     * One shared instance, because abandonAudioFocus matches on the listener passed to
     * requestAudioFocus.
     */
    private static OnAudioFocusChangeListener audioFocusListener = new OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            Logger3.t("AudioUtil",new Object[]{"focusChange:",Integer.valueOf(focusChange)});
        }
    };

    /**
     * Transient focus asks other players to pause for a short time. A refusal or an exception is
     * only logged.
     */
    public static void pauseMusic() {
        Logger3.d("AudioUtil",new Object[]{"pauseMusic"});

        try {
            if(((AudioManager)getContext().getSystemService("audio")).requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger3.d("AudioUtil",new Object[]{"request audio focus ok!"});
            } else {
                Logger3.t("AudioUtil",new Object[]{"request audio focus error!"});
            }
        } catch (Throwable t) {
            Logger3.t("AudioUtil",new Object[]{"pauseMusic: ", t});
        }

    }

    /**
     * Abandons the focus taken by pauseMusic so that other players may resume. A failure is only
     * logged.
     */
    public static void resumeMusic() {
        try {

            Logger3.d("AudioUtil",new Object[]{"resumeMusic"});
            if(((AudioManager)getContext().getSystemService("audio")).abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger3.d("AudioUtil",new Object[]{"abandon audio focus ok!"});
            } else {
                Logger3.t("AudioUtil",new Object[]{"abandon audio focus error!"});
            }
        } catch (Throwable t) {
            Logger3.t("AudioUtil",new Object[]{"resumeMusic: ", t});
        }

    }
}
