/*
 * Sorts the items given to bindData before the base adapter receives them. The list returned by
 * copyList is sorted with pinyinComparator, and that sorted list is passed to super.bindData. As a
 * result, Entry items are ordered by the pinyin of their names.
 */
package unnamed;

import android.app.Activity;

import com.tencent.tccsync.PinYinMatch;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PinyinSortedAdapter extends NameListAdapter {
    private Comparator<ListItem> pinyinComparator = new Comparator<ListItem>() {
        @Override
        public int compare(ListItem lhs, ListItem rhs) {
            return compareByPinyin(lhs, rhs);
        }

        private int compareByPinyin(ListItem lhs, ListItem rhs) {
            String pinyin1;
            String pinyin2;

            // Two Entry items are compared by pinyin; non-entry items count as equal to each other
            // and sort before all entries, keeping their relative order.
            if (lhs instanceof NameListAdapter.Entry &&
                    rhs instanceof NameListAdapter.Entry) {
                pinyin1 = PinYinMatch.getPinyin(
                    EntryNames.getName((NameListAdapter.Entry) lhs));
                pinyin2 = PinYinMatch.getPinyin(
                    EntryNames.getName((NameListAdapter.Entry) rhs));

                // Both pinyin strings go through StringUtils.nonNull first. They are then compared
                // by character code, so the comparison is case-sensitive.
                return StringUtils.nonNull(pinyin1)
                        .compareTo(
                            StringUtils.nonNull(pinyin2));
            }

            // An entry compared with a non-entry gives 1 - 0 = 1, so the entry sorts after it; the
            // reverse gives -1.
            return (lhs instanceof NameListAdapter.Entry ? 1 : 0)
                    - (rhs instanceof NameListAdapter.Entry ? 1 : 0);
        }
    };

    public PinyinSortedAdapter(Activity context) {
        super(context);
    }


    @Override
    public void bindData(List<ListItem> listItems) {
        listItems = AppContext2.copyList(listItems);

        Collections.sort(listItems, pinyinComparator);

        super.bindData(listItems);
    }
}
