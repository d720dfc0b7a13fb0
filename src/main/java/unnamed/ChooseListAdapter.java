/*
 * Holds the rows of a choose list and tracks which are selected. Reads and writes of selection use
 * one of two stores. When the Context is a ChooseSelectionHost and select mode is 2, the host owns
 * selection; otherwise a HashSet keyed by the items' equals and hashCode does. Public selection
 * methods write through applySelection or applySelectionList, then call notifyDataSetChanged so
 * bound rows redraw. Subclasses such as ChooseContactListAdapter build and fill the row views.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ChooseListAdapter<T extends SelectableItem> extends BaseListAdapter<T> {

    protected String[] searchKeys = null;
    private List<T> mDataList = new ArrayList();
    private Set<T> selectedItems;
    /**
     * Never reassigned in this class, so whether the host is used depends only on the type of
     * mContext.
     */
    private int selectMode = 2;

    protected OnItemActionListener itemActionListener = null;

    public ChooseListAdapter(Context context) {
        super(context);
        this.selectedItems = new HashSet<>();
    }

    public void setItemSelected(T item, boolean selected) {
        this.applySelection(item, selected);
        this.notifyDataSetChanged();
    }

    public void setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Masked items report selected before any host or set lookup.
     */
    public boolean isItemSelected(T item) {
        if (item == null) {
            return false;
        } else if (item.isMasked()) {
            return true;
        } else if (selectMode == 2 && (mContext instanceof ChooseSelectionHost)) {
            return ((ChooseSelectionHost) this.mContext).isItemSelectedByHost(item);
        } else {
            return this.selectedItems.contains(item);
        }
    }

    public List<T> getUnmodifiableDataList() {
        return Collections.unmodifiableList(this.mDataList);
    }

    /**
     * True only if there is at least one visible item and every visible non-masked item is
     * selected. A list where all items are invisible or null returns false.
     */
    public boolean isAllSelected() {
        int count = this.getCount();
        boolean anySelectable = false;

        for (int i = 0; i < count; ++i) {
            SelectableItem item = (SelectableItem) this.getItemAt(i);
            if (item != null && item.isVisible()) {
                if (!item.isMasked() && !this.isItemSelected((T) item)) {
                    return false;
                }

                anySelectable = true;
            }
        }

        return anySelectable;
    }

    /**
     * Returns false for a null or empty list. Unlike isAllSelected, it does not skip invisible
     * items.
     */
    public boolean isListAllSelected(List<T> list) {
        if (AppUtil.isEmpty(list)) {
            return false;
        } else {
            for (SelectableItem item : list) {
                if (!this.isItemSelected((T) item)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list do
     * not show until the next call.
     */
    public void setDataList(List<T> list) {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList();
        }

        this.mDataList.clear();
        if (AppUtil.sizeOf(list) > 0) {
            this.mDataList.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    /**
     * The item's own flag wins. Otherwise the host context decides, whatever the select mode.
     */
    public boolean isItemDisabled(T item) {
        if (item == null) {
            return false;
        } else if (item.isItemDisabled()) {
            return true;
        } else {
            return this.mContext instanceof ChooseSelectionHost ? ((ChooseSelectionHost) this.mContext).isItemDisabledByHost(item) : false;
        }
    }

    public void setListSelected(List<T> list, boolean selected) {
        this.applySelectionList(list, selected);
        this.notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        this.toggleAllSelectable(selected);
        this.notifyDataSetChanged();
    }

    private void applySelection(T item, boolean selected) {
        if (item == null) {
            return;
        }
        if (selectMode == 2 && this.mContext instanceof ChooseSelectionHost) {
            ((ChooseSelectionHost) this.mContext).onSelectChanged(item, selected);
        } else {
            if (selected) {
                this.selectedItems.add(item);
            } else {
                this.selectedItems.remove(item);
            }
        }
    }

    private void applySelectionList(List<T> list, boolean selected) {
        if (list == null) {
            return;
        }
        if (selectMode == 2 && this.mContext instanceof ChooseSelectionHost) {
            ((ChooseSelectionHost) this.mContext).onSelectedListChanged(list, selected);
        } else {
            if (selected) {
                this.selectedItems.addAll(list);
            } else {
                this.selectedItems.removeAll(list);
            }
        }
    }

    /**
     * Collects only visible, non-masked items whose state differs from the target, so the host or
     * set receives just the changes. For example, with 5 visible items of which 2 are selected,
     * selectAll(true) passes the other 3.
     */
    private void toggleAllSelectable(boolean selected) {
        List diff = new ArrayList();
        int count = this.getCount();

        for (int i = 0; i < count; ++i) {
            SelectableItem item = (SelectableItem) this.getItemAt(i);
            if (item != null && item.isVisible() && !item.isMasked() && this.isItemSelected((T) item) != selected) {
                diff.add(item);
            }
        }

        this.applySelectionList(diff, selected);
    }

    @Override
    public int getCount() {
        return AppUtil.sizeOf(this.mDataList);
    }

    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public long getItemId(int position) {
        SelectableItem item = (SelectableItem) this.getItemAt(position);
        // A missing row yields id 0.
        return item == null ? 0L : item.getItemId();
    }

    /**
     * Matches without regard to case. Both a null header and no match return 0, the first row.
     */
    public int findPositionByHeader(String header) {
        if (header == null) {
            return 0;
        } else {
            for (int i = 0; i < this.getCount(); ++i) {
                SelectableItem item = (SelectableItem) this.getItemAt(i);
                if (item != null && header.equalsIgnoreCase(item.getHeaderText())) {
                    return i;
                }
            }
            return 0;
        }
    }

    public void setSearchKeys(String[] searchKeys) {
        this.searchKeys = searchKeys;
    }

    /**
     * Returns null for an empty list or an out-of-range position, so callers check for null
     * instead of catching.
     */
    public T getItemAt(int position) {
        return AppUtil.isEmpty(this.mDataList) || position < 0 || position >= this.getCount() ? null : (T) this.mDataList.get(position);
    }

    public interface OnItemActionListener<T> {

        void onCheckClick(View combinationItemView, int adapterPosition, int itemViewType, T item);

        void onItemClick(View combinationItemView, int adapterPosition, int itemViewType, T item);
    }
}
