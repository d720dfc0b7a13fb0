/*
 * Looks up the icon image view once, when the item view is wrapped, so binding does not search the
 * view tree again.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

class AppIconViewHolder extends ViewHolderBase {
    PhotoImageView icon;

    public AppIconViewHolder(View itemView) {
        super(itemView);
        this.icon = (PhotoImageView) itemView.findViewById(2131300386);
    }
}
