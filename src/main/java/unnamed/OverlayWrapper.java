/*
 * Adapts a view's ViewOverlay to the DrawableCollection interface, so drawables can be added to
 * and removed from that view's overlay.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class OverlayWrapper implements DrawableCollection {

  private final ViewOverlay overlay;

  OverlayWrapper(View parent) {
    this.overlay = parent.getOverlay();
  }

  @Override
  public void add(Drawable drawable) {
    overlay.add(drawable);
  }

  @Override
  public void remove(Drawable drawable) {
    overlay.remove(drawable);
  }
}
