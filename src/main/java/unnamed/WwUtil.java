package unnamed;

import android.os.Build;

/**
 * Another name of the application holder: the same context and helpers as {@link AppContext2}.
 */
public class WwUtil extends AppContext2 {

    /**
     * Protected, so only subclasses make one. The helpers are static.
     */
    protected WwUtil() {
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
