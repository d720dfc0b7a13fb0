/*
 * Caches each findViewById result by id in a SparseArray, so later lookups on the same row skip
 * the view tree search; the result is cast unchecked to the caller's type.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class FindViewHolder extends RecyclerView.ViewHolder
{
  private SparseArray<View> mViewCache = new SparseArray();

  public FindViewHolder(View itemView)
  {
    super(itemView);
  }

  public <T extends View> T findView(int id)
  {
    View view = this.mViewCache.get(id);
    if (view == null)
    {
      view = this.itemView.findViewById(id);
      this.mViewCache.put(id, view);
    }
    return (T)view;
  }
}
