/*
 * Feeds a ListView with cloud disk files and decides per row whether it is shown, enabled,
 * selected and given a section header. bindData keeps the raw list in sourceList and puts the
 * permission-filtered result in items, which every row method reads. Selection lives in the
 * hosting CloudDiskFragmentActivity, so the selection checks ask it each time. The list mode picks
 * which rows are enabled. Holder clicks come back through the holder listener interfaces and go on
 * to one ItemActionListener. Rows whose object ids are in thumbnailIds get a highlight animator
 * once, and it is rebound each time the row is drawn.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudDiskListAdapter extends BaseAdapter implements
        BaseCloudDiskHolder.OnPhotoClickListener, BaseCloudDiskHolder.OnItemActionListener,
        BaseCloudDiskHolder.OnItemLongClickListener {
    protected Activity activity = null;
    /**
     * What the rows show. After applyData it may be the caller's own list, so addItem and
     * removeItem then change that list too.
     */
    private List<CloudDiskFile> items = new ArrayList<>(0);
    /**
     * Unfiltered input kept so setPermissionFilter can filter it again.
     */
    private List<CloudDiskFile> sourceList;

    /**
     * Directories disabled in the directory-picking modes; matched with contains, so CloudDiskFile
     * equality decides.
     */
    private List<CloudDiskFile> excludedDirs = new ArrayList<>(0);
    /**
     * Compared with the extension of the lowercased file name, so entries only match when
     * lowercase.
     */
    private List<String> disabledExtensions = new ArrayList<>(0);

    private EmListAdapterMode mode = EmListAdapterMode.NORMAL;
    private boolean hintEnabled;
    private CloudDiskFile currentDir;
    /**
     * Zero or less means no limit.
     */
    private int selectLimit;

    private int state = 0;

    private List<String> thumbnailIds = new ArrayList<>(0);
    // 已经启动过动画的ID集合，避免重复启动
    private Set<String> loadedIds = new HashSet();
    Map<String, HighlightAnimator> thumbLoaders = new HashMap();

    /* ---------- 数据层 ---------- */
    private CloudDiskViewFactory viewFactory;
    private ItemActionListener listener;

    /* ---------- 权限过滤 ---------- */
    public interface PermissionFilter {
        boolean isDenied(CloudDiskFile item);          // true=过滤掉
    }
    private PermissionFilter permissionFilter = null;

    /**
     * The factory's view types must line up with getItemViewType: 0 for directories and recycle
     * items, 1 for files.
     */
    public CloudDiskListAdapter(Activity activity, EmListAdapterMode mode) {
        this.activity = activity;
        this.mode = mode;
        // 目录type=0 / 文件type=1
        this.viewFactory = CloudDiskViewFactory.of(CloudDiskViewTypes.PAIR_TYPES);
    }

    // ---------- 状态相关 ----------
    public void setCurrentDir(CloudDiskFile currentDir) {
        this.currentDir = currentDir;
    }

    // ---------- 业务显示相关 ----------
    public List<CloudDiskFile> getSelectedList() {
        // Any other host gets a new empty list on every call, so nothing there ever counts as
        // selected.
        if ((this.activity instanceof CloudDiskFragmentActivity)) {
            return ((CloudDiskFragmentActivity)this.activity).getSelectedFiles();
        }
        return new ArrayList(0);
    }

    // 已选数量达到上限时返回 true
    private boolean isSelectLimitReached() {
        List<CloudDiskFile> sel = getSelectedList();
        // Zero or a negative limit never blocks; e.g. limit 9 with 9 selected returns true.
        if (selectLimit <= 0) {
            return false;
        }
        if (AppContext2.sizeOf(sel) >= selectLimit) {
            return true;
        }
        return false;
    }

    private boolean isSingleSelectMode() {
        if (this.mode == EmListAdapterMode.SINGLE_SELECT) {
            return true;
        }
        return false;
    }

    // 已选中图片时返回 true
    private boolean hasImageSelected() {
        // An image is any selected name ending in jpg, jpeg or png, in any case.
        List<CloudDiskFile> selList = getSelectedList();
        if (!(AppContext2.sizeOf(selList) > 0)) {
            return false;
        }
        Iterator iterator = selList.iterator();
        while (iterator.hasNext()) {
            CloudDiskFile file = (CloudDiskFile) iterator.next();
            if ("jpg".equalsIgnoreCase(FileUtil.getFileExtension(file.getName())) ||
                    "jpeg".equalsIgnoreCase(FileUtil.getFileExtension(file.getName())) ||
                    "png".equalsIgnoreCase(FileUtil.getFileExtension(file.getName()))) {
                return true;
            }
        }
        return false;
    }

    // 已选中视频时返回 true
    private boolean hasVideoSelected() {
        List<CloudDiskFile> selList = getSelectedList();
        if (!(AppContext2.sizeOf(selList) > 0)) {
            return false;
        }
        Iterator iterator = selList.iterator();
        while (iterator.hasNext()) {
            // Only the mp4 extension counts as video.
            if ("mp4".equalsIgnoreCase(FileUtil.getFileExtension(((CloudDiskFile) iterator.next()).getName()))) {
                return true;
            }
        }
        return false;
    }

    private boolean isExtDisabled(CloudDiskFile file) {
        try {
            // Directories and an empty extension list are never disabled; any exception, such as
            // from a null name, is logged and treated as enabled.
            if (!(AppContext2.sizeOf(this.disabledExtensions) > 0) || !file.isFile()) {
                return false;
            }
            if (this.disabledExtensions.contains(FileUtil.getFileExtension(file.getName().toLowerCase()))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger3.t("CloudDiskAdapter", "isDisableInFileExtList()", e);
            return false;
        }
    }

    private void showSelectLimitToast(CloudDiskFile file) {
        // Explains why a disabled row was tapped, and only in MULTI_SELECT_FILE. When a video is
        // selected, another mp4 gets one message and an image gets another, and then it returns.
        // Other files fall through to the checks below.
        if (this.mode == EmListAdapterMode.MULTI_SELECT_FILE) {
            if (hasVideoSelected() && !isSelected(file)) {
                if ("mp4".equalsIgnoreCase(FileUtil.getFileExtension(file.getName()))) {
                    ToastUtil.showToast(2131830341, 0);
                    return;
                } else if ("jpg".equalsIgnoreCase(FileUtil.getFileExtension(file.getName())) ||
                        "jpeg".equalsIgnoreCase(FileUtil.getFileExtension(file.getName())) ||
                        "png".equalsIgnoreCase(FileUtil.getFileExtension(file.getName()))) {
                    ToastUtil.showToast(2131830340, 0);
                    return;
                }
            }
            // With an image selected or a disabled extension, a non-mp4 gets the limit message
            // only once the limit is reached, and an mp4 always gets its own message.
            if ((hasImageSelected() || isExtDisabled(file)) && !isSelected(file)) {
                if (isSelectLimitReached() && !"mp4".equalsIgnoreCase(FileUtil.getFileExtension(file.getName()))) {
                    ToastUtil.showTextToast(AppContext2.getString(2131820750, new Object[]{Integer.valueOf(selectLimit)}), 0);
                }
                if ("mp4".equalsIgnoreCase(FileUtil.getFileExtension(file.getName()))) {
                    ToastUtil.showTextToast(AppContext2.getString(2131830337), 0);
                }
            }
        }
    }

    public int getDirInsertPosition() {
        // Scans from the end for the last directory and returns the slot after it; e.g. [dir, dir,
        // file] gives 2, and a list with no directories gives 0.
        for (int i = items.size() - 1; i >= 0; i--) {
            CloudDiskFile f = items.get(i);
            if (f != null && f.isDirectory()) {
                return i + 1;
            }
        }
        return 0;
    }

    public void selectItem(CloudDiskFile fileItem, boolean select) {
        if (fileItem == null) {
            return;
        }
        // Selection is stored by the activity; with another host this only redraws.
        if ((this.activity instanceof CloudDiskFragmentActivity)) {
            ((CloudDiskFragmentActivity) this.activity).setFileSelected(fileItem, select);
        }
        notifyDataSetChanged();
    }

    public void setMode(EmListAdapterMode mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        // Leaving both multi-select modes drops the activity's selection so no stale checks
        // remain.
        if (this.mode != EmListAdapterMode.MULTI_SELECT && this.mode != EmListAdapterMode.MULTI_SELECT_FILE && (this.activity instanceof CloudDiskFragmentActivity)) {
            ((CloudDiskFragmentActivity) this.activity).clearSelection();
        }
        notifyDataSetChanged();
    }

    /** 数据绑定 */
    public void bindData(List<CloudDiskFile> data) {
        applyData(data);
    }

    public void addItem(int position, CloudDiskFile item) {
        if (item == null) {
            return;
        }
        // A negative position is clamped to 0. A position past the end is appended; e.g. with size
        // 3, position 10 adds at index 3. Any other exception is swallowed, and the list is
        // redrawn in every case.
        if (position < 0) {
            position = 0;
        }
        try {
            items.add(position, item);
        } catch (IndexOutOfBoundsException e) {
            items.add(item);
        } catch (Exception e2) {
            // 忽略
        } finally {
            notifyDataSetChanged();
        }
    }

    public void removeItem(CloudDiskFile item) {
        if (item == null) {
            return;
        }
        // Redraws only if something was actually removed; the match uses CloudDiskFile equality.
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override public int getItemViewType(int position) {
        try {
            // An out-of-range position or a null entry is logged and gives -1.
            CloudDiskFile file = items.get(position);
            if (file.isDirectory()) {
                // 文件夹
                return 0;
            } else if (!file.isRecycle()) {
                // 文件
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            Logger3.t("CloudDiskAdapter", "getItemViewType err: ",e);
            return -1;
        }
    }

    // ---------- 显示与回收 ----------
    @Override public int getViewTypeCount() {
        return viewFactory.getViewTypeCount();
    }

    @Override public int getCount() {
        return items.size();
    }
    public CloudDiskFile getItemAt(int pos) {
        // 避免出界
        try {
            return items.get(pos);
        } catch (Exception e) {
            return null;
        }
    }
    @Override public Object getItem(int position) {
        return getItemAt(position);
    }
    @Override public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View itemView = convertView;
        // A recycled view of another type is thrown away and rebuilt, since its holder cannot show
        // this row.
        if (convertView == null) {
            itemView = viewFactory.create(position, viewType, parent);
        }
        BaseCloudDiskHolder holder = (BaseCloudDiskHolder) itemView.getTag();
        if (holder.viewType != viewType) {
            itemView = viewFactory.create(position, viewType, parent);
            holder = (BaseCloudDiskHolder) itemView.getTag();
        }
        // Holders are reused across rows, so position and listeners are reset on every bind. Long
        // click is off in single-select mode.
        holder.position=position;
        holder.itemView = itemView;
        holder.contentListener = this;
        holder.longClickListener = isSingleSelectMode() ? null : this;
        holder.photoClickListener = this;
        holder.bindListeners();

        CloudDiskFile item = getItemAt(position);
        // For position 0 this asks for -1; getItemAt catches that and returns null, which
        // buildHintText expects for the first row.
        CloudDiskFile preItem = getItemAt(position - 1);

        holder.mObjectId = item.getObjectId();
        WeakViewHandle.attach(item, holder);

        holder.setListMode(mode);
        holder.setShowSelected(hintEnabled);

        // 当前目录
        holder.setDataItem(currentDir);

        // 描述文字
        holder.setDescription(buildHintText(item, preItem, position));
        holder.bindView(item);
        holder.setSelected(isSelected(item));
        holder.setEnabled(isItemEnabled(item));

        // 加载FIle文件闪烁处理
        if (this.thumbnailIds != null
                && this.thumbnailIds.contains(item.getObjectId())
                && !this.loadedIds.contains(item.getObjectId())) {
            this.loadedIds.add(item.getObjectId());
            HighlightAnimator animator = new HighlightAnimator();
            animator.bind(holder, item.getObjectId());
            animator.start();
            this.thumbLoaders.put(item.getObjectId(), animator);
        }

        // Also reached right after creating the animator, so every draw rebinds the running
        // animator to the current holder.
        if ((this.thumbLoaders != null) && (this.thumbLoaders
                .containsKey(item.getObjectId()))) {
            HighlightAnimator animator = (HighlightAnimator) this.thumbLoaders
                    .get(item.getObjectId());
            // holder 可能已被复用，需要重新绑定
            animator.bind(holder, item.getObjectId());
        }
        holder.setBottomDividerVisible(true);
        holder.setDividerState(false);
        return itemView;
    }

    // ---------- 点击事件 ----------
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhotoClick(int position, int index) {
        // Disabled rows never reach onClick; a toast explains the reason instead.
        CloudDiskFile item = getItemAt(position);
        if (!isItemEnabled(item)) {
            showSelectLimitToast(item);
            return;
        }
        if (this.listener != null)
            this.listener.onClick(item);
    }

    /**
     * Content click maps to onInfo, icon click to onLongPress, and long click to onMore.
     */
    @Override
    public void onContentClick(int position, int index) {
        if (this.listener != null)
            this.listener.onInfo(getItemAt(position));
    }

    @Override
    public void onIconClick(int position, int index) {
        if (this.listener != null)
            this.listener.onLongPress(getItemAt(position));
    }

    @Override
    public void onItemLongClick(int position, int index) {
        if (this.listener != null)
            this.listener.onMore(getItemAt(position));
    }

    public void setSelectLimit(int count){
        this.selectLimit = count;
    }

    public void setHintEnabled(boolean show) {
        this.hintEnabled = show;
    }

    public void setThumbnailIds(List<String> objectIdList) {
        this.thumbnailIds = objectIdList;
    }
    /* ==================== 嵌套接口 ==================== */
    public interface ItemActionListener {
        void onClick(CloudDiskFile item);
        void onInfo(CloudDiskFile item);
        void onMore(CloudDiskFile item);
        void onLongPress(CloudDiskFile item);
    }

    /**
     * Gives the section header for a row, or "" when none is needed; recycle items never get one.
     * Row 0 gets the shared header only when hintEnabled, and otherwise the directory or file
     * header by its kind. A later row gets a header where its group starts: the shared header
     * after a non-shared row (again only when hintEnabled), and the directory header after a
     * shared or top row. A file gets the file header when its fileInfo.type differs from the row
     * before.
     */
    private String buildHintText(CloudDiskFile curItem, CloudDiskFile preItem, int pos) {
        if (curItem == null) {
            return "";
        }
        if (curItem.isRecycle()) {
            return "";
        }
        if (pos == 0) {
            if (curItem.isAllStaffShared() || curItem.isTopDir()) {
                if (this.hintEnabled) {
                    return AppContext2.getString(2131823563);
                }
            } else if (curItem.isDirectory()) {
                return AppContext2.getString(2131823467);
            } else {
                return AppContext2.getString(2131823468);
            }
        } else if (preItem != null) {
            if (curItem.isAllStaffShared() || curItem.isTopDir()) {
                if (!preItem.isAllStaffShared() && !preItem.isTopDir()) {
                    if (this.hintEnabled) {
                        return AppContext2.getString(2131823563);
                    }
                }
            } else if (curItem.isDirectory()) {
                if (preItem.isAllStaffShared() || preItem.isTopDir()) {
                    return AppContext2.getString(2131823467);
                }
            } else if (curItem.fileInfo.type != preItem.fileInfo.type) {
                return AppContext2.getString(2131823468);
            }
        }
        return "";
    }

    /**
     * Rows that fail these checks are drawn disabled, and onPhotoClick turns them into a toast.
     */
    public boolean isItemEnabled(CloudDiskFile curItem) {
        if (curItem == null) {
            return false;
        }
        // In the directory-picking modes only directories with permission, without read-only
        // access and not in excludedDirs stay enabled. Those then pass the extension check below,
        // since it ignores directories.
        if (this.mode == EmListAdapterMode.SELECT_DIR
                || this.mode == EmListAdapterMode.THIRD_SELECT_DIR
                || this.mode == EmListAdapterMode.FILE_MOVE) {
            if (!curItem.isDirectory()) {
                return false;
            }
            if (curItem.hasNoPerm() || curItem.isReadOnlyAccess()) {
                return false;
            }
            if (this.excludedDirs != null && this.excludedDirs.contains(curItem)) {
                return false;
            }
        }
        // Directories stay enabled so the user can browse. Items already selected skip the
        // blocking checks so they can still be deselected.
        if (this.mode == EmListAdapterMode.MULTI_SELECT_FILE) {
            if (curItem.isDirectory()) {
                return true;
            }
            // With an mp4 selected, every other unselected file is disabled.
            if (hasVideoSelected() && !isSelected(curItem)) {
                return false;
            }
            // With an image selected, other images stay enabled until the limit is reached, and
            // non-images are disabled; e.g. limit 9 with 3 jpgs selected leaves a png enabled and
            // a pdf disabled.
            if (hasImageSelected() && !isSelected(curItem)) {
                if (isSelectLimitReached()) {
                    return false;
                }
                if (!("jpg".equalsIgnoreCase(FileUtil.getFileExtension(curItem.getName()))
                        || "jpeg".equalsIgnoreCase(FileUtil.getFileExtension(curItem.getName()))
                        || "png".equalsIgnoreCase(FileUtil.getFileExtension(curItem.getName())))) {
                    return false;
                }
                return true;
            }
        }
        if (!isExtDisabled(curItem)) {
            return true;
        }
        return false;
    }

    public boolean isSelected(CloudDiskFile item) {
        List<CloudDiskFile> selList = getSelectedList();
        // A null item or an empty selection is never selected; otherwise membership uses
        // CloudDiskFile equality.
        if (item != null && !AppContext2.isEmpty(selList)) {
            return selList.contains(item);
        }
        return false;
    }

    /* ==================== 权限过滤 ==================== */
    // 过滤逻辑方法
    private List<CloudDiskFile> filterByPermission(List<CloudDiskFile> src) {
        // With no filter and no null entries, the caller's list is used as is. Otherwise a new
        // list is built and null entries are dropped.
        if (permissionFilter == null && !src.contains(null)) return src;
        List<CloudDiskFile> out = new ArrayList<>();
        for (CloudDiskFile it : src) {
            if (it == null) {
                continue;
            }
            // Denied items are logged and dropped rather than shown disabled.
            if (permissionFilter != null && permissionFilter.isDenied(it)) {
                Logger3.t("CloudDiskAdapter", "filter hasNoPerm: ", it.toDebugString());
            } else {
                out.add(it);
            }
        }
        return out;
    }

    private void applyData(List<CloudDiskFile> data) {
        // sourceList keeps even a null input, so a later setPermissionFilter also leaves the list
        // empty.
        sourceList = data;
        if (data == null) {
            items = new ArrayList<>(0);
        } else {
            items = filterByPermission(data);
        }
        notifyDataSetChanged();
    }

    public void setExcludedDirs(List<CloudDiskFile> filesToExcludeDirs) {
        if (filesToExcludeDirs == null) {
            // A null list is replaced by an empty one so the checks never see null.
            this.excludedDirs = new ArrayList(0);
        } else {
            this.excludedDirs = filesToExcludeDirs;
        }
        notifyDataSetChanged();
    }

    public void setDisabledExtensions(List<String> disableExtensions) {
        if (disableExtensions == null) {
            this.disabledExtensions = new ArrayList(0);
        } else {
            this.disabledExtensions = disableExtensions;
        }
        notifyDataSetChanged();
    }

    public void setPermissionFilter(PermissionFilter f) {
        permissionFilter = f;
        // Filters the last bound list again at once; before any bindData this gives an empty list.
        applyData(sourceList);
    }

    public CloudDiskFile findItemById(String id) {
        // Null or empty ids find nothing. An exception, such as from a null fileInfo or objectid,
        // ends the search and returns null.
        if (StringUtil2.isEmpty(id)) {
            return null;
        }
        try {
            for (CloudDiskFile g : items) {
                if (g.fileInfo.objectid.equals(id)) {
                    return g;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
