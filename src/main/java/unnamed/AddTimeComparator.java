package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.Comparator;

/** Orders contacts by the add time that the list set on them (getAddAddTime), the latest first. */
public class AddTimeComparator implements Comparator<IContactItem> {
    @Override
    public int compare(IContactItem lhs, IContactItem rhs) {
        // The arguments are swapped so the larger add time sorts first. Long.compare avoids
        // overflow from subtraction.
        return Long.compare(rhs.getAddAddTime(), lhs.getAddAddTime());
    }
}
