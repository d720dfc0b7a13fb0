/*
 * Variant of the date-sort adapter that orders customers with the reverse date comparator and
 * groups them by pinyin initial instead of by update time.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.model.CustomerManageDefine;

import java.util.Comparator;

public class CustomerReverseDateSortListAdapter extends CustomerDateSortListAdapter {
    public CustomerReverseDateSortListAdapter(Context context) {
        super(context);
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer item) {
        // The initial is stored negated, and getSectionTitle reverses that with Math.abs: an
        // initial of 5 gives key -5, and the title is indexLabel(5).
        return -CustomerPinyinSortAdapter.getPinyinInitial(item);
    }

    @Override
    protected Comparator<CustomerManageDefine_Customer> getComparator() {
        return CustomerManageDefine.DATE_SORT_REVERSE_COMPARATOR;
    }

    @Override
    protected String getSectionTitle(long key) {
        return CustomerPinyinSortAdapter.indexLabel(Math.abs(key));
    }
}
