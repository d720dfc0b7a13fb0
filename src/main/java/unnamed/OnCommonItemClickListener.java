/*
 * Item click and long-click callbacks carrying position, view type, two views and a
 * BaseViewHolder2.
 */
package unnamed;

import android.view.View;

/**
 * 列表条目点击事件
 */
public interface OnCommonItemClickListener {
    public abstract void onItemClick(int position, int viewType, View itemView, View view, BaseViewHolder2 vh);

    public abstract boolean onItemLongClick(int position, int viewType, View itemView, View view, BaseViewHolder2 vh);
}
