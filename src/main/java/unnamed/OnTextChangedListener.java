/*
 * Receives an item's new text with position, view type and BaseViewHolder2.
 */
package unnamed;

import android.view.View;

/**
 * 文本变化事件
 */
public interface OnTextChangedListener {
    public abstract void onTextChanged(int position, int viewType, String text, View itemView, BaseViewHolder2 vh);
}
