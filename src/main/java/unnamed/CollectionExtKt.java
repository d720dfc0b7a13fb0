package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection helpers: the position of an item, and adding an array's elements.
 */
public final class CollectionExtKt
{
	private CollectionExtKt()
	{
	}

	/** The first position holding an item equal to item, or -1. */
	public static <T> int indexOf(List<? extends T> list, T item)
	{
		// Matches by equals. A null item finds the first null.
		return list.indexOf(item);
	}

	public static <T> boolean addAll(Collection<? super T> collection, T[] elements)
	{
		// True only if the collection changed, so an empty array gives false.
		return Collections.addAll(collection, elements);
	}
}
