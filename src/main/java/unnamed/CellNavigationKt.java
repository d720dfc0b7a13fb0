/*
 * Finds the cell after the given one in its adapter. Returns null when there is no adapter, when
 * the cell is not found (the index becomes -1, which getItem rejects), or when the cell is last.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CellNavigationKt
{
	public static final Cell<? extends Object> nextCell(Cell<? extends Object> $receiver)
	{
		Intrinsics.checkParameterIsNotNull($receiver, "$this$nextCell");
		Integer index = null;

		Adapter<? extends Cell<? extends Object>> adapter = $receiver.getAdapter();
		if (adapter != null)
		{
			index = adapter.indexOf($receiver);

			Integer it = index;
			boolean bool = (it != null) && (it.intValue() >= 0);

			Boolean boolObj = Boolean.valueOf(bool);

			if (!boolObj.booleanValue())
			{
				index = null;
			}
		}
		adapter = $receiver.getAdapter();
		if (adapter != null)
		{
			index = Integer.valueOf(index != null ? index.intValue() + 1 : -1);
			return adapter.getItem(((Number) index).intValue());
		}
		return null;
	}
}
