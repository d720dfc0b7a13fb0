package unnamed;

import android.content.Context;

/**
 * Loads a native library: one that SoLoadDelayUtil manages from the file it downloaded, once that
 * file is there whole, any other from the app's own libraries.
 */
public class SoLoader {
    public static void loadLibrary(String soName, Context context) {
        // A managed library whose downloaded file is not there yet still loads by name from the
        // app's own libraries.
        if (SoLoadDelayUtil.isContainBySoName(soName) && SoLoadDelayUtil.isExistSo(soName)) {
            // System.load takes a full file path, not a bare library name.
            System.load(SoLoadDelayUtil.getLocalSoPath(soName));
        } else {
            System.loadLibrary(soName);
        }
    }
}
