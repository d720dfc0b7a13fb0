/*
 * Adapter built on the all-enterprise date sort that, after the parent binds a row, clears its
 * right description and sets the title with the item's suffix and suffix style.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

public class CustomerTitleListAdapter extends AllEnterpriseCustomerDateSortAdapter {
    public CustomerTitleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer item, ContactListItemView view, int index, int type) {
        super.setItemChecked(item, view, index, type);
        view.setRightDesc("", null, getRightDescStyle());
        view.setTitle(item.getTitle(), item.getTitleSuffix(), item.getTitleSuffixStyle());
    }
}
