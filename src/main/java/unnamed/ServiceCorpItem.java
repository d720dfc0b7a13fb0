/*
 * Row for a service provider: the constructor copies the name and subtitle from the model, and
 * bindViewHolder fills the shared brand layout with them, the provider's photo and a badge shown
 * only when the model asks for it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;

public class ServiceCorpItem extends InstallItem {
    public String brandName;
    public AppStoreModels.ServiceCorpModel serviceCorp;
    public String subtitle;

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        TextView tvBrandName = (TextView) holder.view(2131304482);
        TextView tvSubtitle = (TextView) holder.view(2131298663);
        ImageView ivBadge = (ImageView) holder.view(2131304990);
        MultiPhotoImageView ivBrand = (MultiPhotoImageView) holder.view(2131300386);
        // The image view is configured on every bind, so a recycled holder always gets this
        // provider's photo and settings.
        ivBrand.setDefaultAvataRes(2131232106);
        ivBrand.setBackgroundResource(2131235407);
        ivBrand.setPhotoUrls(AppContext2.toUrlList(this.serviceCorp.photoUrl));
        ivBrand.setUseOri(true);
        tvBrandName.setText(this.brandName);
        tvSubtitle.setText(this.subtitle);
        // Setting both visibilities explicitly stops a recycled holder from keeping the previous
        // row's badge.
        if (this.serviceCorp.showBadge) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return new ViewHolderBase(LayoutInflater.from(parent.getContext()).inflate(2131495656, parent, false));
    }

    public ServiceCorpItem(AppStoreModels.ServiceCorpModel model) {
        this.serviceCorp = model;
        this.brandName = model.brandName;
        this.subtitle = model.subtitle;
    }
}
