/*
 * ItemViewHolder's click callbacks with the adapter list item; the long-click boolean becomes its
 * listener result.
 */
package unnamed;

import android.view.View;

public interface OnItemClickWithDataListener {
    public abstract void onItemClick(int position, int viewType, View v, View itemView, ItemViewHolder vh, ListItem2<?> item);

    public abstract boolean onItemLongClick(int position, int viewType, View v, View itemView, ItemViewHolder vh, ListItem2<?> item);
}
