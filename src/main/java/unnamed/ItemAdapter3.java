package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over install items: each item makes its own holder and binds itself. Items
 * of one class share a view type.
 */
public abstract class ItemAdapter3<T extends InstallItem> extends RecyclerView.Adapter<ViewHolderBase> {

    public abstract T getViewModel(int position);

    public T getItem(int position) {
        return getViewModel(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Items of one class share a view type, so one class's holder must fit all of its items.
        return getViewModel(position).getClass().getName().hashCode();
    }

    /** The first item of the view type makes the holder. */
    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // A linear scan: the first item of this type makes the holder, and no match throws.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == viewType) {
                return getViewModel(i).createViewHolder(parent);
            }
        }
        throw new IllegalArgumentException("no item of view type " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        getViewModel(position).bindViewHolder(holder);
    }
}
