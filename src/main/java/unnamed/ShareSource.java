/*
 * RecyclerView adapter for a grid of share thumbnails, capped at maxCount cells and optionally
 * ending with an add cell. Items are ShareItem subclasses, LinkItem and FileItem, that supply a
 * name, size, url and icon. bindHolder passes each item's url and icon to
 * ShareImageViewHolder.loadImage. Every holder reports taps to internalClickListener, which sends
 * a tap on the add cell to OnAddItemListener and any other tap to OnItemClickListener.
 * SpacingDecoration lays out vertical gaps for five cells per row.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareSource extends Adapter<ShareImageViewHolder> {
    /**
     * FileItem.isDefaultIcon compares against this value to decide whether a file-id URI is
     * offered.
     */
    private static final int sDefaultIconRes = 2131235431;
    private static final int sFallbackIconRes = 2131233356;
    public static final int sSpacing = AppContext2.getDimensionPixelSize(2131166783);
    public static final int sThumbSize = AppContext2.getDimensionPixelSize(2131166782);
    public static final int sBottomSpacing = AppContext2.dipToPx(0.0F);
    /**
     * Static, so it switches getUrl for every FileItem in the process at once.
     */
    public static boolean useFileIdUri = false;
    private List<ShareItem> dataList = new ArrayList();
    private int addIconRes = 2131234152;
    private OnAddItemListener addItemListener;
    /**
     * Caps total cells, the add cell included. With the add button and 8 items there are 9 cells
     * and the add cell sits at 8; with 9 items the count is min(10, 9) = 9 and the add cell
     * disappears.
     */
    private int maxCount = 9;
    private OnItemClickListener itemClickListener;
    public OnItemClickListener internalClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(ShareSource adapter, int postion) {
            // Positions are compared live, so the add cell is recognised only while
            // getAddButtonPosition still points at it.
            if (postion == ShareSource.this.getAddButtonPosition()) {
                if (ShareSource.this.addItemListener != null) {
                    ShareSource.this.addItemListener.onAddNewItemClick();
                }
            } else if (ShareSource.this.itemClickListener != null) {
                ShareSource.this.itemClickListener.onItemClick(adapter, postion);
            }
        }
    };
    private int placeholderRes = 2131234152;
    private final boolean showAddButton;

    public interface OnAddItemListener {
        void onAddNewItemClick();
    }

    public interface OnItemClickListener {
        void onItemClick(ShareSource shareSource, int i);
    }

    public static class LinkItem extends ShareItem {
        public String name;
        public long size;
        public final String url;

        public LinkItem(String url, String name, long size) {
            this.url = url;
            this.name = name;
            this.size = size;
        }

        @Override
        public String getDisplayName() {
            // A blank name falls back to a fixed string resource.
            if (StringUtil2.isBlank(this.name)) {
                return AppContext2.getString(2131829861);
            }
            return this.name;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        public int getIconRes() {
            // An empty name gives the default icon; otherwise the icon is looked up by the file
            // type taken from the name and mapped to its preview variant.
            if (StringUtils.isEmpty(this.name)) {
                return ShareSource.sDefaultIconRes;
            }
            return IFileDownload.get().switchToPreviewResource(ICollectionFile.get().getPopFileTypeImageResource(this.name));
        }

        @Override
        public long getSize() {
            return this.size;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Two links are equal when their urls match; name and size are ignored.
            if (o == null || !(o instanceof LinkItem)) {
                return false;
            }
            return StringUtil2.isEqual(this.url, ((LinkItem) o).url);
        }
    }

    public static abstract class ShareItem {
        public abstract String getDisplayName();

        public abstract long getSize();

        public abstract String getUrl();

        public int getIconRes() {
            return ShareSource.sDefaultIconRes;
        }
    }

    public static class FileItem extends ShareItem {
        public String filename;
        public long filesize;
        public final ChatMessageItem messageItem;

        /**
         * The filename is tried in order: the message's file name, then a video name from the file
         * id, then, for images, a hash of the image key (or of the file id when no key exists)
         * plus ".jpg". The size always comes from the message.
         */
        public FileItem(ChatMessageItem messageItem) {
            this.messageItem = messageItem;
            WwRichmessage.FileMessage file = messageItem.getFileMessage();
            if (file != null) {
                this.filename = StringUtil2.toSafeString(file.fileName);
            }
            if (StringUtils.isEmpty(this.filename) && this.messageItem.isVideo()) {
                this.filename = IMsg.get().getVideoName(this.messageItem.getFileId());
            }
            if (StringUtils.isEmpty(this.filename) && this.messageItem.isImage()) {
                String fileid;
                if (StringUtils.isEmpty(messageItem.getImageKey())) {
                    fileid = messageItem.getFileId();
                } else {
                    fileid = messageItem.getImageKey();
                }
                this.filename = AppContext2.formatString("%s.jpg", new Object[]{ImageCache.hashKeyForDisk(fileid)});
            }
            this.filesize = messageItem.getFileSize();
        }

        @Override
        public String getDisplayName() {
            if (StringUtil2.isBlank(this.filename)) {
                return AppContext2.getString(2131823870);
            }
            return this.filename;
        }

        @Override
        public String getUrl() {
            // Returns a file-id URI only when the global flag is on and the icon is the default
            // one. Otherwise it returns null, and getUrlList skips the item.
            if (ShareSource.useFileIdUri && this.messageItem != null && isDefaultIcon()) {
                return IMsg.get().toFileidURI(this.messageItem.getFileId());
            }
            return null;
        }

        public boolean isDefaultIcon() {
            return ShareSource.sDefaultIconRes == getIconRes();
        }

        @Override
        public int getIconRes() {
            // The icon is derived from messageItem's own file name, not from the filename resolved
            // in the constructor.
            if (this.messageItem != null) {
                return IFileDownload.get().switchToPreviewResource(ICollectionFile.get().getPopFileTypeImageResource(this.messageItem.getFileName()));
            }
            return 2131235434;
        }

        @Override
        public long getSize() {
            return this.filesize;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || !(o instanceof FileItem)) {
                return false;
            }
            // Two file items are equal when they share the same message info or when the content
            // byte arrays match; any exception counts as not equal.
            try {
                WwMessage.Message left = this.messageItem.getMessage().getInfo();
                WwMessage.Message right = ((FileItem) o).messageItem.getMessage().getInfo();
                if (left == right) {
                    return true;
                }
                return Arrays.equals(left.content, right.content);
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Assumes five cells per row: every row after the first gets sSpacing on top, and
            // cells in the last row get sBottomSpacing below. With 12 children, (11 / 5) * 5 = 10,
            // so positions 10 and 11 form the last row. It counts attached children, not adapter
            // items.
            int i = 0;
            int itemPosition = parent.getChildLayoutPosition(view);
            outRect.top = itemPosition < 5 ? 0 : ShareSource.sSpacing;
            int itemCount = parent.getChildCount();
            if (itemPosition >= ((itemCount - 1) / 5) * 5) {
                i = ShareSource.sBottomSpacing;
            }
            outRect.bottom = i;
        }
    }

    public void setOnAddItemListener(OnAddItemListener addItemListener) {
        this.addItemListener = addItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ShareSource(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public ShareImageViewHolder createHolder(ViewGroup parent, int itemType) {
        // Each cell is sSpacing + sThumbSize wide and sThumbSize high, with an extra right margin
        // of sSpacing; itemType is ignored.
        ImageView view = new ImageView(parent.getContext(), null);
        LayoutParams params = new LayoutParams(sSpacing + sThumbSize, sThumbSize);
        params.rightMargin = sSpacing;
        view.setLayoutParams(params);
        view.setScaleType(ScaleType.CENTER_CROP);
        return new ShareImageViewHolder(view);
    }

    public void bindHolder(ShareImageViewHolder holder, int position) {
        if (position == getAddButtonPosition()) {
            holder.imageView.setImageResource(this.addIconRes);
        } else {
            holder.bindItem(this.dataList.get(position));
        }
        // adapter and clickListener are set on every bind, because a recycled holder may have come
        // from another adapter state.
        holder.adapter = this;
        holder.clickListener = this.internalClickListener;
    }

    public void setItems(ShareItem[] items) {
        // Clears the current list in place. After bindData that is the caller's own list, which is
        // emptied as well.
        if (this.dataList == null) {
            this.dataList = new ArrayList();
        } else {
            this.dataList.clear();
        }
        if (items != null) {
            Collections.addAll(this.dataList, items);
        }
        notifyDataSetChanged();
    }

    public List<ShareItem> getDataList() {
        return this.dataList;
    }

    public String[] getUrls() {
        List<String> url = getUrlList();
        return url.toArray(new String[url.size()]);
    }

    /**
     * Items with empty urls are skipped, so the result can be shorter than the data list and its
     * indexes may not line up with positions.
     */
    public List<String> getUrlList() {
        List<String> urls = new ArrayList();
        for (ShareItem item : this.dataList) {
            String url = item.getUrl();
            if (!StringUtil2.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    public int getAddButtonPosition() {
        // Returns -1 when the add cell is hidden or the data already fills maxCount; otherwise it
        // is the last cell.
        if (!this.showAddButton || this.dataList.size() >= getMaxCount()) {
            return -1;
        }
        return getItemCount() - 1;
    }

    public int getDataSize() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    /**
     * Keeps the given list by reference; null becomes a fresh empty list.
     */
    public void bindData(List<ShareItem> dataList) {
        if (dataList == null) {
            this.dataList = new ArrayList();
        } else {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    public void setIconRes(int addIconRes, int placeholderRes) {
        this.addIconRes = addIconRes;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public int getItemCount() {
        // The add cell takes one slot, but the total never exceeds maxCount.
        return this.showAddButton ? Math.min(this.dataList.size() + 1, getMaxCount()) : Math.min(this.dataList.size(), getMaxCount());
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    @Override
    public void onBindViewHolder(ShareImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShareImageViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return createHolder(parent, itemType);
    }
}
