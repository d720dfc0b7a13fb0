/*
 * Orders contact items for sorting. When both items have type 1 they are ranked by sort key,
 * largest first; every other pairing counts as equal.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.Comparator;

public class ContactItemComparator implements Comparator {
    public ContactItemComparator() {
    }

    public int compareByKey(IContactItem first, IContactItem second) {
        if (first.getType() == 1 && second.getType() == 1) {
            long firstKey = first.getSortKey();
            long secondKey = second.getSortKey();
            if (firstKey == secondKey) {
                return 0;
            } else {
                // Descending order: keys 9 and 4 give -1, so the item with key 9 sorts first.
                return firstKey > secondKey ? -1 : 1;
            }
        } else {
            return 0;
        }
    }

    public int compare(Object lhs, Object rhs) {
        return this.compareByKey((IContactItem) lhs, (IContactItem) rhs);
    }
}
