/*
 * Text callback that ItemViewHolder.afterTextChanged calls with the adapter position.
 */
package unnamed;

import android.view.View;

public interface OnTextChangedWithHolderListener {
    public abstract void onTextChanged(int position, int viewType, String text, View itemView, ItemViewHolder vh);
}
