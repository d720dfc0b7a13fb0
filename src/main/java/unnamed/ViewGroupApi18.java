package unnamed;

import android.view.ViewGroup;

/** View group helpers for API 18 and later. */
class ViewGroupApi18 {

    static void setClipChildren(ViewGroup viewGroup, boolean clip) {
        // Same call as ViewGroupLegacy; the two differ only by name.
        viewGroup.setClipChildren(clip);
    }
}
