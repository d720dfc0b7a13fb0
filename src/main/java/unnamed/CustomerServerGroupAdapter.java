/*
 * Shows service-group rows in a list, one CustomerServerGroupListItemView per row, and passes two
 * kinds of taps to one optional listener. The base adapter calls createItemView when a row needs a
 * new view and bindItemView to fill it. Binding copies the item's title, texts, icon and divider
 * flags onto the view, then attaches click handlers to the content area and to the bottom guide
 * area. The handlers read the listener field only when tapped, so setting or clearing it later
 * also affects rows that are already bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.customerservice.views.CustomerServerGroupListItemView;

public class CustomerServerGroupAdapter extends BaseListAdapter<ServiceGroupItem> {
    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private OnGroupItemClickListener itemClickListener;

    /**
     * The two callbacks separate a tap on the row's content from a tap on its bottom guide; both
     * receive the position and view type captured when the row was bound.
     */
    public interface OnGroupItemClickListener {
        void onItemClick(View view, int position, int viewType, ServiceGroupItem item);
        void onChildGuideClick(View view, int position, int viewType, ServiceGroupItem item);
    }

    public CustomerServerGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        // Every row gets the same view class, whatever the position or view type.
        return new CustomerServerGroupListItemView(getContext());
    }

    public void setItemClickListener(OnGroupItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void bindItemView(View itemView, int position, int adapterType) {
        // The cast relies on createItemView having built every row view.
        CustomerServerGroupListItemView itemView2 = (CustomerServerGroupListItemView) itemView;
        ServiceGroupItem item = getItemAt(position);

        itemView2.setAdminVerifyVisible(item.isAdminVerifyShown());
        itemView2.setTitle(item.getTitle());
        itemView2.setTitleTextColor(item.getTitleTextColor());
        itemView2.setDescription(item.getDescription());
        itemView2.setSubDescription(item.getSubDescription());
        itemView2.setRightIconView(item.getRightIconResId());
        itemView2.setBottomChildGuideDesc(item.getGroupNote());
        itemView2.setTopDividerVisible(item.isMemberVerifyShown());
        itemView2.setBottomDividerVisible(item.isExpansionBannerShown());
        // The bottom divider uses type 1 when the admin banner is shown, otherwise type 0.
        itemView2.setBottomDividerType(item.isAdminBannerShown() ? 1 : 0);
        // A new handler is set on each bind, replacing the old one, so a recycled view always
        // reports the item it currently shows.
        itemView2.getContentWrap().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, adapterType, item);
                }
            }
        });

        itemView2.getBottomChildGuideWrap().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onChildGuideClick(view, position, adapterType, item);
                }
            }
        });
    }

    @Override
    protected String logTag() {
        // Tag used by the base adapter for logging.
        return "EnterpriseCustomerServerGroupManagerAdapter";
    }
}
