/*
 * Chooses a ViewGroup helper by API level. On API 18 (JELLY_BEAN_MR2) and above it uses
 * ViewGroupApi18 and OverlayAdapter; below that it uses ViewGroupLegacy and LegacyOverlay.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public class ec {
    public static void setClipChildren(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroupApi18.setClipChildren(viewGroup, z);
        } else {
            ViewGroupLegacy.setClipChildren(viewGroup, z);
        }
    }

    public static OverlayTarget createOverlay(ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new OverlayAdapter(viewGroup);
        }
        return LegacyOverlay.create(viewGroup);
    }
}
