/*
 * Simple click and long-click callbacks by position, with item and clicked views.
 */
package unnamed;

import android.view.View;

/**
 * 简单的列表条目点击事件
 */
public interface OnItemListener {
    public abstract void onItemClick(int position, View itemView, View view);

    public abstract boolean onItemLongClick(int position, View itemView, View view);
}
