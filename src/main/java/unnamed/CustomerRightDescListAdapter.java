/*
 * Corporation-sorted customer adapter that keeps everything the parent binds except the right-hand
 * description, which it clears.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

public class CustomerRightDescListAdapter extends CustomerCorpSortAdapter {
    public CustomerRightDescListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer item, ContactListItemView view, int index,
                                  int excludeCount) {
        super.setItemChecked(item, view, index, excludeCount);
        // This must come after the super call, or the parent's description would replace the blank
        // one.
        view.setRightDesc("", null, getRightDescStyle());
    }
}
