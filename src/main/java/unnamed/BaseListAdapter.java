/*
 * Generic list adapter that holds the shown items and a separate selection set, turning each
 * change into notifyDataSetChanged so the attached list redraws. getView asks needsNewView whether
 * a row must be built, calls createItemView only then, and always calls bindItemView, so
 * subclasses supply creation and binding while reuse policy stays here. getDataList and
 * getSelectedItems return unmodifiable views, so writes go through the adapter's own methods.
 * Selection is kept by the items' equals and hashCode and is not pruned when the data list
 * changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.SuperListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseListAdapter<T extends Item> extends BaseAdapter {

    protected Context mContext = null;
    protected SuperListView.ListCallback listCallback;

    private boolean editable;
    /**
     * Static and reassigned by every constructor, so all adapters share the tag of whichever
     * subclass was constructed last.
     */
    protected static String TAG = "CommonItemListAdapter";

    private List<T> mDataList;

    /**
     * Staging buffer used only inside setDataList; empty between calls.
     */
    private List<T> pendingItems;

    private Set<T> selectedItems;

    /**
     * Stored and returned only; this class never calls it.
     */
    private ItemMoveListener selectionListener;

    public BaseListAdapter(Context context) {
        mContext = context;

        // logTag runs here, before the subclass's own fields are initialized, so overrides must
        // not depend on those fields unless they are compile-time constants.
        TAG = logTag();

        mDataList = new ArrayList<T>();

        pendingItems = new ArrayList<T>();

        selectedItems = new HashSet<T>();
    }

    public void addToSelection(Collection<T> items) {
        // null is ignored without notifying; duplicates collapse in the set.
        if (items != null) {
            selectedItems.addAll(items);

            notifyDataSetChanged();
        }
    }

    public void removeFromSelection(Collection<T> items) {
        if (items != null) {
            selectedItems.removeAll(items);

            notifyDataSetChanged();
        }
    }

    public void setSelectionListener(ItemMoveListener listener) {
        selectionListener = listener;
    }

    public List<T> getDataList() {
        return Collections.unmodifiableList(mDataList);
    }

    public Set<T> getSelectedItems() {
        return Collections.unmodifiableSet(selectedItems);
    }

    public void clearSelection() {
        removeFromSelection(getSelectedCollection());
    }

    public boolean isAllSelected() {
        // An empty selection gives false even for an empty list; extra selected items do not
        // matter, e.g. data {a,b} with selection {a,b,c} gives true.
        return AppContext2.sizeOf(selectedItems) > 0 && selectedItems.containsAll(getDataList());
    }

    /**
     * Replaces the whole list by copying into it rather than appending; null leaves the current
     * list and skips notification. The parameter shadows the field, hence this.pendingItems.
     */
    public void setDataList(List<T> pendingItems) {
        if (pendingItems != null) {
            this.pendingItems.addAll(pendingItems);
            mDataList.clear();
            mDataList.addAll(this.pendingItems);
            this.pendingItems.clear();

            notifyDataSetChanged();
        }
    }

    public Collection<T> getSelectedCollection() {
        return Collections.unmodifiableCollection(selectedItems);
    }

    public ItemMoveListener getSelectionListener() {
        return selectionListener;
    }

    public boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public void select(T item) {
        if (item != null) {
            selectedItems.add(item);

            notifyDataSetChanged();
        }
    }

    public void deselect(T item) {
        if (item != null) {
            selectedItems.remove(item);

            notifyDataSetChanged();
        }
    }

    /**
     * null gives -1 without searching; otherwise the first position whose item equals it.
     */
    public int indexOf(T item) {
        int idx = -1;
        if (item != null)
            idx = mDataList.indexOf(item);
        return idx;
    }

    /**
     * Selecting adds every current item without dropping selected items outside the list;
     * deselecting clears everything, those included.
     */
    public void setAllSelected(boolean selected) {
        if (selected)
            selectedItems.addAll(getDataList());
        else
            selectedItems.clear();

        notifyDataSetChanged();
    }

    /**
     * Distinct counting collapses equal items through a HashSet, e.g. [a, a, b] gives 2 distinct
     * and 3 otherwise; getCount uses the non-distinct count.
     */
    public int countItems(boolean distinct) {
        if (distinct) {
            Set<T> set = new HashSet<T>();
            set.addAll(getDataList());
            return set.size();
        }
        return AppContext2.sizeOf(getDataList());
    }

    protected abstract String logTag();

    @Override
    public int getCount() {
        return countItems(false);
    }

    @Override
    public Object getItem(int position) {
        // Only an empty list is guarded; a position outside a non-empty list throws
        // IndexOutOfBoundsException.
        if (AppContext2.isEmpty(mDataList))
            return null;
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // -1 signals an empty list; otherwise the id comes from the item's getId.
        if (AppContext2.isEmpty(mDataList))
            return -1;

        return mDataList.get(position).getId();
    }

    public int getSelectedCount() {
        return AppContext2.sizeOf(getSelectedItems());
    }

    public final boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;

        notifyDataSetChanged();
    }

    public boolean isSelectedAt(int position) {
        return isSelected(getItemAt(position));
    }

    public T getItemAt(int position) {
        // Unlike getItem, any out-of-range position yields null, so isSelectedAt can take any
        // position.
        if (AppContext2.isEmpty(mDataList) || position < 0 || position >= getCount())
            return null;

        return mDataList.get(position);
    }

    /**
     * By default a row is built only when there is nothing to recycle; subclasses override this to
     * force a new row.
     */
    protected boolean needsNewView(int position, View convertView, int type) {
        if (convertView == null) {
            return true;
        }
        return false;
    }

    public void setListCallback(SuperListView.ListCallback callback) {
        listCallback = callback;
    }

    public final Context getContext() {
        return mContext;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View itemView = convertView;

        if (needsNewView(position, convertView, type)) {
            itemView = createItemView(position, parent, type);
        }

        // Binding runs for new and recycled rows alike, so bindItemView must set every field it
        // shows.
        bindItemView(itemView, position, type);

        return itemView;
    }

    protected abstract void bindItemView(View itemView, int position, int type);

    protected abstract View createItemView(int position, ViewGroup parent, int type);
}
