/*
 * Holds an ordered list of cells for a RecyclerView, where each cell gives its view type, creates
 * and binds its own view holder, and compares itself with other cells. Mutations notify the view
 * at once unless a snapshot is open. snapshot copies the list and turns notifications off, the
 * list is then changed freely, and endChange runs DiffUtil between that copy and the current list
 * and sends the resulting updates. Before binding, each cell is handed this adapter and the
 * recycler view, so cells can find their neighbours.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class Adapter<C extends Cell<? extends Object>> extends RecyclerView.Adapter<BaseViewHolder>
{
	/**
	 * Live list of cells. getItems returns this same list, so edits made through it skip every
	 * notification.
	 */
	private List<C> items = new ArrayList<>();

	/**
	 * Set from the parent in createHolder and cleared in onDestroyView; passed to each cell when
	 * it is bound.
	 */
	private RecyclerView recyclerView;
	private Refreshable listener;

	/**
	 * While true, the mutation methods skip their notify calls. snapshot sets it and endChange
	 * clears it.
	 */
	private AtomicBoolean notifySuppressed = new AtomicBoolean(false);

	/**
	 * Copy taken by snapshot, used as the old side of the diff in endChange and emptied
	 * afterwards.
	 */
	private ArrayList<C> snapshotList = new ArrayList<>();
	/**
	 * Copy of the list at endChange time, used as the new side of the diff and also emptied
	 * afterwards.
	 */
	private ArrayList<C> pendingList = new ArrayList<>();

	/**
	 * Returns the position of the first cell with a matching type, or -1. createHolder uses that
	 * cell as the factory for every holder of the type.
	 */
	private int indexOfType(int type)
	{
		int count = getItemCount();
		for (int i = 0; i < count; ++i)
		{
			Cell<?> cell = getItem(i);
			if (cell == null)
			{
				Intrinsics.throwNpe();
			}
			if (cell.getType() == type)
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Null cells are ignored. The index must be between 0 and size, or List.add throws.
	 */
	public final void insert(int index, C cell)
	{
		if (cell == null) { return; }
		this.items.add(index, cell);

		if (!this.notifySuppressed.get())
		{
			notifyItemInserted(index);
		}
	}

	/**
	 * With simpleDiff, the replacement is wrapped in snapshot and endChange so DiffUtil decides
	 * whether to report a change. Without it, nothing is notified.
	 */
	public final void set(int index, C cell, boolean simpleDiff)
	{
		Intrinsics.checkParameterIsNotNull(cell, "cell");
		if (simpleDiff)
		{
			snapshot();
		}
		this.items.set(index, cell);
		if (simpleDiff)
		{
			endChange(true, false);
		}
	}

	public final void insertAll(int index, Collection<? extends C> array)
	{
		if (array == null) { return; }
		// A negative index returns without a change; an index past the size still throws from
		// addAll.
		if (index < 0) { return; }

		this.items.addAll(index, array);

		if (!this.notifySuppressed.get())
		{
			// The range comes from the collection's size, e.g. inserting 3 cells at 2 notifies
			// positions 2 to 4.
			notifyItemRangeInserted(index, array.size());
		}
	}

	public final void add(C cell)
	{
		if (cell == null) { return; }

		// The size before the add is the new cell's position, e.g. 4 cells already present gives
		// position 4.
		int count = getItemCount();

		this.items.add(cell);

		if (!this.notifySuppressed.get())
		{
			int index = count;
			if (count == 0) { index = 0; }

			notifyItemInserted(index);
		}
	}

	public void recycleHolder(BaseViewHolder holder)
	{
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		super.onViewRecycled(holder);
		holder.onViewRecycled();
	}

	/**
	 * Full bind: the cell gets this adapter and the recycler view first, then binds with null
	 * payloads.
	 */
	public void bindHolder(BaseViewHolder holder, int position)
	{
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		C cell = getItem(position);
		if (cell == null) { return; }

		cell.setAdapter(this);
		cell.setRecyclerView(this.recyclerView);

		cell.bindViewHolder(holder, null);
	}

	/**
	 * Partial bind: passes DiffUtil payloads, such as those from getChangePayload, through to the
	 * cell.
	 */
	public void bindHolder(BaseViewHolder holder, int position, List<Object> payloads)
	{
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		Intrinsics.checkParameterIsNotNull(payloads, "payloads");

		C cell = getItem(position);
		if (cell == null) { return; }

		cell.setAdapter(this);
		cell.setRecyclerView(this.recyclerView);

		cell.bindViewHolder(holder, payloads);
	}

	public final void setListener(Refreshable arg)
	{
		this.listener = arg;
	}

	public final List<C> getItems()
	{
		return this.items;
	}

	protected final AtomicBoolean getNotifySuppressed()
	{
		return this.notifySuppressed;
	}

	/**
	 * Only the first call takes a copy while notifications are off, so nested snapshots keep the
	 * oldest state as the diff base.
	 */
	public final void snapshot()
	{
		if (!this.notifySuppressed.get())
		{
			this.snapshotList = new ArrayList<>(this.items);
			this.notifySuppressed.set(true);
		}
	}

	public final void addAll(Collection<? extends C> array)
	{
		Intrinsics.checkParameterIsNotNull(array, "array");
		insertAll(getItemCount(), array);
	}

	public final void removeItem(C item)
	{
		Intrinsics.checkParameterIsNotNull(item, "item");
		// remove returns without a change for any index outside 0 to size-1.
		int index = indexOf(item);
		remove(index);
	}

	public final void clear()
	{
		// The size is read before clearing so the notified range covers every former cell.
		int count = this.items.size();
		this.items.clear();

		if (!this.notifySuppressed.get())
		{
			notifyItemRangeRemoved(0, count);
		}
	}

	/**
	 * Clamps begin to 0 and end to the last position, then removes both ends inclusive. E.g. with
	 * 5 cells, removeRange(-2, 10) removes positions 0 to 4 and notifies a range of 5; begin
	 * greater than end does nothing.
	 */
	public final void removeRange(int begin, int end)
	{
		if (begin > end) { return; }

		int positionStart = 0;

		if (begin >= 0) { positionStart = begin; }

		int positionEnd = getItemCount() - 1;

		if (end <= positionEnd) { positionEnd = end; }

		// Removing from the high end keeps the lower indices valid during the loop.
		for (int i = positionEnd; i >= positionStart; --i)
		{
			this.items.remove(i);
		}

		if (!this.notifySuppressed.get())
		{
			notifyItemRangeRemoved(positionStart, positionEnd - positionStart + 1);
		}
	}

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		C cell = getItem(position);
		if (cell != null) { return cell.getType(); }
		// Out-of-range positions have no cell and fail here instead of returning a type.
		throw new IllegalArgumentException("position:" + position);
	}

	public final int indexOf(Cell<? extends Object> item)
	{
		Intrinsics.checkParameterIsNotNull(item, "item");
		return CollectionExtKt.indexOf(this.items, item);
	}

	/**
	 * Replaces the whole list. The listener is refreshed after every call, with or without the
	 * diff.
	 */
	public final void setItems(List<? extends C> list, boolean simpleDiff)
	{
		Intrinsics.checkParameterIsNotNull(list, "list");

		if (simpleDiff)
		{
			snapshot();
		}

		this.items.clear();
		this.items.addAll(list);

		if (simpleDiff)
		{
			endChange(true, false);
		}

		Refreshable refreshable = this.listener;
		if (refreshable == null) { return; }

		refreshable.refresh();
	}

	public BaseViewHolder createHolder(ViewGroup parent, int type)
	{
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		// The parent is the RecyclerView itself, so it is cast and kept for later binds.
		this.recyclerView = ((RecyclerView) parent);
		@SuppressWarnings("unchecked")
		Cell<Object> cell = (Cell<Object>) getItem(indexOfType(type));
		if (cell == null)
		{
			Intrinsics.throwNpe();
		}
		return cell.createViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position)
	{
		bindHolder(holder, position);
	}

	public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads)
	{
		bindHolder(holder, position, payloads);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	/**
	 * Tells every cell its view is gone, then drops the view reference.
	 */
	public final void onDestroyView()
	{
		int count = this.items.size();
		for (int i = 0; i < count; ++i)
		{
			C item = this.items.get(i);
			item.onDestroyView();
		}

		this.recyclerView = null;
	}

	@Override
	public void onViewRecycled(BaseViewHolder holder)
	{
		recycleHolder(holder);
	}

	public final void remove(int index)
	{
		if (index < 0 || this.getItemCount() <= index) { return; }
		this.items.remove(index);

		if (!this.notifySuppressed.get())
		{
			notifyItemRemoved(index);
		}
	}

	public final C getItem(int position)
	{
		int count = this.getItemCount();
		// Returns null instead of throwing for positions outside 0 to size-1.
		if (position < 0 || count <= position) { return null; }

		return this.items.get(position);
	}

	/**
	 * Clearing the flag first means later mutations notify again. With detectDiff false nothing is
	 * dispatched, so the caller must notify any changes made during the snapshot.
	 */
	public final void endChange(boolean detectDiff, boolean detectMoves)
	{
		this.notifySuppressed.set(false);

		if (!detectDiff) { return; }

		// Fixed copy for the callbacks to read, because areContentsTheSame writes into items while
		// the diff runs.
		this.pendingList = new ArrayList<>(this.items);

		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback()
		{
			public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
			{
				C tempOld = Adapter.this.snapshotList.get(oldItemPosition);
				Intrinsics.checkExpressionValueIsNotNull(tempOld, "tempOldList[oldItemPosition]");

				C tempNew = Adapter.this.pendingList.get(newItemPosition);
				Intrinsics.checkExpressionValueIsNotNull(tempNew, "tempNewList[newItemPosition]");

				// Two cells match by identity or by the cell's own content check. The old cell is
				// then stored in items at the new position, so matched positions keep the instance
				// already bound.
				boolean isTheSame = ((tempOld == tempNew) || (tempOld.areContentsTheSame(tempNew)));

				// set model to list
				Adapter.this.getItems().set(newItemPosition, tempOld);

				return isTheSame;
			}

			public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
			{
				C tempOld = Adapter.this.snapshotList.get(oldItemPosition);
				Intrinsics.checkExpressionValueIsNotNull(tempOld, "tempOldList[oldItemPosition]");

				C tempNew = Adapter.this.pendingList.get(newItemPosition);
				Intrinsics.checkExpressionValueIsNotNull(tempNew, "tempNewList[newItemPosition]");

				// Cells are the same item by identity or by the cell's own check; only pairs that
				// pass here reach areContentsTheSame.
				return ((tempOld == tempNew) || (tempOld.areItemsTheSame(tempNew)));
			}

			public Object getChangePayload(final int oldItemPosition, int newItemPosition)
			{
				C tempOld = Adapter.this.snapshotList.get(oldItemPosition);
				Intrinsics.checkExpressionValueIsNotNull(tempOld, "tempOldList[oldItemPosition]");

				C tempNew = Adapter.this.pendingList.get(newItemPosition);
				Intrinsics.checkExpressionValueIsNotNull(tempNew, "tempNewList[newItemPosition]");

				// The payload is computed before the data copy below, so the old cell still
				// compares against its previous data.
				Object payload = tempOld.getChangePayload(tempNew);

				// the old cell takes over the new cell's data
				((Cell<Object>) tempOld).setData(tempNew.getData());

				return payload;
			}

			public int getNewListSize()
			{
				return Adapter.this.pendingList.size();
			}

			public int getOldListSize()
			{
				return Adapter.this.snapshotList.size();
			}
		}, detectMoves);

		Intrinsics.checkExpressionValueIsNotNull(diffResult, "DiffUtil.calculateDiff(o\u2026}\n        }, detectMoves)");
		// Updates go to this adapter after its flag is cleared, so the view receives them.
		diffResult.dispatchUpdatesTo(this);

		// Both copies are emptied so the next diff starts from a fresh snapshot.
		this.snapshotList.clear();
		this.pendingList.clear();
	}
}
