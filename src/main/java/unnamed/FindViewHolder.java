package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class FindViewHolder extends RecyclerView.ViewHolder
{
  private SparseArray<View> mViewCache = new SparseArray();

  public FindViewHolder(View paramView)
  {
    super(paramView);
  }

  /**
   * Caches each view found. An id that is not found is stored as null, so it is looked up again on
   * the next call.
   */
  public <T extends View> T findView(int paramInt)
  {
    View localView = (View)this.mViewCache.get(paramInt);
    if (localView == null)
    {
      localView = this.itemView.findViewById(paramInt);
      this.mViewCache.put(paramInt, localView);
    }
    return (T)localView;
  }
}
