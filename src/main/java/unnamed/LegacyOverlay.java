package unnamed;

import android.view.ViewGroup;

/** The overlay of a view group before API 18: a {@link ViewGroupContainer} over it. */
class LegacyOverlay {

    /**
     * Before API 18 the overlay is the group's container itself.
     */
    static OverlayTarget create(ViewGroup viewGroup) {
        return ViewGroupContainer.fromGroup(viewGroup);
    }
}
