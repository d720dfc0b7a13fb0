package unnamed;

import java.util.LinkedList;
import java.util.List;

@Keep
public final class CellMapKt
{
	/**
	 * Collects cells in visit order. A null from the visitor skips that header or item, so
	 * visitors can drop entries. Index access on the returned LinkedList is linear.
	 */
	public static final <Data> List<Cell<? extends Object>> mapCells(AZListUtil.SectionList<Data> $receiver, final AZListUtil.SectionVisitor<Data, Cell<? extends Object>> visitor)
	{
		Preconditions.checkParameterIsNotNull($receiver, "$this$map");
		Preconditions.checkParameterIsNotNull(visitor, "visitor");
		final List<Cell<? extends Object>> cells = new LinkedList<>();
		$receiver.forEach(new AZListUtil.SectionVisitor<Data, Cell<? extends Object>>()
		{
			public Cell<? extends Object> visitHeader(AZListUtil.SectionList<Data> list, String index, int count)
			{
				Preconditions.checkParameterIsNotNull(list, "list");
				Preconditions.checkParameterIsNotNull(index, "index");
				Cell<? extends Object> cell = visitor.visitHeader(list, index, count);
				if (cell != null)
				{
					cells.add(cell);
				}

				return cell;
			}

			public Cell<? extends Object> visitItem(AZListUtil.SectionList<Data> list, String index, int count, Data item)
			{
				Preconditions.checkParameterIsNotNull(list, "list");
				Preconditions.checkParameterIsNotNull(index, "index");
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
