/*
 * Base RecyclerView adapter that owns a private list of items and a single item click listener.
 * replaceData swaps the whole list and calls notifyDataSetChanged. getItem returns null when the
 * position fails AppContext2.isInRange. ItemViewHolder makes its whole item view clickable and
 * reports each tap to the listener with the holder's adapter position. Subclasses still supply
 * view holder creation and binding, which RecyclerView.Adapter declares abstract.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T extends BaseListItem> extends RecyclerView.Adapter {

    private Context mContext;
    private List<T> mDataList;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public BaseListAdapter2(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }

    /**
     * The list is cleared first, so passing null leaves the adapter empty. The elements are added
     * to the adapter's own list, so changes the caller later makes to its list do not affect the
     * adapter.
     */
    public void replaceData(List<T> data) {
        mDataList.clear();
        if (null != data) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return AppContext2.sizeOf(mDataList);
    }

    public T getItem(int position) {
        T item = null;
        // A rejected position yields null instead of an IndexOutOfBoundsException, so callers must
        // handle null.
        if (AppContext2.isInRange(0, getItemCount(), position)) {
            item = mDataList.get(position);
        }
        return item;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is not
                // bound, so the listener should check the position before passing it to getItem.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
