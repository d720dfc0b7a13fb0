/*
 * RecyclerView adapter in which each ListItem2 both creates and fills its own holder.
 * getItemViewType records, per view type, the last item seen with that type. onCreateViewHolder
 * asks that recorded item to build the holder and links the holder back to this adapter. Binding
 * passes each item its neighbours, and anything thrown while binding is logged instead of
 * propagated.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ItemAdapter2 extends RecyclerView.Adapter<ItemViewHolder> {

    protected List<ListItem2> mList = null;

    private OnItemClickWithDataListener listener = null;

    private OnTextChangedWithHolderListener textChangeListener = null;

    public ItemAdapter2() {
        super();
    }

    public void setListener(OnItemClickWithDataListener l) {
        listener = l;
    }

    public void setTextChangeListener(OnTextChangedWithHolderListener l) {
        textChangeListener = l;
    }

    public OnTextChangedWithHolderListener getTextChangeListener() {
        return textChangeListener;
    }

    public OnItemClickWithDataListener getListener() {
        return listener;
    }

    public static View inflate(ViewGroup parentView, int id) {
        return LayoutInflater.from(parentView.getContext()).inflate(id, parentView, false);
    }

    public void bindData(List<ListItem2> list) {
        mList = list;
    }

    /**
     * Both neighbour lookups return null at the ends of the list or when no list is bound.
     */
    protected ListItem2 prevItem(int position) {
        if (mList == null) {
            return null;
        }

        return position == 0 ? null : mList.get(position - 1);
    }

    protected ListItem2 nextItem(int position) {
        if (mList == null) {
            return null;
        }

        return position == (mList.size() - 1) ? null : mList.get(position + 1);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Filled only by getItemViewType, which RecyclerView calls before creating a holder for a
     * type.
     */
    private SparseArray<ListItem2> viewTypeMap = new SparseArray<ListItem2>();

    @Override
    public int getItemViewType(int position) {
        // Types come from ListItem2.getViewType, so items of the same class share a type and the
        // last one seen is kept.
        viewTypeMap.put(mList.get(position).getViewType(), mList.get(position));
        return mList.get(position).getViewType();
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
        // Throwables from onBindData are logged and swallowed, so one failing item does not stop
        // the list.
        try {
            mList.get(position).onBindData(holder, prevItem(position), mList.get(position), nextItem(position));
        } catch (Throwable t) {
            Logger.e(LOG_TAG, new Object[]{"onBindViewHolder", t});
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int view) {
        // Looks the type up in viewTypeMap; a type that never passed through getItemViewType has
        // no entry here.
        ItemViewHolder itemViewHolder = viewTypeMap.get(view).onCreateViewHolder(parent, view);
        itemViewHolder.mAdapter = this;
        return itemViewHolder;
    }

    private static final String LOG_TAG = "BaseRecyclerViewAdapter2";
}
