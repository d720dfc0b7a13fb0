/*
 * Backs an Android list of cloud-disk entries. bindData keeps the caller's list as sourceList and
 * filters it through the optional PermissionFilter into a new displayItems list, which is what
 * every row reads. getView reuses or builds a row through the view factory and refills its
 * BaseCloudDiskHolder. The adapter registers itself as that holder's photo, content, icon and
 * long-click listener and turns those taps into onOpen, onForward, onRename and onDelete on the
 * OperationListener. Selection lives in selectedItems and selectMode and is only read while rows
 * are bound, so changing selectMode alone redraws nothing until the next notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.clouddisk.model.EmListAdapterMode;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskAdapter extends BaseAdapter implements BaseCloudDiskHolder.OnPhotoClickListener, BaseCloudDiskHolder.OnItemActionListener, BaseCloudDiskHolder.OnItemLongClickListener {
    /**
     * Handed unchanged to every holder through setDataItem in getView; null until setCurrentFolder
     * is called.
     */
    private CloudDiskFile currentFolder = null;
    /**
     * Filtered rows read by getCount, getItemAt and getView. It starts empty, so getCount is 0
     * before bindData, and it never holds null because filterPermitted and addItem both drop null.
     */
    private List<CloudDiskFile> displayItems = new ArrayList(0);
    private CloudDiskViewFactory itemViewFactory;
    private EmListAdapterMode mode = EmListAdapterMode.NORMAL;
    private OperationListener operationListener;
    /**
     * When null, every non-null source item is shown.
     */
    private PermissionFilter permissionFilter = null;
    private boolean selectMode = false;
    /**
     * Membership is tested with contains, so CloudDiskFile.equals decides what counts as selected.
     * setSelectedItems stores the caller's list without copying, so setSelectedItem's clear()
     * empties that caller list as well.
     */
    private List<CloudDiskFile> selectedItems = new ArrayList(0);
    /**
     * Unfiltered list as last bound, possibly null; isListEmpty and setPermissionFilter read it.
     */
    private List<CloudDiskFile> sourceList;

    /**
     * Each callback receives getItemAt(position), which is null when the position is out of range.
     */
    public interface OperationListener {
        void onDelete(CloudDiskFile cloudDiskFile);

        void onForward(CloudDiskFile cloudDiskFile);

        void onOpen(CloudDiskFile cloudDiskFile);

        void onRename(CloudDiskFile cloudDiskFile);
    }

    public interface PermissionFilter {
        boolean hasPermission(CloudDiskFile cloudDiskFile);
    }

    /**
     * The factory is always built from SINGLE_TYPES, whatever the mode; mode is only forwarded to
     * holders through setListMode.
     */
    public CloudDiskAdapter(EmListAdapterMode mode) {
        this.itemViewFactory = CloudDiskViewFactory.of(CloudDiskViewTypes.SINGLE_TYPES);
        this.mode = mode;
    }

    public void setCurrentFolder(CloudDiskFile currentFolder) {
        this.currentFolder = currentFolder;
    }

    // Header text shown above an item that starts a new group (shared, folders, files of one type).
    private String sectionLabel(CloudDiskFile curItem, CloudDiskFile preItem, int position) {
        if (curItem == null) {
            return "";
        }
        // First row: a regular entry (neither all-staff shared nor top dir) gets the folder or
        // file label by its own type; a shared or top entry gets a label only in select mode.
        if (position == 0) {
            if (!curItem.isAllStaffShared() && !curItem.isTopDir()) {
                return curItem.isDirectory() ? AppContext2.getString(2131823467) : AppContext2.getString(2131823468);
            } else {
                return this.selectMode ? AppContext2.getString(2131823563) : "";
            }
        } else if (preItem != null) {
            // Later rows are compared with the previous row. For [shared, folderA, folderB],
            // folderA gets the folder label because it follows a shared entry, and folderB gets
            // "".
            if (!curItem.isAllStaffShared() && !curItem.isTopDir()) {
                if (curItem.isDirectory()) {
                    if (!preItem.isAllStaffShared()) {
                        if (!preItem.isTopDir()) {
                            return "";
                        }
                    }
                    return AppContext2.getString(2131823467);
                }
                // A file gets the same file label string whenever its fileInfo.type differs from
                // the previous row's, so consecutive files of one type share a single header.
                if (curItem.fileInfo.type == preItem.fileInfo.type) {
                    return "";
                }
                return AppContext2.getString(2131823468);
            } else if (preItem.isAllStaffShared() || preItem.isTopDir()) {
                return "";
            } else {
                if (this.selectMode) {
                    return AppContext2.getString(2131823563);
                }
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Always returns a new list, so later addItem and removeItem calls never touch the caller's
     * list. Null entries are dropped silently, while denied ones are logged.
     */
    private List<CloudDiskFile> filterPermitted(List<CloudDiskFile> source) {
        List<CloudDiskFile> dst = new ArrayList();
        for (CloudDiskFile item : source) {
            if (item != null) {
                if (this.permissionFilter == null || this.permissionFilter.hasPermission(item)) {
                    dst.add(item);
                } else {
                    Logger3.log("CloudDiskAdapter", "filter hasNoPerm: ", item.toDebugString());
                }
            }
        }
        return dst;
    }

    /**
     * A null list gives an empty display but leaves sourceList null, so isListEmpty then reports
     * true.
     */
    private void applyData(List<CloudDiskFile> files) {
        this.sourceList = files;
        if (files == null) {
            this.displayItems = new ArrayList(0);
        } else {
            this.displayItems = filterPermitted(files);
        }
        notifyDataSetChanged();
    }

    public void removeItem(CloudDiskFile item) {
        // Removal uses equals, and the list is redrawn only when something was actually removed.
        if (item != null && this.displayItems.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * A negative index is clamped to 0. An index past the end throws IndexOutOfBoundsException and
     * the item is appended instead; for example, index 7 on a 3-item list adds at 3. Any other
     * exception returns without notifying.
     */
    public void addItem(int index, CloudDiskFile item) {
        if (item != null) {
            try {
                if (index < 0) {
                    index = 0;
                }
                this.displayItems.add(index, item);
            } catch (IndexOutOfBoundsException e) {
                this.displayItems.add(item);
            } catch (Exception e2) {
                return;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Re-filters the last bound sourceList at once, which discards any earlier addItem or
     * removeItem edits to displayItems.
     */
    public void setPermissionFilter(PermissionFilter filter) {
        this.permissionFilter = filter;
        applyData(this.sourceList);
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Updates old in place through copyFrom, so its position is kept. The list is redrawn only
     * when copyFrom returns true.
     */
    public void replaceItem(CloudDiskFile old, CloudDiskFile newFile) {
        if (old != null && newFile != null && old.copyFrom(newFile)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Checks the unfiltered source, so this can return false while getCount is 0 because the
     * filter hides every item.
     */
    public boolean isListEmpty() {
        if (this.sourceList == null) {
            return true;
        }
        return this.sourceList.isEmpty();
    }

    /**
     * Scans from the end and returns the index just after the last directory. For [dirA, dirB,
     * file] it stops at dirB (index 1) and returns 2. An empty list, or one with no folders, ends
     * at i = -1 and returns 0.
     */
    public int findLastFolderIndex() {
        int i = this.displayItems.size() - 1;
        while (i >= 0) {
            CloudDiskFile file = this.displayItems.get(i);
            if (file == null || !file.isDirectory()) {
                i--;
            } else {
                return i + 1;
            }
        }
        return i + 1;
    }

    public void bindData(List<CloudDiskFile> cdiskFiles) {
        applyData(cdiskFiles);
    }

    /**
     * Keeps the given list by reference; null becomes a fresh empty list.
     */
    public void setSelectedItems(List<CloudDiskFile> items) {
        if (items == null) {
            this.selectedItems = new ArrayList(0);
        } else {
            this.selectedItems = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(int position, int areaId) {
        // areaId is ignored by all four handlers; only the position picks the item.
        if (this.operationListener != null) {
            this.operationListener.onOpen(getItemAt(position));
        }
    }

    @Override
    public void onContentClick(int position, int areaId) {
        if (this.operationListener != null) {
            this.operationListener.onForward(getItemAt(position));
        }
    }

    @Override
    public void onIconClick(int position, int areaId) {
        if (this.operationListener != null) {
            this.operationListener.onRename(getItemAt(position));
        }
    }

    @Override
    public void onItemLongClick(int position, int areaId) {
        if (this.operationListener != null) {
            this.operationListener.onDelete(getItemAt(position));
        }
    }

    public boolean isSelected(CloudDiskFile item) {
        if (item == null) {
            return false;
        }
        return this.selectedItems.contains(item);
    }

    /**
     * Only directories that have permission and are not read-only pass. getView feeds the result
     * to holder.setEnabled.
     */
    public boolean isSelectable(CloudDiskFile item) {
        if (item == null) {
            return false;
        }
        if (item.isDirectory() && !item.hasNoPerm() && !item.isReadOnlyAccess()) {
            return true;
        }
        return false;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        return this.displayItems.size();
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The id is the position, so ids shift whenever rows are added or removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 for a directory and -1 for everything else, including an out-of-range
        // position, which is caught and logged. getView compares this value with holder.viewType
        // to decide whether a view can be reused.
        int vtype = -1;
        try {
            if (this.displayItems.get(position).isDirectory()) {
                vtype = 2;
            }
        } catch (Exception e) {
            Logger3.log("CloudDiskAdapter", "getItemViewType err: ", e);
        }
        return vtype;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int vtype = getItemViewType(position);
        View v = convertView;
        // A reused view is kept only when its holder's viewType matches. Every view the factory
        // makes must carry a BaseCloudDiskHolder tag, because it is cast without a check.
        if (v == null) {
            v = this.itemViewFactory.create(position, vtype, parent);
        }
        BaseCloudDiskHolder holder = (BaseCloudDiskHolder) v.getTag();
        if (holder.viewType != vtype) {
            v = this.itemViewFactory.create(position, vtype, parent);
            holder = (BaseCloudDiskHolder) v.getTag();
        }
        // Recycled holders still carry the previous row's position and listeners, so all of them
        // are reset on every bind.
        holder.position = position;
        holder.itemView = v;
        holder.contentListener = this;
        holder.longClickListener = this;
        holder.photoClickListener = this;
        holder.bindListeners();
        CloudDiskFile curItem = getItemAt(position);
        // At position 0 this is getItemAt(-1), which is null; sectionLabel handles position 0
        // before it reads preItem.
        CloudDiskFile preItem = getItemAt(position - 1);
        // curItem is non-null for any position below getCount, since displayItems never holds
        // null.
        holder.mObjectId = curItem.getObjectId();
        WeakViewHandle.attach(curItem, holder);
        holder.setShowSelected(this.selectMode);
        holder.setDataItem(this.currentFolder);
        holder.setDescription(sectionLabel(curItem, preItem, position));
        holder.bindView(curItem);
        holder.setListMode(this.mode);
        holder.setSelected(isSelected(curItem));
        holder.setEnabled(isSelectable(curItem));
        holder.setBottomDividerVisible(true);
        holder.setDividerState(false);
        return v;
    }

    public int getViewTypeCount() {
        return this.itemViewFactory.getViewTypeCount();
    }

    public void setSelectedItem(CloudDiskFile selectedItem) {
        // Clears the current list in place, which may be a list the caller passed to
        // setSelectedItems.
        this.selectedItems.clear();
        if (selectedItem != null) {
            this.selectedItems.add(selectedItem);
        }
        notifyDataSetChanged();
    }

    public CloudDiskFile findItemById(String objectId) {
        // An empty id returns null. Only displayItems is searched, so filtered-out items are never
        // found, and any exception, such as a null objectid, also yields null.
        if (StringUtil2.isEmpty(objectId)) {
            return null;
        }
        try {
            for (CloudDiskFile it : this.displayItems) {
                if (it.fileInfo.objectid.equals(objectId)) {
                    return it;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any invalid position, including -1, is caught and returns null rather than throwing.
     */
    public CloudDiskFile getItemAt(int position) {
        CloudDiskFile ret = null;
        try {
            return this.displayItems.get(position);
        } catch (Exception e) {
            return ret;
        }
    }
}
