/*
 * App row variant that applies a background resource to every holder it creates; createViewHolder
 * is routed through createAppInfoHolder so the background is set whichever entry point builds the
 * holder.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.wework.appstore.view.RecommendAppViewItem;

public class RecommendAppBackgroundItem extends RecommendAppViewItem {
    public RecommendAppBackgroundItem(AppStoreModels.AppInfo appInfo) {
        super(appInfo, true, 1);
    }

    public ViewHolderBase createViewHolder(ViewGroup parent) {
        return createAppInfoHolder(parent);
    }

    @Override
    public AppInfoViewHolder createAppInfoHolder(ViewGroup parent) {
        AppInfoViewHolder holderBase = super.createAppInfoHolder(parent);
        holderBase.itemView.setBackgroundResource(2131235820);
        return holderBase;
    }
}
