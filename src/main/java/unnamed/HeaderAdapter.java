/*
 * Places a list of header views in front of the rows of a wrapped adapter. Positions below the
 * header count get type -1 and are bound through the subclass's bindHeaderView. Higher positions
 * are shifted down by that count and passed to the wrapped adapter. getPrefixCount feeds the same
 * count to the observer that shifts the wrapped adapter's change notifications.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public abstract class HeaderAdapter<VH extends WrappedViewHolder> extends WrappedAdapter<VH>
{
  private LinkedList<View> headerViews = new LinkedList<>();
  
  public HeaderAdapter(RecyclerView.Adapter<VH> wrapped)
  {
    super(wrapped);
  }
  
  protected int getPrefixCount(RecyclerView.Adapter<VH> wrapped)
  {
    return headerViews.size();
  }
  
  protected int getWrappedPosition(WrappedViewHolder holder)
  {
    int position = holder.getAdapterPosition();
    int headerCount = headerViews.size();
    // Header positions, and NO_POSITION (-1), come back unchanged.
    if (position < headerCount) {
      return position;
    }
    // Example: with 2 headers, adapter position 5 is wrapped position 3.
    return position - headerCount;
  }
  
  public final void bindWrappedViewHolder(VH holder, int position)
  {
    if (getItemViewType(position) == -1)
    {
      bindHeaderView(holder, headerViews.get(position));
    }
    else
    {
      super.bindWrappedViewHolder(holder, position - headerViews.size());
    }
  }
  
  protected abstract void bindHeaderView(VH holder, View view);
  
  public void addHeaderView(View view)
  {
    headerViews.add(view);
    // Does a full refresh, since every content row moves down by one.
    notifyDataSetChanged();
  }
  
  public final VH createWrappedViewHolder(ViewGroup parent, int type)
  {
    if (type == -1)
    {
      VH holder = createHeaderHolder(parent);
      // Header holders get their owner here, because they never pass through the base bind.
      holder.owner = this;
      return holder;
    }
    return super.createWrappedViewHolder(parent, type);
  }
  
  public int getHeaderCount()
  {
    return headerViews.size();
  }
  
  public int getItemCount()
  {
    return headerViews.size() + super.getItemCount();
  }
  
  public int getItemViewType(int position)
  {
    // Type -1 marks headers, so the wrapped adapter must not return -1 for its own rows.
    return (position < headerViews.size()) ? -1 : super.getItemViewType(position - headerViews.size());
  }
  
  protected abstract VH createHeaderHolder(ViewGroup parent);
}
