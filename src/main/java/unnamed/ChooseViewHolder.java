/*
 * Base RecyclerView holder whose subclasses bind a SelectableItem into itemView. They call
 * notifyItemClick, which passes the holder's current adapter position and view to the listener, if
 * one is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class ChooseViewHolder extends RecyclerView.ViewHolder {
    private ChooseListView.ListItemClickListener itemClickListener;

    public ChooseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(SelectableItem selectableItem);

    protected void notifyItemClick() {
        ChooseListView.ListItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed or is awaiting layout.
            listener.onItemClick(getAdapterPosition(), itemView);
        }
    }

    public void setItemClickListener(ChooseListView.ListItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
