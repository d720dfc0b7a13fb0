/*
 * Title row for a category whose "more" link appears only when the category has more than three
 * items, with a compact mode that reduces the top padding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CategoryTitleItem extends InstallItem {
    public int categoryId;
    public AppStoreModels.CategoryModel categoryInfo;
    public String categoryName;
    public boolean compact = false;
    public boolean hasMore;

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        bindTitle((CategoryTitleHolder) holder);
    }

    public CategoryTitleItem(AppStoreModels.CategoryModel categoryInfo2) {
        this.categoryInfo = categoryInfo2;
        this.categoryId = categoryInfo2.categoryId;
        this.categoryName = this.categoryInfo.categoryName;
        // Example: a category with 5 items gives hasMore true; with exactly 3 it stays false.
        this.hasMore = this.categoryInfo.items.length > 3;
    }

    protected void bindTitle(CategoryTitleHolder holder) {
        holder.titleView.setText(this.categoryName);
        // Category id -2 always hides the "more" view, whatever hasMore says.
        if (this.categoryInfo.categoryId == -2) {
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.moreView.setVisibility(this.hasMore ? View.VISIBLE : View.GONE);
        }
        // Compact rows get 20dp top padding, others 30dp; the other three paddings are kept from
        // the layout.
        if (this.compact) {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), AppContext2.dipToPx(20.0f), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
            return;
        }
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), AppContext2.dipToPx(30.0f), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return createTitleHolder(parent);
    }

    /**
     * Inflates without attaching to the parent; the holder then wires the click on the "more"
     * view.
     */
    protected CategoryTitleHolder createTitleHolder(ViewGroup parent) {
        return new CategoryTitleHolder(LayoutInflater.from(parent.getContext()).inflate(2131495479, parent, false));
    }
}
