/*
 * Looks up the system AudioManager through the context held in AppContext2, on each call.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * The app's AudioManager.
 */
public final class AudioManagerProvider {

    private AudioManagerProvider() {
    }

    public static AudioManager getAudioManager() {
        return (AudioManager) AppContext2.context.getSystemService(Context.AUDIO_SERVICE);
    }
}
