/*
 * Listener told when a view's item moves from one position to another.
 */
package unnamed;

import android.view.View;

public interface ItemMoveListener {
    void onItemMove(View view, int fromPosition, int toPosition);
}
