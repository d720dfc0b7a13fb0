package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.Comparator;

public class ContactItemComparator implements Comparator {
    public ContactItemComparator() {
    }

    /**
     * Only type 1 items are ordered, by descending sort key; keys 5 and 3 give -1, so 5 comes
     * first. Any other pair compares equal.
     */
    public int compareByKey(IContactItem i1, IContactItem i2) {
        if (i1.getType() == 1 && i2.getType() == 1) {
            long k1 = i1.getSortKey();
            long k2 = i2.getSortKey();
            if (k1 == k2) {
                return 0;
            } else {
                return k1 > k2 ? -1 : 1;
            }
        } else {
            return 0;
        }
    }

    public int compare(Object lhs, Object rhs) {
        return this.compareByKey((IContactItem) lhs, (IContactItem) rhs);
    }
}
