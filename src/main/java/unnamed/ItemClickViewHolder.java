/*
 * Forwards clicks on the whole row view to a listener as the adapter position and the item id, and
 * reads the data bound to the row through AppContext2.getViewData. Setting a null listener also
 * removes the click handler and makes the row unclickable.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemClickViewHolder<T extends ItemData> extends RecyclerView.ViewHolder
  implements View.OnClickListener
{
  private OnItemClickListener mItemClickListener;

  public ItemClickViewHolder(View view)
  {
    super(view);
  }

  public T getBoundItem()
  {
    return (T)AppContext2.getViewData(this.itemView);
  }

  @Override
  public void onClick(View view)
  {
    // Clicks from child views that use this holder as their handler are ignored; only the row view
    // itself is forwarded.
    if ((view == this.itemView) && (this.mItemClickListener != null))
      this.mItemClickListener.onItemClick(getAdapterPosition(), getItemId());
  }

  public void setOnItemClickListener(OnItemClickListener listener)
  {
    this.mItemClickListener = listener;
    View rowView = this.itemView;
    ItemClickViewHolder<T> clickListener;
    if (this.mItemClickListener == null)
      clickListener = null;
    else
      clickListener = this;
    rowView.setOnClickListener(clickListener);
    this.itemView.setClickable(this.mItemClickListener != null);
  }

  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(int position, long id);
  }
}
