/*
 * A ViewHolder that reports its position in wrapped terms through its owning adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrappedViewHolder extends RecyclerView.ViewHolder
{
  WrappedAdapter owner;
  
  public WrappedViewHolder(View itemView)
  {
    super(itemView);
  }
  
  public final int getOwnerPosition()
  {
    // Without an owner, the plain adapter position is returned.
    if (owner == null) {
      return getAdapterPosition();
    }
    return owner.getWrappedPosition(this);
  }
}
