/*
 * Pinyin-sectioned customer list with filtering and selection switched off. Tag filters and
 * selected ids are ignored, and no select items are prepended.
 */
package unnamed;

import android.content.Context;
import android.util.LongSparseArray;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class CustomerUnsortedAdapter extends CustomerPinyinSortAdapter {
    public CustomerUnsortedAdapter(Context context) {
        super(context);
    }

    @Override
    public void setTagFilter(LongSparseArray<HashSet<Long>> tagFilter) {
        return;
    }

    @Override
    public void setSelectedIds(Collection<Long> selectedContactIds) {
        return;
    }

    /**
     * Only the normal rows are returned, passed through AppContext2.safeList, and select is
     * ignored.
     */
    @Override
    protected List<CustomerManageDefine_Customer> prependSelectAll(List<CustomerManageDefine_Customer> normal,
            List<CustomerManageDefine_Customer> select) {
        // 不显示 select 项目
        return AppContext2.safeList(normal);
    }
}
