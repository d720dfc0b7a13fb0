package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of an {@link Adapter}: it holds its data, supplies its view type and holder, and binds
 * the holder. The adapter hands it the adapter and RecyclerView before each bind.
 */
@Keep
public abstract class Cell<T> implements DiffableItem
{
	/**
	 * The row's own data, whatever the holder currently shows.
	 */
	private T data;
	private Adapter<? extends Cell<? extends Object>> adapter;
	private RecyclerView recyclerView;
	private BaseViewHolder viewHolder;

	public Cell(T data)
	{
		this.data = data;
	}

	public final T getData()
	{
		return this.data;
	}

	public final void setData(T data)
	{
		this.data = data;
	}

	/** Cells of one class share a view type unless they override it. */
	public int getType()
	{
		// Derived from the class name, so every instance of one class gets the same type. A
		// subclass that shares its layout with another class must override this.
		return getClass().getName().hashCode();
	}

	public abstract BaseViewHolder createViewHolder(ViewGroup parent);

	protected abstract void onBindViewHolder(BaseViewHolder viewHolder);

	/** Keeps the holder until it is recycled, then binds it. */
	public final void bindViewHolder(BaseViewHolder viewHolder, List<Object> payloads)
	{
		// Stored before binding so onBindViewHolder can reach the holder through getViewHolder.
		// onViewRecycled clears it when the holder is recycled.
		this.viewHolder = viewHolder;
		viewHolder.setRecycleListener(this);
		onBindViewHolder(viewHolder);
	}

	protected final BaseViewHolder inflateLayout(int layoutId, ViewGroup parent)
	{
		// attachToRoot is false because the RecyclerView adds the view itself. Inflating against
		// parent still applies its layout params.
		return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
	}

	public boolean isDataEquals(Object o)
	{
		return Intrinsics.areEqual(this.data, o);
	}

	public boolean areItemsTheSame(Cell<?> other)
	{
		// Needs the same cell class and equal data. DiffUtil asks areContentsTheSame only after
		// this is true.
		return other != null && other.getClass() == getClass() && Intrinsics.areEqual(this.data, other.getData());
	}

	public boolean areContentsTheSame(Cell<?> other)
	{
		return other != null && isDataEquals(other.getData());
	}

	public Object getChangePayload(Cell<?> other)
	{
		return null;
	}

	@Override
	public void onViewRecycled()
	{
		this.viewHolder = null;
	}

	public final void onDestroyView()
	{
		this.viewHolder = null;
	}

	public final BaseViewHolder getViewHolder()
	{
		return this.viewHolder;
	}

	public final Adapter<? extends Cell<? extends Object>> getAdapter()
	{
		return this.adapter;
	}

	public final void setAdapter(Adapter<? extends Cell<? extends Object>> adapter)
	{
		this.adapter = adapter;
	}

	public final RecyclerView getRecyclerView()
	{
		return this.recyclerView;
	}

	public final void setRecyclerView(RecyclerView recyclerView)
	{
		this.recyclerView = recyclerView;
	}
}
