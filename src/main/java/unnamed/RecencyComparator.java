package unnamed;

import java.util.Comparator;

/**
 * Orders contacts by sort key, newest (largest) first.
 */
public class RecencyComparator
  implements Comparator
{
  // larger sort keys come first
  public int compareByTime(SortedContact paramSortedContact1, SortedContact paramSortedContact2)
  {
    // Subtraction can overflow for keys far apart, e.g. Long.MAX_VALUE minus -1, flipping the
    // order.
    long l = paramSortedContact1.sortKey - paramSortedContact2.sortKey;
    if (l > 0L) {
      return -1;
    }
    if (l == 0L) {
      return 0;
    }
    return 1;
  }
  
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    paramObject1 = (SortedContact)paramObject1;
    paramObject2 = (SortedContact)paramObject2;
    return compareByTime((SortedContact)paramObject1, (SortedContact)paramObject2);
  }
}
