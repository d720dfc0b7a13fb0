/*
 * List item that shows one ordered app's icon. The icon URL comes from the order response's
 * shipping data. createViewHolder inflates a layout and wraps it in an AppIconViewHolder, and
 * bindViewHolder fills its image.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;

public class AppIconItem extends InstallItem {
    /**
     * The order response whose shipping icon URL is drawn. It is public, so callers can swap it
     * before the next bind.
     */
    public AppStoreProtocol.OrderDetailResponse appItem;

    public AppIconItem(AppStoreProtocol.OrderDetailResponse appItem) {
        this.appItem = appItem;
    }

    protected AppIconViewHolder createIconHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493458, parent, false);
        return new AppIconViewHolder(v);
    }

    protected void bindIcon(AppIconViewHolder holder) {
        // TextUtils.isEmpty covers both null and "", so either case shows the bundled placeholder
        // image instead of loading a URL.
        if (TextUtils.isEmpty(this.appItem.shipping.iconUrl)) {
            holder.icon.setImageResource(2131231023);
        } else {
            holder.icon.setImage(this.appItem.shipping.iconUrl, PhotoImageView.DEFAULT_PHOTO, false, true, null);
        }
    }

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        // The cast relies on the holder having been built by createViewHolder below.
        AppIconViewHolder iconHolder = (AppIconViewHolder) holder;
        bindIcon(iconHolder);
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return createIconHolder(parent);
    }
}
