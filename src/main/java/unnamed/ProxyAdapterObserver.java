/*
 * Forwards change notifications from a source adapter to a destination adapter, adding an offset
 * to every position. The offset comes from the PositionMapper and is fetched again on each
 * notification. It therefore reflects the destination's current prefix, such as a header count.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class ProxyAdapterObserver<SrcAdatper extends RecyclerView.Adapter, DestAdapter extends RecyclerView.Adapter>
    extends RecyclerView.AdapterDataObserver
{
  final SrcAdatper srcAdapter;
  final DestAdapter destAdapter;
  final PositionMapper<SrcAdatper, DestAdapter> positionMapper;
  
  public ProxyAdapterObserver(SrcAdatper src, DestAdapter dest, PositionMapper<SrcAdatper, DestAdapter> mapper)
  {
    this.srcAdapter = src;
    this.destAdapter = dest;
    this.positionMapper = mapper;
  }
  
  private int getAdapterPosition()
  {
    return this.positionMapper.map(this.srcAdapter, this.destAdapter);
  }
  
  public void onChanged()
  {
    // A full refresh needs no offset.
    destAdapter.notifyDataSetChanged();
  }
  
  public void onItemRangeChanged(int positionStart, int itemCount)
  {
    destAdapter.notifyItemRangeChanged(positionStart + getAdapterPosition(), itemCount);
  }
  
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
  {
    // Forwarded like the plain change, without the payload.
    destAdapter.notifyItemRangeChanged(positionStart + getAdapterPosition(), itemCount);
  }
  
  public void onItemRangeInserted(int positionStart, int itemCount)
  {
    // Example: with an offset of 2, three items inserted at 0 become an insert of three at 2.
    destAdapter.notifyItemRangeInserted(positionStart + getAdapterPosition(), itemCount);
  }
  
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
  {
    int offset = getAdapterPosition();
    // Both ends of the move shift by the same offset.
    destAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
  }
  
  public void onItemRangeRemoved(int positionStart, int itemCount)
  {
    destAdapter.notifyItemRangeRemoved(positionStart + getAdapterPosition(), itemCount);
  }
  
  public abstract interface PositionMapper<SrcAdatper extends RecyclerView.Adapter, DestAdapter extends RecyclerView.Adapter>
  {
    public abstract int map(SrcAdatper src, DestAdapter dest);
  }
}
