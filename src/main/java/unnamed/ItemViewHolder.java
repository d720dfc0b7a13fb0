/*
 * Caches child views of a list row by id and forwards their clicks, long clicks and text edits to
 * listeners held by the adapter in mAdapter. installView looks a view up once, optionally
 * registers this holder as its click and long-click listener, and stores the result for getView.
 * Click handlers pass the position, the view type and the matching entry of mAdapter.mList.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;

/**
 * Desc     : 列表单项视图集合
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnClickListener, View.OnLongClickListener {
    protected int mViewType = 0;

    /**
     * Must be set before any click, long click or text change arrives; those handlers call it
     * without a null check.
     */
    protected ItemAdapter2 mAdapter = null;

    private SparseArray<View> mViewMap = new SparseArray<View>();

    public ItemViewHolder(View itemView, int viewType) {
        super(itemView);

        this.mViewType = viewType;
    }

    public View findClickableView(int viewId) {
        return findView(viewId, true);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mViewMap.get(viewId);
    }

    public View findView(int viewId, boolean needListener) {
        return installView(viewId, needListener, needListener);
    }

    public View installView(int viewId, boolean needClickListener, boolean needLongListener) {
        View v = itemView.findViewById(viewId);
        if (v != null) {
            if (needClickListener) {
                v.setOnClickListener(this);
            }
            if (needLongListener) {
                v.setOnLongClickListener(this);
            }
        } else {
            Logger3.t("BaseViewHolder", "BaseViewHolder.installView view is null");
        }
        // A missing view is stored as null too, so getView then returns null.
        mViewMap.put(viewId, v);

        return v;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) { // 适配器位置无效时退回 getPosition()
            position = getPosition();
        }
        if (null != mAdapter.getListener()) {
            if (position >= 0) {
                // The position indexes mAdapter.mList directly, so the list must match the
                // adapter's items.
                mAdapter.getListener().onItemClick(position, getItemViewType(), v, itemView, this, mAdapter.mList.get(position));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != mAdapter.getListener()) {
            // No fallback here: NO_POSITION is -1, so the long click returns false.
            int position = getAdapterPosition();
            if (position >= 0) {
                return mAdapter.getListener().onItemLongClick(position, getItemViewType(), v, itemView, this, mAdapter.mList.get(position));
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != mAdapter.getTextChangeListener()) {
            // getAdapterPosition can be NO_POSITION and is passed on unchanged.
            mAdapter.getTextChangeListener().onTextChanged(getAdapterPosition(), mViewType, s.toString(), itemView, this);
        }
    }
}
