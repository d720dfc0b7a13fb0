package unnamed;

import android.os.Build;

/** Which Android release the device runs. */
public class SdkVersions {
    public static boolean isHoneycombOrLater() {
        // HONEYCOMB is API level 11, so this is true on 11 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
