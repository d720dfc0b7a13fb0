/*
 * Customer list adapter that puts rows into sections by last-update time, sorts them with the date
 * comparator and pins topped customers. After the parent binds a row, it blanks the right-hand
 * description and rewrites the title with its suffix and suffix style.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.model.CustomerManageDefine;

import java.util.Comparator;

public class CustomerDateSortListAdapter extends AllEnterpriseCustomerDateSortAdapter {
    public CustomerDateSortListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer item, ContactListItemView view, int index, int type) {
        super.setItemChecked(item, view, index, type);
        // This runs after super.setItemChecked so that the blank description and the new title
        // replace whatever the parent just set.
        view.setRightDesc("", null, getRightDescStyle());
        view.setTitle(item.getTitle(), item.getTitleSuffix(), item.getTitleSuffixStyle());
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer item) {
        if (item != null) {
            // seconds to milliseconds
            return toLocalMillis(item.getLastUpdateTime() * 1000L);
        }
        // A null item goes into the section with key 0.
        return 0L;
    }

    @Override
    protected Comparator<CustomerManageDefine_Customer> getComparator() {
        return CustomerManageDefine.DATE_SORT_COMPARATOR;
    }

    @Override
    protected boolean isPinned(CustomerManageDefine_Customer item) {
        return item != null && item.isTopped();
    }

    @Override
    protected String logTag() {
        return "MyEnterpriseCustomerDateSortListAdapter";
    }
}
