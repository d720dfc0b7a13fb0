/*
 * Backs a selectable contact list view built on ChooseItemAdapter. Rows are kept in the adapter's
 * own list, and each row's view type picks one of four views: a contact row with a checkbox, a
 * sort spinner, a plain text line or a section header. Taps on a contact row and on its checkbox
 * go to a SelectionListener, which decides whether the selection changed and is then told to
 * refresh; without a listener, taps do nothing. Section titles placed on rows let a side index
 * jump to a position.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonListHeaderView;
import com.tencent.wework.contact.groupchatselect.views.ContactItemView;
import com.tencent.wework.contact.groupchatselect.views.SortSpinView;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectableAdapter<T extends ContactRecyclerItem> extends ChooseItemAdapter {
    private List<T> mDataList = new ArrayList<>();
    private SelectionListener selectionListener;
    private SortSpinView.SortListener sortListener;

    public ContactSelectableAdapter(Context context) {
        super(context);
    }


    /**
     * Owner of the selection state; select and deselect return whether anything changed, and only
     * a true result triggers onSelectionChanged.
     */
    public interface SelectionListener {
        boolean isSelected(ContactRecyclerItem item);

        boolean select(ContactRecyclerItem item);

        boolean deselect(ContactRecyclerItem item);

        void onSelectionChanged();

        boolean onExpandToggle(ContactRecyclerItem item);

        boolean isMasked(ContactRecyclerItem item);
    }

    /**
     * Checkbox tap: toggles selection whether or not the row is expandable. The current state is
     * read from the bound item, while the change is applied to the item now at the position.
     */
    private void onCheckClick(ContactRecyclerItem data, int position, View view) {
        boolean bRefresh = false;
        if (this.selectionListener == null) {

        } else if (!this.selectionListener.isSelected(data)) {
            bRefresh = this.selectionListener.select(getItemAt(position));
        } else {
            bRefresh = this.selectionListener.deselect(getItemAt(position));
        }
        if (bRefresh) {
            this.selectionListener.onSelectionChanged();
        }
    }

    private void onItemClick(ContactRecyclerItem data, int position, View view) {
        boolean bRefresh = false;


        // Row tap: expandable rows only ask the listener to toggle expansion and never change
        // selection; other rows toggle selection as a checkbox tap does.
        if (this.selectionListener == null) {

        } else if (data.isExpandable()) {
            selectionListener.onExpandToggle(getItemAt(position));
        } else {
            if (!this.selectionListener.isSelected(data)) {
                bRefresh = this.selectionListener.select(getItemAt(position));
            } else {
                bRefresh = this.selectionListener.deselect(getItemAt(position));
            }
            if (bRefresh) {
                this.selectionListener.onSelectionChanged();
            }
        }
    }


    /**
     * Plain text row for items of view type 2: full width, wrap height, 16dp side padding and 15dp
     * top and bottom padding.
     */
    private TextView createEmptyTextView() {
        TextView view = new TextView(getContext());
        view.setTextColor(AppContext.getColor(2131100499));
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int padding = AppContext.dpToPx(16.0F);
        int paddingBottom = AppContext.dpToPx(15.0F);
        view.setPadding(padding, paddingBottom, padding, paddingBottom);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        ContactRecyclerItem item = getItemAt(position);
        if (item == null) {
            return null;
        }
        // The item's own view type picks the view; a type outside 0 to 3 yields null.
        switch (item.getViewType()) {
            case 3:
                CommonListHeaderView headerView = new CommonListHeaderView(this.mContext);
                headerView.setBackgroundColor(AppContext.getColor(2131101760));
                headerView.setTitleSize(2131166390);
                return headerView;
            case 2:
                // A type 2 item without a title gets no view at all.
                return TextUtils.isEmpty(item.title) ? null : createEmptyTextView();
            case 1:
                return new SortSpinView(getContext());
            case 0:
                ContactItemView contactitem4View = new ContactItemView(parent.getContext());
                contactitem4View.setCheckboxVisible(0);
                contactitem4View.setRightIndicatorIcon(-1);
                contactitem4View.setSelected(false);
                return contactitem4View;
        }
        return null;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list are not
     * shown until the next replace; null or empty input leaves the list empty.
     */
    public void replaceItems(List<T> dataList) {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        }
        this.mDataList.clear();
        if (AppContext.sizeOf(dataList) > 0) {
            this.mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return AppContext.sizeOf(this.mDataList);
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public long getItemId(int position) {
        ContactRecyclerItem item = getItemAt(position);
        return item == null ? 0 : item.getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        ContactRecyclerItem item = getItemAt(position);
        // A missing item reports -1, which ListView treats as a type to ignore and does not
        // recycle.
        return item == null ? -1 : item.getViewType();
    }

    /**
     * Matches the four view types 0 to 3 that createItemView produces.
     */
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    protected void bindItemView(View convertView, final int position, int viewType) {
        final ContactRecyclerItem item = getItemAt(position);
        if (item == null) {
            return;
        }
        if (convertView instanceof TextView) {
            ((TextView) convertView).setText(item.title);
        } else if (convertView instanceof SortSpinView) {
            SortSpinView sortSpinView = (SortSpinView) convertView;
            sortSpinView.setSortType(item.getSortType());
            sortSpinView.setSortListener(this.sortListener);
            sortSpinView.setNeedSortByTime(item.isNeedSortByTime());
        } else if (convertView instanceof CommonListHeaderView) {
            ((CommonListHeaderView) convertView).setTitle(item.name);
        } else if (convertView instanceof ContactItemView) {
            ContactItemView contactitem4View = (ContactItemView) convertView;
            contactitem4View.setTitle(item.name, item.matchTitle,
                    item.matchStart,
                    item.matchEnd, item.matchTitleFlag);
            contactitem4View.setDetail(item.detail);
            // The checked state is asked of the listener on every bind rather than kept on the
            // view, since recycled views keep whatever was set before.
            contactitem4View.setItemChecked(this.selectionListener != null && this.selectionListener.isSelected(item));
            contactitem4View.setPhotoView(item.photoUrl, item.photoResId);
            contactitem4View.setHeaderTitleTv(item.indexTitle);
            // Masking comes from the listener when one is set, else from the item's own disabled
            // flag.
            boolean isMasked = this.selectionListener != null ? this.selectionListener.isMasked(item) : item.isDisabled();
            contactitem4View.setMaskViewVisibility(isMasked);
            // New listeners are made on each bind, capturing this bind's item and position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactSelectableAdapter.this.onItemClick(item, position, v);
                }
            });
            contactitem4View.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactSelectableAdapter.this.onCheckClick(item, position, v);
                }
            });
            // Only check state 4 leaves the checkbox usable; in any other state the checkbox is
            // disabled, but an expandable row is not made unclickable, so it can still be toggled
            // open or closed.
            if (item.checkState == 4) {
                contactitem4View.getCheckBox().setEnabled(true);
                contactitem4View.getCheckBox().setClickable(true);
                convertView.setClickable(true);
            } else {
                contactitem4View.getCheckBox().setEnabled(false);
                contactitem4View.getCheckBox().setClickable(false);
                if (!item.isExpandable()) {
                    convertView.setClickable(false);
                }
            }
        }
    }

    /**
     * Linear, case-insensitive search for the first row whose index title equals the section, so
     * 'b' finds the row titled 'B'; a null section or no match returns 0, the same as the first
     * row.
     */
    public int findPositionByTitle(String section) {
        if (section == null) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            ContactRecyclerItem item = getItemAt(i);
            if (item != null && section.equalsIgnoreCase(item.indexTitle)) {
                return i;
            }
        }
        return 0;
    }

    public void setSortListener(SortSpinView.SortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Returns null for an empty list or a position outside 0 to count-1, so every caller above
     * checks for null instead of catching an index error.
     */
    public T getItemAt(int position) {
        if (AppContext.isEmpty(this.mDataList) || position < 0 || position >= getCount()) {
            return null;
        }
        return this.mDataList.get(position);
    }
}
