package unnamed;

import android.view.ViewGroup;

/** View group helpers before API 18. */
class ViewGroupLegacy {

    static void setClipChildren(ViewGroup viewGroup, boolean clip) {
        viewGroup.setClipChildren(clip);
    }
}
