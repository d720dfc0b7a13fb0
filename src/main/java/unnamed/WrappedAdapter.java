/*
 * A RecyclerView adapter that passes counting, typing, creating and binding to another adapter. It
 * mirrors that adapter's change notifications through a ProxyAdapterObserver offset by
 * getPrefixCount. Subclasses reserve leading positions by overriding getPrefixCount and the
 * wrapped hooks.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class WrappedAdapter<VH extends WrappedViewHolder> extends RecyclerView.Adapter<VH>
{
  private final RecyclerView.Adapter<VH> wrapped;
  
  public WrappedAdapter(RecyclerView.Adapter<VH> wrapped)
  {
    this.wrapped = wrapped;
    // The mapper calls getPrefixCount only at notification time, so a subclass's fields are ready
    // even though registration happens during construction.
    this.wrapped.registerAdapterDataObserver(new ProxyAdapterObserver<RecyclerView.Adapter, WrappedAdapter>(wrapped, this, new ProxyAdapterObserver.PositionMapper<RecyclerView.Adapter, WrappedAdapter>()
        {
          public int map(RecyclerView.Adapter srcAdapter, WrappedAdapter destAdapter)
          {
            return getPrefixCount(srcAdapter);
          }
        }));
  }
  
  protected int getPrefixCount(RecyclerView.Adapter<VH> wrapped)
  {
    return 0;
  }
  
  protected int getWrappedPosition(VH holder)
  {
    int position = holder.getAdapterPosition();
    // Example: with a prefix of 2, position 5 maps to 3; NO_POSITION passes through unchanged.
    return position == RecyclerView.NO_POSITION ? position : position - getPrefixCount(wrapped);
  }
  
  public void bindWrappedViewHolder(VH holder, int position)
  {
    // Records the owner so that getOwnerPosition can map back to wrapped positions.
    holder.owner = this;
    this.wrapped.onBindViewHolder(holder, position);
  }
  
  public VH createWrappedViewHolder(ViewGroup parent, int type)
  {
    return wrapped.onCreateViewHolder(parent, type);
  }
  
  public int getItemCount()
  {
    return wrapped.getItemCount();
  }
  
  public int getItemViewType(int position)
  {
    return wrapped.getItemViewType(position);
  }
  
  @Override
  public void onBindViewHolder(VH holder, int position)
  {
    bindWrappedViewHolder(holder, position);
  }
  
  @Override
  public VH onCreateViewHolder(ViewGroup parent, int type)
  {
    return createWrappedViewHolder(parent, type);
  }
}
