/*
 * Feeds a RecyclerView of chosen contact items and picks one of three holder kinds per row:
 * department, multi-photo or single photo. getItemViewType maps each item, or a forced mode set
 * through setViewType, to a view type. buildViewHolder creates the matching holder, and bindItem
 * passes the item and the current click listener to it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

import java.util.LinkedList;
import java.util.List;

public class SelectedContactAdapter extends ContactItemAdapter2 {

    /**
     * bindData replaces this with the caller's own list, so later changes to that list are read by
     * getItemCount and by binding.
     */
    private List<IContactItem> items = new LinkedList<>();

    private OnItemClickListener clickListener;
    private int mViewType = 0;

    /**
     * The listener is set on every bind, so a listener changed later reaches each row when it is
     * rebound.
     */
    public void bindItem(ContactItemViewHolder2 holder, int position) {
        IContactItem item = items.get(position);
        holder.bind(ContactItem.from(item));
        holder.setClickListener(clickListener);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData(List<IContactItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 1 makes every row a department row, and mode 2 makes every row a single photo.
        // Otherwise item type 2 maps to 1 and type 3 maps to 2; for example, in mode 0 a type-3
        // item gets a multi-photo holder.
        if (mViewType == 1) {
            return 1;
        } else if (mViewType == 2) {
            return 0;
        } else {
            IContactItem contactItem = items.get(position);
            if (2 == contactItem.getType()) {
                return 1;
            } else if (3 == contactItem.getType()) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Every view type other than 1 and 2 builds a single-photo holder.
     */
    public ContactItemViewHolder2 buildViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            DepartmentSelectedItemView departmentView = new DepartmentSelectedItemView(parent.getContext());
            WeightedLayoutParams lp = new WeightedLayoutParams(1, -2, -2);
            departmentView.setLayoutParams(lp);
            return new DepartmentViewHolder(departmentView);
        } else if (viewType == 2) {
            MultiPhotoImageView multiPhotoImageView = new MultiPhotoImageView(parent.getContext(), null);
            return new MultiPhotoViewHolder(multiPhotoImageView);
        } else {
            PhotoImageView photoImageView = new PhotoImageView(parent.getContext());
            return new SinglePhotoViewHolder(photoImageView);
        }
    }

    @Override
    public void onBindViewHolder(ContactItemViewHolder2 holder, int pos) {
        bindItem(holder, pos);
    }

    @Override
    public ContactItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }
}
