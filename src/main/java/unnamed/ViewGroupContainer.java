/*
 * Overlay target built on ViewGroupBase: add and remove pass views straight to the inherited
 * overlayGroup, and fromGroup casts whatever ViewGroupBase.createFrom returns for a view group.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ViewGroupContainer extends ViewGroupBase implements OverlayTarget {

    ViewGroupContainer(Context context, ViewGroup overlay,
                       View hostView) {
        super(context, overlay, hostView);
    }

    static ViewGroupContainer fromGroup(ViewGroup viewGroup) {
        return (ViewGroupContainer) ViewGroupBase.createFrom(viewGroup);
    }

    @Override
    public void add(View view) {
        overlayGroup.add(view);
    }

    @Override
    public void remove(View view) {
        overlayGroup.remove(view);
    }
}
