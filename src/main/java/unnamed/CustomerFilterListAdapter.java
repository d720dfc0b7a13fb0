/*
 * Reverse-date customer adapter that accepts tag filters and preselected ids without acting on
 * them, and returns a list produced from the sorted list alone.
 */
package unnamed;

import android.content.Context;
import android.util.LongSparseArray;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class CustomerFilterListAdapter extends CustomerReverseDateSortListAdapter {
    public CustomerFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setTagFilter(LongSparseArray<HashSet<Long>> tagFilter) {

    }

    @Override
    public void setSelectedIds(Collection<Long> customerVids) {

    }

    @Override
    protected List<CustomerManageDefine_Customer> prependSelectAll(List<CustomerManageDefine_Customer> sortedList, List<CustomerManageDefine_Customer> dataList) {
        // dataList is never read; the result is produced from sortedList only.
        return AppContext2.copyList(sortedList);
    }
}
