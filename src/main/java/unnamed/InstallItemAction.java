/*
 * Footer row of the install list that binds one install entry. It shows a warning when the entry's
 * change type is negative, and footer text whose customer-service placeholder becomes a styled
 * name. A check icon reflects, and may toggle, the entry's checked state. Subclasses supply the
 * app name, react to check changes and handle taps on the warning icon. The checked flag lives on
 * the entry, so it survives rebinding.
 */
package unnamed;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.appstore.view.CustomerServiceNameSpan;

public abstract class InstallItemAction extends InstallItem {
    /**
     * Supplies changeType, checked and option. The row's click handler writes checked back here.
     */
    private AppInstallEntry item;
    /**
     * One listener per item forwards warning-icon taps to onFooterClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InstallItemAction.this.onFooterClick(v);
        }
    };

    protected abstract String getAppName();

    protected abstract void onCheckedChanged(boolean z);

    protected abstract void onFooterClick(View view);

    public InstallItemAction(AppInstallEntry item) {
        this.item = item;
    }

    /**
     * Empty source gives "". Only the first placeholder is replaced, because indexOf finds one
     * position. For example, "Ask $brand_customer_service$" has start 4, so characters 4 to 28
     * become the app name plus a suffix string. An empty app name uses a fallback string. Source
     * without the placeholder is returned unchanged, wrapped in a builder.
     */
    public static CharSequence buildFooterText(String source, String appName, boolean checked) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(source);
        int start = source.indexOf("$brand_customer_service$");
        if (start >= 0) {
            if (TextUtils.isEmpty(appName)) {
                appName = AppContext2.getString(2131821699);
            }
            String text = appName + AppContext2.getString(2131821594);
            SpannableString spText = new SpannableString(text);
            if (!TextUtils.isEmpty(text)) {
                // The span covers the whole inserted text.
                spText.setSpan(new CustomerServiceNameSpan(text, null, checked), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 24 is the length of the placeholder
            sb.replace(start, start + 24, (CharSequence) spText);
        }
        return sb;
    }

    private CharSequence buildCustomerText(String source) {
        String appName = getAppName();
        // The footer text is always styled as checked, whatever the entry's state.
        return buildFooterText(source, appName, true);
    }

    @Override
    protected final void bindViewHolder(ViewHolderBase holder) {
        TextView tv = (TextView) holder.view(2131298663);
        ImageView ivWarningFoot = (ImageView) holder.view(2131300494);
        View noticeView = holder.view(2131298674);
        View containerView = holder.view(2131300195);
        // Holders are reused, so every optional view is hidden before this item turns
        // on what it needs.
        containerView.setVisibility(View.GONE);
        ivWarningFoot.setVisibility(View.GONE);
        noticeView.setVisibility(View.GONE);
        ivWarningFoot.setOnClickListener(this.clickListener);
        // The small warning icon gets a touch area enlarged by 10 dp.
        ViewUtils2.expandTouchArea(ivWarningFoot, AppContext2.dip2px(10.0f));
        // A negative changeType shows the warning container. If the subclass gives no app name, a
        // fallback name is shown and the warning icon becomes tappable.
        if (this.item.changeType < 0) {
            containerView.setVisibility(View.VISIBLE);
            String appName = getAppName();
            String tip = appName;
            if (TextUtils.isEmpty(appName)) {
                tip = AppContext2.getString(2131821699);
                ivWarningFoot.setVisibility(View.VISIBLE);
            }
            tv.setText(AppContext2.getString(2131821659, tip));
        }
        final TextView tvFoot = (TextView) holder.view(2131298664);
        CharSequence footTip = buildCustomerText(this.item.option.text);
        tvFoot.setText(footTip);
        final ImageView checkIcon = (ImageView) holder.view(2131297734);
        // Shown by default on each bind, because a reused holder may have hidden it for an earlier
        // item.
        checkIcon.setVisibility(View.VISIBLE);
        if (this.item.checked) {
            // A checked entry that may not be disabled (isAllowDisable 0 or less) hides the check
            // icon and shows the notice view. Its drawable is still set below.
            if (this.item.option.isAllowDisable <= 0) {
                checkIcon.setVisibility(View.GONE);
                tvFoot.setText(footTip);
                noticeView.setVisibility(View.VISIBLE);
            }
            Resources resources = checkIcon.getContext().getResources();
            checkIcon.setImageDrawable(resources.getDrawable(this.item.option.isAllowDisable <= 0 ? 2131234150 : 2131234149));
        } else {
            checkIcon.setImageDrawable(checkIcon.getContext().getResources().getDrawable(2131234147));
        }
        // When disabling is not allowed, the row's listener is removed so that a reused holder
        // keeps no toggle from an earlier item.
        if (this.item.option.isAllowDisable <= 0) {
            ((View) tvFoot.getParent()).setOnClickListener(null);
            return;
        }
        View bodyView = (View) tvFoot.getParent();
        bodyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the stored checked flag, redraws the icon to match and tells the
                // subclass the new value.
                InstallItemAction.this.item.checked = !InstallItemAction.this.item.checked;
                if (InstallItemAction.this.item.checked) {
                    ImageView imageView = checkIcon;
                    Resources resources2 = imageView.getContext().getResources();
                    imageView.setImageDrawable(resources2.getDrawable(InstallItemAction.this.item.option.isAllowDisable <= 0 ? 2131234150 : 2131234149));
                } else {
                    ImageView imageView2 = checkIcon;
                    imageView2.setImageDrawable(imageView2.getContext().getResources().getDrawable(2131234147));
                }
                InstallItemAction installItemAction = InstallItemAction.this;
                installItemAction.onCheckedChanged(installItemAction.item.checked);
            }
        });
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493373, parent, false);
        // Every footer row's root view is tagged "foot".
        view.setTag("foot");
        return new ViewHolderBase(view);
    }
}
