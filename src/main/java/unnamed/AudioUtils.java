/*
 * Chooses the microphone source for MediaRecorder by platform level. getDefaultAudioSource asks
 * isHoneycombOrLater, which compares the SDK_INT from getSdkInt with 11.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Build.VERSION;

public class AudioUtils {
    public static int getSdkInt() {
        return VERSION.SDK_INT;
    }

    public static boolean isHoneycombOrLater() {
        // The check is inclusive, so API level 11 itself counts as later.
        if (AudioUtils.getSdkInt() >= 11) {
            return true;
        }
        return false;
    }

    /**
     * Returns VOICE_COMMUNICATION on API 11 and later, otherwise MIC.
     */
    public static int getDefaultAudioSource() {
        if (AudioUtils.isHoneycombOrLater()) {
            return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }
        return MediaRecorder.AudioSource.MIC;
    }
}
