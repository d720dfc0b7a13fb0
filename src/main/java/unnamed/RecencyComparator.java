/*
 * Orders SortedContact objects by descending sortKey through the untyped compare.
 */
package unnamed;

import java.util.Comparator;

public class RecencyComparator
  implements Comparator
{
  // larger sort keys come first
  public int compareByTime(SortedContact first, SortedContact second)
  {
    // For example, keys 5 and 3 give diff 2, which returns -1, so 5 sorts first.
    long diff = first.sortKey - second.sortKey;
    if (diff > 0L) {
      return -1;
    }
    if (diff == 0L) {
      return 0;
    }
    return 1;
  }
  
  @Override
  public int compare(Object first, Object second)
  {
    return compareByTime((SortedContact)first, (SortedContact)second);
  }
}
