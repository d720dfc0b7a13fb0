/*
 * Base row holder for contact lists. Subclasses fill the row in bind and call notifyItemClick to
 * pass a tap to the listener set by setClickListener, with the holder's current adapter position
 * and root view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.contact.api.IContactItem;

public abstract class ContactItemViewHolder2 extends RecyclerView.ViewHolder {

    private OnItemClickListener clickListener;

    public ContactItemViewHolder2(View itemView) {
        super(itemView);
    }

    public void setClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    public abstract void bind(IContactItem item);

    protected void notifyItemClick() {
        // Without a listener the tap is dropped.
        if (clickListener != null) {
            clickListener.onItemClick(getAdapterPosition(), itemView);
        }
    }

}
