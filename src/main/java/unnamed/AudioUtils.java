package unnamed;

import android.os.Build.VERSION;

public class AudioUtils {
    public static int getSdkInt() {
        return VERSION.SDK_INT;
    }

    /**
     * API 11 is Honeycomb.
     */
    public static boolean isHoneycombOrLater() {
        if (AudioUtils.getSdkInt() >= 11) {
            return true;
        }
        return false;
    }

    /**
     * Returns 7 on API 11 and later, otherwise 1.
     */
    public static int getDefaultAudioSource() {
        if (AudioUtils.isHoneycombOrLater()) {
            return 7;//VOICE_COMMUNICATION
        }
        return 1; //MIC
    }
}
