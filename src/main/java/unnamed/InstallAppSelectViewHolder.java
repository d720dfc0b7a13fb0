/*
 * Base selection row holding two alternative widgets, a CommonItemView and a
 * CloudDiskMemberInfoView, over one list of selected Data. create picks the web or native
 * subclass, the constructor binds and configures both widgets, and setSelectedData copies the list
 * and redraws the CommonItemView with either a title and description or the joined names of the
 * selection; in the code here the cloud-disk view stays hidden after every call. Subclasses supply
 * onAddClick and onSelectClick, which the click handlers call depending on whether anything is
 * selected.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.views.CloudDiskMemberInfoView;
import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class InstallAppSelectViewHolder extends ViewHolderBase implements InstallAppSelectViewAbstract {
    public CloudDiskMemberInfoView cloudDiskView;
    public CommonItemView commonItemView;
    protected String appid;
    /**
     * Never null after construction or setSelectedData, which replaces it with a fresh copy rather
     * than changing it in place.
     */
    protected List<InstallAppSelectViewAbstract.Data> data = new ArrayList(0);
    String desc;
    String iconUrl;
    protected String jsSource;
    protected InstallAppSelectViewAbstract.OnSelectChangeListener listener;
    /**
     * title, iconUrl and desc are read only by setSelectedData, so they must be set before it runs
     * to take effect.
     */
    CharSequence title;

    protected abstract void onAddClick(View view);

    protected abstract void onSelectClick(View view);

    // Chooses the web-based selector or the native contact selector
    public static InstallAppSelectViewHolder create(View view) {
        if (AppFeatureFlags.useNewLayout) {
            return new AppStoreWebSelectViewHolder(view);
        }
        return new InstallAppNativeSelectViewHolder(view);
    }

    InstallAppSelectViewHolder(View view) {
        super(view);
        // Order matters: bindView must look up both widgets before the init methods configure
        // them, or those calls would hit null fields.
        initViews();
        bindView();
        initCloudDiskView();
        initCommonItemView();
    }

    public static InstallAppSelectViewHolder createFromParent(ViewGroup parent) {
        return create(LayoutInflater.from(parent.getContext()).inflate(2131493376, parent, false));
    }

    private void initCloudDiskView() {
        // data is already the empty list from its field initializer here, so the member view
        // starts empty.
        this.cloudDiskView.setMemberList(this.data);
        this.cloudDiskView.updateView();
        this.cloudDiskView.setTitle(AppContext2.getString(2131821668));
        this.cloudDiskView.setEditable(false);
        int topBottomPadding = AppContext2.getDimen(2131165902);
        this.cloudDiskView.setPadding(0, this.cloudDiskView.getPaddingTop() + topBottomPadding, 0, this.cloudDiskView.getPaddingBottom() + topBottomPadding);
        this.cloudDiskView.setBackgroundResource(2131231269);
        // Taps do nothing until a listener is set.
        this.cloudDiskView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (InstallAppSelectViewHolder.this.listener == null) {
                    return;
                }
                InstallAppSelectViewHolder.this.onSelectClick(v);
            }
        });
        this.cloudDiskView.setVisibility(View.GONE);
    }

    private void initCommonItemView() {
        this.commonItemView.setBlackTitleWithIcon(AppContext2.getString(2131821669), 2131231079);
        this.commonItemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty selection opens the add flow; a non-empty one opens the range-editing
                // flow.
                if (InstallAppSelectViewHolder.this.data.size() <= 0) {
                    InstallAppSelectViewHolder.this.onAddClick(v);
                } else {
                    InstallAppSelectViewHolder.this.onSelectClick(v);
                }
            }
        });
        this.commonItemView.setAccessoryVisible(true);
        this.commonItemView.getContentTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) AppContext2.dipToPx(16.0f));
        this.commonItemView.setRightTextSize(2131166303);
    }

    /**
     * Joins display names with a separator string resource: for names A, B and C it yields A, sep,
     * B, sep, C with no trailing separator; null gives empty text.
     */
    private CharSequence buildRightText(List<? extends DisplayableItem.DisplayText> datas) {
        StringBuilder buffer = new StringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                buffer.append(datas.get(i).getDisplayName(""));
                if (i < datas.size() - 1) {
                    buffer.append(AppContext2.getString(2131821939));
                }
            }
        }
        return buffer;
    }

    private void bindView() {
        this.cloudDiskView = (CloudDiskMemberInfoView) view(2131303432);
        this.commonItemView = (CommonItemView) view(2131296379);
    }

    public void setOnSelectChangeListener(InstallAppSelectViewAbstract.OnSelectChangeListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void setSelectedData(List<? extends InstallAppSelectViewAbstract.Data> datas) {
        if (datas == null) {
            datas = new ArrayList(0);
        }
        // Copying means later changes to the caller's list do not alter this selection.
        this.data = new ArrayList(datas);
        // Empty selection: show the custom title and icon when a title was set, otherwise the
        // default add title, icon and colour, with desc on the right only if it is non-empty.
        if (this.data.size() == 0) {
            if (!TextUtils.isEmpty(this.title)) {
                this.commonItemView.setBlackTitleWithItemIcon(this.title, this.iconUrl, true);
                // "gone" as icon url hides the icon
                if (TextUtils.equals(this.iconUrl, "gone")) {
                    // 8 and 0 are View.GONE and View.VISIBLE.
                    this.commonItemView.setItemIconVisibility(8);
                } else {
                    this.commonItemView.setItemIconVisibility(0);
                }
            } else {
                this.commonItemView.setBlackTitleWithIcon(AppContext2.getString(2131821669), 2131231079);
                this.commonItemView.setTitleColor(Color.parseColor("#537FB1"));
            }
            this.commonItemView.setVisibility(View.VISIBLE);
            this.commonItemView.setRightTextVisible(!TextUtils.isEmpty(this.desc));
            this.commonItemView.setRightText(this.desc);
            this.cloudDiskView.setVisibility(View.GONE);
            return;
        }
        // Non-empty selection: keep the custom title if any, otherwise a different default title
        // with no icon, and list the selected names on the right, cut off at the end when too
        // long.
        if (!TextUtils.isEmpty(this.title)) {
            this.commonItemView.setBlackTitleWithItemIcon(this.title, this.iconUrl, true);
            if (TextUtils.equals(this.iconUrl, "gone")) {
                this.commonItemView.setItemIconVisibility(8);
            } else {
                this.commonItemView.setItemIconVisibility(0);
            }
        } else {
            this.commonItemView.setBlackTitleWithIcon(AppContext2.getString(2131821671), 0);
        }
        this.commonItemView.setRightTextVisible(true);
        this.commonItemView.setRightTextEllipsize(TextUtils.TruncateAt.END);
        // buildRightText gets the argument list, which holds the same elements as the copy in
        // data.
        this.commonItemView.setRightText(buildRightText(datas));
        this.commonItemView.setVisibility(View.VISIBLE);
        this.cloudDiskView.setVisibility(View.GONE);
    }

    public void setDividerTypes(int top, int bottom) {
        this.commonItemView.setTopDividerType(top);
        this.commonItemView.setBottomDividerType(bottom);
    }

    public void setJsSource(String jsSource2) {
        this.jsSource = jsSource2;
    }

    public void setAppId(String appid2) {
        this.appid = appid2;
    }

    public void setHeight(int height2) {
        this.commonItemView.getLayoutParams().height = height2;
        // Reassigning the modified params makes the view pick up the new height.
        this.commonItemView.setLayoutParams(this.commonItemView.getLayoutParams());
    }
}
