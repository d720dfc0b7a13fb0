/*
 * RecyclerView adapter for a grid of image paths, capped at maxCount cells (9). When enabled, an
 * add button takes the cell after the last image. Each view holder receives the shared
 * internalClickListener on bind. That listener sends a tap on the add-button position to the add
 * listener and every other tap to the item listener. bindData and setImages replace the whole list
 * and trigger a full refresh. SpacingItemDecoration spaces the cells in rows of five.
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

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoGridAdapter extends Adapter<PhotoGridViewHolder> {
    public static final int PHOTO_SIZE;
    public static final int LAST_ROW_MARGIN;
    public static final int ITEM_SPACING;
    private static final int ITEM_IMAGE_RES;
    private static final int ADD_IMAGE_RES;
    private final boolean hasAddButton;
    private int maxCount;
    private OnAddNewItemListener addListener;
    private OnItemClickListener itemClickListener;
    public OnItemClickListener internalClickListener;
    private List<String> imagePaths;

    public interface OnAddNewItemListener {
        void onAddNewItemClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PhotoGridAdapter(boolean hasAddButton) {
        this.maxCount = 9;
        this.imagePaths = new ArrayList();
        this.internalClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The add-button position is checked first so the add cell never reaches
                // itemClickListener.
                if (position == PhotoGridAdapter.this.getAddButtonPosition()) {
                    if (PhotoGridAdapter.this.addListener != null) {
                        PhotoGridAdapter.this.addListener.onAddNewItemClick();
                    }
                } else if (PhotoGridAdapter.this.itemClickListener != null) {
                    PhotoGridAdapter.this.itemClickListener.onItemClick(position);
                }
            }
        };
        this.hasAddButton = hasAddButton;
    }

    public void setOnAddNewItemListener(OnAddNewItemListener addListener) {
        this.addListener = addListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public PhotoGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView photoView = new PhotoImageView(parent.getContext(), null);
        // The view is PHOTO_SIZE plus ITEM_SPACING wide, with another ITEM_SPACING as right margin
        // outside it, and exactly PHOTO_SIZE tall.
        LayoutParams lp = new LayoutParams(PHOTO_SIZE + ITEM_SPACING, PHOTO_SIZE);
        lp.rightMargin = ITEM_SPACING;
        photoView.setLayoutParams(lp);
        photoView.setMaskType(3);
        return new PhotoGridViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(PhotoGridViewHolder holder, int position) {
        if (position == getAddButtonPosition()) {
            // The add cell shows ADD_IMAGE_RES; every other cell loads its path together with
            // ITEM_IMAGE_RES.
            holder.photoView.setImage("", ADD_IMAGE_RES, null);
        } else {
            holder.photoView.setImage(this.imagePaths.get(position), ITEM_IMAGE_RES, null);
        }
        // Assigned on every bind because holders are recycled across positions.
        holder.clickListener = this.internalClickListener;
        holder.photoView.setDefaultClickedMask(true);
    }

    public String[] getImagePathsArray() {
        return this.imagePaths.toArray(new String[this.imagePaths.size()]);
    }

    public List<String> getImagePaths() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList(this.imagePaths);
    }

    /**
     * Example with maxCount 9 and an add button: 3 images give 4 items, so the add button sits at
     * position 3. With 9 images the cap is reached, no add cell exists, and the method returns -1.
     */
    public int getAddButtonPosition() {
        if (!this.hasAddButton) {
            return -1;
        }
        if (this.imagePaths.size() >= getMaxCount()) {
            return -1;
        }
        return getItemCount() - 1;
    }

    public int getRealCount() {
        return this.imagePaths.size();
    }

    public void bindData(List<String> imagePaths) {
        if (imagePaths == null) {
            this.imagePaths = new ArrayList();
        } else {
            // The caller's list is kept as is, not copied, so later changes the caller makes to it
            // change the adapter's data without a notify.
            this.imagePaths = imagePaths;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.hasAddButton) {
            // The cap drops the add cell once images fill the grid, and images beyond maxCount are
            // never shown; for example, 12 images give 9 items.
            return Math.min(this.imagePaths.size() + 1, getMaxCount());
        }
        return Math.min(this.imagePaths.size(), getMaxCount());
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    static {
        PHOTO_SIZE = AppContext2.getDimensionPixelSize(R.dimen.lo);
        LAST_ROW_MARGIN = AppContext2.dip2px(0.0f);
        ITEM_SPACING = AppContext2.getDimensionPixelSize(R.dimen.lp);
        ITEM_IMAGE_RES = R.drawable.ab_;
        ADD_IMAGE_RES = R.drawable.bb3;
    }

    public void setImages(String[] images) {
        if (images == null) {
            this.imagePaths = new ArrayList();
        } else {
            // Arrays.asList returns a fixed-size list backed by the array, so writes to images
            // show through.
            this.imagePaths = Arrays.asList(images);
        }
        notifyDataSetChanged();
    }

    /**
     * Assumes five columns. Positions 0 to 4 get no top offset and later ones get ITEM_SPACING. A
     * position in the last row of five gets LAST_ROW_MARGIN at the bottom; for example, a total of
     * 7 gives (6/5)*5 = 5, so positions 5 and 6 form the last row. The total is getChildCount, the
     * number of attached child views, not the adapter's item count.
     */
    public static class SpacingItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildLayoutPosition(view);
            int total = parent.getChildCount();
            if (position < 5) {
                outRect.top = 0;
            } else {
                outRect.top = PhotoGridAdapter.ITEM_SPACING;
            }
            if (position >= ((total - 1) / 5) * 5) {
                outRect.bottom = PhotoGridAdapter.LAST_ROW_MARGIN;
            } else {
                outRect.bottom = 0;
            }
        }
    }
}
