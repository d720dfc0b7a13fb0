/*
 * Exposes a view group's overlay through OverlayTarget. Each add and remove of a drawable or view
 * is passed to the ViewGroupOverlay, which is fetched once at construction. Overlay content is
 * drawn above the group's children.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class OverlayAdapter implements OverlayTarget {
    private final ViewGroupOverlay mOverlay;

    OverlayAdapter(ViewGroup viewGroup) {
        this.mOverlay = viewGroup.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        this.mOverlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        this.mOverlay.remove(drawable);
    }

    @Override
    public void add(View view) {
        this.mOverlay.add(view);
    }

    @Override
    public void remove(View view) {
        this.mOverlay.remove(view);
    }
}
