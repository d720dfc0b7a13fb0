/*
 * Feeds a list of ContactRecyclerItem rows into a RecyclerView. Each row's view type comes from an
 * adapter-wide mode or from the item's data type. createHolder turns type 1 into a
 * selected-department holder and every other type into a photo holder. Binding hands the item and
 * the current click listener to that holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

import java.util.LinkedList;
import java.util.List;

public class ContactRecyclerAdapter extends RecyclerView.Adapter<ContactRecyclerViewHolder> {
    /**
     * Starts empty so counts work before bindData; bindData stores the caller's list itself rather
     * than a copy, and does not notify the view.
     */
    private List<ContactRecyclerItem> items = new LinkedList();
    private int mViewType = 0;
    private OnItemClickListener clickListener;


    public void bindHolder(ContactRecyclerViewHolder holder, int position) {
        holder.bind(this.items.get(position));
        // The listener is reattached on every bind, so a listener set later reaches rows as they
        // are rebound.
        holder.setClickListener(this.clickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void bindData(List<ContactRecyclerItem> contactItem4List) {
        this.items = contactItem4List;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 1 makes every row type 1 and mode 2 makes every row type 0; otherwise data type 2
        // maps to 1, data type 3 maps to 2, and anything else maps to 0. Type 2 still gets a photo
        // holder in createHolder.
        if (this.mViewType == 1) {
            return 1;
        }
        if (this.mViewType == 2) {
            return 0;
        }
        ContactRecyclerItem headerItemData = this.items.get(position);
        if (2 == headerItemData.getDataType()) {
            return 1;
        }
        if (3 == headerItemData.getDataType()) {
            return 2;
        }
        return 0;
    }

    public ContactRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            DepartmentSelectedItemView departmentSelectedItemView = new DepartmentSelectedItemView(parent.getContext());
            departmentSelectedItemView.setLayoutParams(new ContactItemLayoutParams(1, -2, -2));
            return new SelectedDepartmentItemHolder(departmentSelectedItemView);
        }
        return new PhotoViewHolder(new MultiPhotoImageView(parent.getContext(), null));
    }

    @Override
    public void onBindViewHolder(ContactRecyclerViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public ContactRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public void setViewType(int type) {
        this.mViewType = type;
    }


    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }
}
