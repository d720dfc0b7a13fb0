/*
 * Turns a section list into a flat list of cells by walking it with a wrapper visitor. The wrapper
 * passes each header and item to the given visitor and appends every non-null cell it returns, in
 * visiting order.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CellMapKt
{
	public static final <Data> List<Cell<? extends Object>> mapCells(AZListUtil.SectionList<Data> $receiver, final AZListUtil.SectionVisitor<Data, Cell<? extends Object>> visitor)
	{
		Intrinsics.checkParameterIsNotNull($receiver, "$this$map");
		Intrinsics.checkParameterIsNotNull(visitor, "visitor");
		// LinkedList keeps insertion order; null results from the visitor are dropped rather than
		// added.
		final List<Cell<? extends Object>> cells = new LinkedList<>();
		$receiver.forEach(new AZListUtil.SectionVisitor<Data, Cell<? extends Object>>()
		{
			public Cell<? extends Object> visitHeader(AZListUtil.SectionList<Data> list, String index, int count)
			{
				Intrinsics.checkParameterIsNotNull(list, "list");
				Intrinsics.checkParameterIsNotNull(index, "index");
				Cell<? extends Object> cell = visitor.visitHeader(list, index, count);
				if (cell != null)
				{
					cells.add(cell);
				}

				return cell;
			}

			public Cell<? extends Object> visitItem(AZListUtil.SectionList<Data> list, String index, int count, Data item)
			{
				Intrinsics.checkParameterIsNotNull(list, "list");
				Intrinsics.checkParameterIsNotNull(index, "index");
				Cell<? extends Object> cell = visitor.visitItem(list, index, count, item);
				if (cell != null)
				{
					cells.add(cell);
				}

				return cell;
			}
		});

		return cells;
	}
}
