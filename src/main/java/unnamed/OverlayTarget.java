package unnamed;

import android.view.View;

/**
 * Adds view add and remove operations to DrawableCollection.
 */
public interface OverlayTarget extends DrawableCollection {

    void add(View view);

    void remove(View view);
}
