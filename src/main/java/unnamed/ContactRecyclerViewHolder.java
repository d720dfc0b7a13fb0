/*
 * Base holder for ContactRecyclerAdapter rows: subclasses fill the view in bind and call
 * notifyItemClick, which reports the adapter position and root view to the listener the adapter
 * sets on each bind, or does nothing if none is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class ContactRecyclerViewHolder extends RecyclerView.ViewHolder {
    private ContactRecyclerAdapter.OnItemClickListener itemClickListener;

    public ContactRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ContactRecyclerItem item);

    public void setClickListener(ContactRecyclerAdapter.OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    protected void notifyItemClick() {
        if (itemClickListener != null) {
            this.itemClickListener.onItemClick(getAdapterPosition(), itemView);
        }
    }
}
