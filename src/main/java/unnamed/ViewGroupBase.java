/*
 * Forwards drawables to the host group's ViewGroupOverlay, which draws them above the group's
 * children; createFrom builds a ViewGroupContainer over the group itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * Views and drawables added here are drawn over a view group, through the group's overlay.
 */
class ViewGroupBase implements DrawableCollection {

    protected final ViewGroupOverlay overlayGroup;

    /**
     * Only the overlay of the overlay argument is kept; createFrom passes the same group as both
     * views.
     */
    ViewGroupBase(Context context, ViewGroup overlay, View hostView) {
        overlayGroup = overlay.getOverlay();
    }

    static ViewGroupBase createFrom(ViewGroup viewGroup) {
        return new ViewGroupContainer(viewGroup.getContext(), viewGroup, viewGroup);
    }

    @Override
    public void add(Drawable drawable) {
        overlayGroup.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlayGroup.remove(drawable);
    }
}
