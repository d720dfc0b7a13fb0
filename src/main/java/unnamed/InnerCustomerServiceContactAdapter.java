/*
 * List adapter that shows ContactListItem2 entries in InnerCustomerServiceContactListItemView
 * rows, filling in each row's photo, title and subtitle from its item. When online status is
 * supported and the item has a contact, a right-side drawable is set for work condition 1, and 0
 * is passed for any other condition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.InnerCustomerServiceContactListItemView;

public class InnerCustomerServiceContactAdapter extends BaseListAdapter<ContactListItem2> {
    /**
     * Read only when a row view is created, so changing it affects only views created afterwards.
     */
    private boolean highlightBackground;

    @Override
    protected View createItemView(int viewType, ViewGroup parent, int pos) {
        View view = new InnerCustomerServiceContactListItemView(getContext());
        if (this.highlightBackground) {
            view.setBackgroundResource(2131101677);
        }
        return view;
    }

    public void setHighlightBackground(boolean flag) {
        this.highlightBackground = flag;
    }

    @Override
    protected void bindItemView(View viewHolder, int position, int viewType) {
        int i = 0;
        ContactListItem2 item = (ContactListItem2) getItemAt(position);
        InnerCustomerServiceContactListItemView holder = (InnerCustomerServiceContactListItemView) viewHolder;
        holder.setPhotoImage(item.getImage(), item.getDefaultPhotoRes());
        holder.setTitle(item.getTitle());
        holder.setSubTitle(item.getDescription());
        // Without online-status support or a contact, the right drawable is not touched at all.
        if (UserManager.isSupportOnlineStatus() && item.getContactItem() != null) {
            // Only a first pair value of 1 selects the drawable; any other value leaves 0.
            if ((Integer) UserManager.getWorkCondition(item.getContactItem().getUser()).first == 1) {
                i = 2131234602;
            }
            holder.setRightRightDrawable(i);
        }
    }

    @Override
    protected String logTag() {
        return "InnerCustomerServiceContactListAdapter";
    }

    public InnerCustomerServiceContactAdapter(Context context) {
        super(context);
    }
}
