/*
 * Row for a brand: the constructor keeps the model, copies its title and joins its tags into a
 * subtitle, and bindViewHolder writes the two texts into the inflated layout and hides the badge.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;

public class BrandInfoItem extends InstallItem {
    public AppStoreModels.BrandModel brandInfo;
    public String brandName;
    public String subtitle;

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        TextView tvBrandName = (TextView) holder.view(2131304482);
        TextView tvSubtitle = (TextView) holder.view(2131298663);
        ImageView ivBadge = (ImageView) holder.view(2131304990);
        MultiPhotoImageView ivBrand = (MultiPhotoImageView) holder.view(2131300386);
        tvBrandName.setText(this.brandName);
        tvSubtitle.setText(this.subtitle);
        // The badge is hidden for every brand row, unlike the service-provider row, which shows it
        // per model.
        ivBadge.setVisibility(View.GONE);
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return new ViewHolderBase(LayoutInflater.from(parent.getContext()).inflate(2131495656, parent, false));
    }

    public BrandInfoItem(AppStoreModels.BrandModel brand) {
        this.brandInfo = brand;
        this.brandName = brand.title;
        // Tags are joined with " | ": for tags {"a", "b", "c"} the subtitle is "a | b | c"; null
        // or empty tags give an empty subtitle.
        StringBuilder sb = new StringBuilder();
        if (brand.tags != null) {
            for (int i = 0; i < brand.tags.length; i++) {
                if (i != 0) {
                    sb.append(" | ");
                }
                sb.append(brand.tags[i]);
            }
        }
        this.subtitle = sb.toString();
    }
}
