/*
 * Adapts contact items to list rows, giving section headers a gray header view and other items an
 * inflated row whose view holder is kept in the view's tag. Row clicks, long clicks and right-icon
 * clicks go to one OnItemActionListener. Title display, right indicator, item height and selection
 * change with the hosting context (the main activity as reported by ILaunch, or
 * EnterpriseContactActivity) and with the base list mode. In list mode 3 under
 * EnterpriseContactActivity, selection is kept in the inherited selectedItems list. Otherwise it
 * is handed to the activity, and getSelectedList reads it back from the same place.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonListHeaderGrayView;
import com.tencent.wework.contact.controller.EnterpriseContactActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.api.ILaunch;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends ContactListBaseAdapter {
    public interface OnItemActionListener {
        void onItemClick(View view, int position, ContactItem model);
        void onRightIconClick(View view, int position, ContactItem model);
        boolean onItemLongClick(View view, int position, ContactItem model);
    }

    /**
     * Read inside each click callback when the click happens, so a listener set after binding
     * still receives events; while null, clicks do nothing and long clicks return false.
     */
    protected OnItemActionListener listener = null;

    public ContactListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * True only when both items exist and the next one has a non-null mItemId, so a header
     * followed by another header or by nothing gets no divider.
     */
    static boolean shouldShowDivider(ContactItem model, ContactItem nextModel) {
        boolean ret = false;
        if (model == null || nextModel == null)
            return ret;

        if (nextModel.mItemId != null) {
            ret = true;
        }

        return ret;
    }

    /**
     * Entry items are never selectable, and selection only changes under EnterpriseContactActivity
     * when ILaunch does not report the main activity.
     */
    private void setItemSelected(ContactItem item, boolean selected) {
        if (item == null
                || item.mType == ContactItem.TYPE_ENTRY) {
            return;
        }

        if (!ILaunch.get().instanceofWwMainActivity(mContext)
                && mContext instanceof EnterpriseContactActivity) {
            if (getListMode() == 3) {
                if (selected) {
                    // The contains check keeps selectedItems free of duplicates when the same row
                    // is selected twice.
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                } else {
                    selectedItems.remove(item);
                }
            } else {
                ((EnterpriseContactActivity)mContext).setContactSelected(item, selected);
            }
        }
    }

    @Override
    protected boolean shouldShowTitle(ContactItem item) {
        // Both context branches apply the same rule: list mode 1 shows no title, list mode 2 shows
        // one only for items with display state 1, and every other case returns false.
        if (ILaunch.get().instanceofWwMainActivity(mContext)) {
            if (getListMode() == 1) {
                return false;
            } else if (getListMode() == 2) {
                return item != null && item.getDisplayState() == 1;
            }
        } else if (mContext instanceof EnterpriseContactActivity) {
            if (getListMode() == 1) {
                return false;
            } else if (getListMode() == 2) {
                return item != null && item.getDisplayState() == 1;
            }
        }

        return false;
    }

    @Override
    protected int getRightIndicatorRes(ContactItem item) {
        // Gives a resource only in list mode 2 for display state 1 items; 0 means no indicator.
        if (ILaunch.get().instanceofWwMainActivity(mContext)) {
            if (getListMode() == 2) {
                return item != null && item.getDisplayState() == 1 ? 2131233352 : 0;
            }
        }
        else if (mContext instanceof EnterpriseContactActivity) {
            if (getListMode() == 2) {
                return item != null && item.getDisplayState() == 1 ? 2131233352 : 0;
            }
        }

        return 0;
    }

    public void setPositionSelected(int position, boolean selected) {
        ContactItem item = (ContactItem) getItem(position);
        if (item == null) {
            return;
        }

        setItemSelected(item, selected);

        // Refreshes every row so the changed selection is drawn.
        this.notifyDataSetChanged();
    }

    @Override
    protected View newView(int position, ViewGroup parent, int viewType) {
        ContactItem item = (ContactItem) getItem(position);
        // View type 4 items get a header view with no holder tag, which bindView treats
        // separately.
        if (item != null && item.getViewType() == 4) {
            return new CommonListHeaderGrayView(mContext);
        }

        View view = LayoutInflater.from(mContext).inflate(2131493917, null);
        ContactItemViewHolder holder = new ContactItemViewHolder(view);
        view.setTag(holder);

        // The background resource is applied only to checkable lists and only for view type 1
        // rows.
        if (isCheckable()) {
            if (viewType == 1) {
                view.setBackgroundResource(2131231839);
            }
        }

        return view;
    }

    @Override
    protected void bindView(View view, final int position, int viewType) {
        super.bindView(view, position, viewType);

        final ContactItem item = (ContactItem) getItem(position);
        if (item == null)
            return ;

        // Neighbour lookups at the list ends may throw, so the exception is swallowed and the
        // neighbour stays null; for the last header nextModel is null and no divider is shown.
        ContactItem prevModel = null;
        try {
            prevModel = (ContactItem) getItem(position - 1);
        }
        catch(Exception exp) {
            ;
        }

        ContactItem nextModel = null;
        try {
            nextModel = (ContactItem) getItem(position + 1);
        }
        catch(Exception exp) {
            ;
        }

        if (item.getViewType() == 4) {
            CommonListHeaderGrayView headerView = (CommonListHeaderGrayView) view;
            headerView.setTitle(item.getSectionTitle());

            headerView.setDividerVisible(shouldShowDivider(item, nextModel));
            headerView.setTopDividerVisible(false);
            headerView.setBackgroundColor(AppUtil.getColor(2131100759));
            return;
        }

        if (!(view.getTag() instanceof ContactItemViewHolder)) {
            Logger.t("ContactListAdapter", "bindView", "invalid view Tag");
            return;
        }


        final ContactItemViewHolder holder = (ContactItemViewHolder) view.getTag();

        // The listeners capture this bind's position and item, so a recycled view reports the most
        // recent binding.
        holder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, item);
                }
            }
        });

        holder.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    return listener.onItemLongClick(v, position, item);
                }

                return false;
            }
        });

        holder.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightIconClick(v, position, item);
                }
            }
        });

        // Subclass hook for filling row content after listeners are attached; the base does
        // nothing.
        this.bindViewHolder(holder, item, viewType);
    }

    protected void bindViewHolder(ContactItemViewHolder holder, ContactItem item, int viewType) {
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isBottomDividerEnabled() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        ContactItem item = (ContactItem) this.getItem(position);
        // Null items and view types of 14 or more map to 13, keeping every type within the 0 to 13
        // range that getViewTypeCount allows; an item of type 20 becomes 13.
        if (item == null) {
            return 13;
        } else if (item.getViewType() >= 14) {
            return 13;
        } else if (item.getViewType() == 4) {
            return item.getViewType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 14;
    }

    @Override
    protected int getItemHeight(boolean withDivider) {
        // Under EnterpriseContactActivity the height is 55 with a divider and 10 without,
        // regardless of the base height.
        if (mContext instanceof EnterpriseContactActivity) {
            return withDivider ? 55 : 10;
        }
        return super.getItemHeight(withDivider);
    }

    // 根据Id查询Item所在Position
    public int findPositionById(String id) {
        // Matching ignores case and stops at the first hit; a null id or no match yields 0, the
        // same as a match at the first row.
        if (id == null) {
            return 0;
        }

        int position = 0;

        for (int i = 0; i < this.getCount(); i++) {
            ContactItem item = (ContactItem) this.getItem(i);
            if (item != null && id.equalsIgnoreCase(item.mItemId)) {
                position = i;
                break;
            }
        }

        return position;
    }

    public List<ContactItem> getSelectedList() {
        if (ILaunch.get().instanceofWwMainActivity(mContext)) {
            // Elements that are not ContactItem are dropped, and an empty result is still a new
            // empty list.
            List selectItems = ILaunch.get().getSelectedList_WwMainActivity(mContext);
            List<ContactItem> contactList = new ArrayList<>();
            if (AppUtil.sizeOf(selectItems) > 0) {
                for (Object item : selectItems) {
                    if (item instanceof ContactItem) {
                        contactList.add((ContactItem) item);
                    }
                }
            }
            return contactList;
        } else if (mContext instanceof EnterpriseContactActivity) {
            if (getListMode() == 3) {
                // Returns the adapter's own selectedItems list, so changes the caller makes to it
                // change the adapter's selection.
                return selectedItems;
            }
            List selectItems = ((EnterpriseContactActivity)mContext).getSelectedList();

            return ContactItem.fromSelectedList(selectItems);
        }

        // Null when the context is neither the main activity nor EnterpriseContactActivity.
        return null;
    }
}
