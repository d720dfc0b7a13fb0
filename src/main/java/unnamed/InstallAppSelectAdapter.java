/*
 * Row item for installing an app with a selection control: createHolder inflates a normal or
 * compact layout, and InstallAppSelectItemHolder pairs the app's icon, title and description with
 * a selection view built over the same root view. Selection calls on the item holder are passed
 * through to that selection view, and bindAppHolder is an empty hook for subclasses.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.views.CloudDiskMemberInfoView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

public class InstallAppSelectAdapter extends InstallItem {
    /**
     * Boxed but never null: false by default, set from the constructor argument otherwise.
     */
    private Boolean compact = false;

    /**
     * Empty by default; bindViewHolder casts the holder to InstallAppSelectItemHolder and calls
     * this, so subclasses do their binding here.
     */
    protected void bindAppHolder(InstallAppSelectItemHolder holder) {
    }

    public static class InstallAppSelectItemHolder extends ViewHolderBase implements InstallAppSelectViewAbstract {
        private final InstallAppSelectViewHolder selectView;
        private PhotoImageView photoView;
        private TextView descView;
        private String photoUrl;
        private TextView titleView;

        private InstallAppSelectItemHolder(View view) {
            super(view);
            // The selection view's variant comes from InstallAppSelectViewHolder.create, which
            // checks AppFeatureFlags.useNewLayout.
            this.selectView = InstallAppSelectViewHolder.create(view);
            this.photoView = (PhotoImageView) view(2131302438);
            this.titleView = (TextView) view(2131304482);
            this.descView = (TextView) view(2131298256);
        }

        public void setOnSelectChangeListener(InstallAppSelectViewAbstract.OnSelectChangeListener itemClickListener) {
            this.selectView.setOnSelectChangeListener(itemClickListener);
        }

        public void setSelectedData(List<? extends InstallAppSelectViewAbstract.Data> datas) {
            this.selectView.setSelectedData(datas);
        }

        /**
         * The image is set twice, once through setImage and again through AppStoreUtil.setImage; a
         * null or empty description hides the description line, otherwise it is shown with the
         * text.
         */
        public void setAppInfo(CharSequence text, String photoUrl2, String wwAppID, CharSequence desc) {
            this.titleView.setText(text);
            if (StringUtil2.isEqual(this.photoUrl, photoUrl2)) {
                this.photoView.setImageDrawable(null);
            }
            this.photoUrl = photoUrl2;
            this.photoView.setImage(photoUrl2, 2131231007, false, true, null);
            AppStoreUtil.setImage(this.photoView, this.photoUrl);
            if (TextUtils.isEmpty(desc)) {
                this.descView.setVisibility(View.GONE);
                return;
            }
            this.descView.setVisibility(View.VISIBLE);
            this.descView.setText(desc);
        }

        /**
         * Exposes the inner selection view's widgets so callers can adjust them directly.
         */
        public CommonItemView getItemView() {
            return this.selectView.commonItemView;
        }

        public CloudDiskMemberInfoView getCloudDiskView() {
            return this.selectView.cloudDiskView;
        }

        public void setJsSource(String prefix) {
            this.selectView.setJsSource(prefix);
        }

        public void setAppId(String appid) {
            this.selectView.setAppId(appid);
        }
    }

    public InstallAppSelectAdapter() {
    }

    public InstallAppSelectAdapter(boolean compact2) {
        this.compact = Boolean.valueOf(compact2);
    }

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        bindAppHolder((InstallAppSelectItemHolder) holder);
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    /**
     * Final so subclasses cannot change which of the two layouts is inflated; compact selects the
     * alternative one.
     */
    protected final InstallAppSelectItemHolder createHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int i = 2131493381;
        if (this.compact.booleanValue()) {
            i = 2131493387;
        }
        return new InstallAppSelectItemHolder(layoutInflater.inflate(i, parent, false));
    }
}
