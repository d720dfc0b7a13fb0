/*
 * View holder that caches child views by id, so a lookup searches the item view only until it
 * finds the view. It also carries an optional recycle listener that Adapter.recycleHolder
 * triggers.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class BaseViewHolder extends RecyclerView.ViewHolder
{
	@SuppressWarnings("SpellCheckingInspection")
	private final SparseArray<View> viewCache;

	private DiffableItem recycleListener;

	public BaseViewHolder(View itemView)
	{
		super(itemView);
		Intrinsics.checkParameterIsNotNull(itemView, "itemView");
		this.viewCache = new SparseArray<>();
	}

	public final void setRecycleListener(DiffableItem recycleListener)
	{
		this.recycleListener = recycleListener;
	}

	/**
	 * A cached null counts as a miss, so missing ids are searched again. The cast to T is
	 * unchecked, so a wrong type fails where the caller uses the result.
	 */
	public final <T extends View> T getView(int id)
	{
		View view = this.viewCache.get(id);

		if (!(view instanceof View)) { view = null; }

		if (view == null)
		{
			View cView = this.itemView.findViewById(id);
			this.viewCache.put(id, cView);

			Intrinsics.checkExpressionValueIsNotNull(cView, "run {\n            val vi\u2026return@run view\n        }");
			view = cView;
		}

		@SuppressWarnings("unchecked")
		T cView = (T) view;

		return cView;
	}

	/**
	 * Fires the listener once and clears it, so a later bind must set it again.
	 */
	public final void onViewRecycled()
	{
		if (this.recycleListener != null) { this.recycleListener.onViewRecycled(); }
		this.recycleListener = null;
	}
}
