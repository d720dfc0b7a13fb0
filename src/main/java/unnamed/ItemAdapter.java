/*
 * Base RecyclerView adapter over a list of ListItem whose type fields give the view types. Binding
 * hands each BaseViewHolder2 its item with the previous and next neighbours, and the holders fetch
 * the click listeners through the getters here. Subclasses supply onCreateViewHolder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    protected List<ListItem> mList = null;

    private OnItemListener mListener = null;
    private OnCommonItemClickListener mListener2 = null;
    private OnTextChangedListener mTextChangeListener = null;

    public ItemAdapter() {
        super();
    }

    public OnItemListener getListener() {
        return mListener;
    }

    public OnCommonItemClickListener getListener2() {
        return mListener2;
    }

    public void setListener(OnItemListener listener) {
        mListener = listener;
    }

    /**
     * Overloaded by parameter type: this sets the second listener, which BaseViewHolder2 also
     * gives the view type and the holder.
     */
    public void setListener(OnCommonItemClickListener listener) {
        mListener2 = listener;
    }

    public void setTextChangeListener(OnTextChangedListener listener) {
        mTextChangeListener = listener;
    }

    public OnTextChangedListener getTextChangeListener() {
        return mTextChangeListener;
    }

    public static View inflate(ViewGroup parentView, int viewResId) {
        return LayoutInflater.from(parentView.getContext()).inflate(viewResId, parentView, false);
    }

    /**
     * Only stores the list; no notify call is made here.
     */
    public void bindData(List<ListItem> list) {
        mList = list;
    }

    protected ListItem prevData(int position) {
        if (mList == null) {
            return null;
        }

        // For a list of 3, position 0 gets null and position 1 gets item 0; nextData gives null at
        // position 2.
        return position == 0 ? null : mList.get(position - 1);
    }

    protected ListItem nextData(int position) {
        if (mList == null) {
            return null;
        }

        return position == (mList.size() - 1) ? null : mList.get(position + 1);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached for valid positions, because getItemCount is 0 while the list is null.
        return mList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        holder.setData(prevData(position), mList.get(position), nextData(position));
    }
}
