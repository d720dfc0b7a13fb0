/*
 * Callback for a tapped row, given its adapter position and view.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View itemView);
}
