/*
 * List row item that shows a grid of categories: createGridHolder builds an AppCategoryGridList
 * and attaches the listener once, and each bind pushes the category data, shows the header text
 * and sets the top padding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.appstore.view.AppCategoryGridList;

import java.util.List;

public class AppCategoryGridItem extends InstallItem {
    /**
     * When true the top padding becomes 20dp instead of 30dp; left, right and bottom padding are
     * kept as they were.
     */
    public boolean compact = false;
    public final List<AppStoreModels.CategoryModel> data;
    public AppCategoryGridList.OnCategoryClickListener listener = null;

    public AppCategoryGridItem(List<AppStoreModels.CategoryModel> data2, AppCategoryGridList.OnCategoryClickListener listener2) {
        this.data = data2;
        this.listener = listener2;
    }

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        bindGridHolder((AppCategoryGridHolder) holder);
    }

    protected void bindGridHolder(AppCategoryGridHolder holder) {
        // Data is set on every bind, so a recycled holder shows this item's categories rather than
        // the previous item's.
        holder.gridList.setData(this.data);
        holder.gridList.textView.setVisibility(View.VISIBLE);
        holder.gridList.textView.setText(2131821845);
        if (this.compact) {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), AppContext2.dipToPx(20.0f), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
            return;
        }
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), AppContext2.dipToPx(30.0f), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return createGridHolder(parent);
    }

    /**
     * The listener is read only here, so reassigning it later does not reach holders already
     * created.
     */
    protected AppCategoryGridHolder createGridHolder(ViewGroup parent) {
        AppCategoryGridList view = new AppCategoryGridList(parent.getContext());
        view.setListener(this.listener);
        return new AppCategoryGridHolder(view);
    }
}
