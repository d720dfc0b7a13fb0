/*
 * Binds one service-corp model into an install-list row: an asynchronously loaded logo, the brand
 * name, and a subtitle with a featured icon. It also shows a website row and a phone row, each
 * only when its field is non-empty, and a description that starts collapsed. One click listener,
 * chosen by view id, opens the page, shows the call dialog or expands the description. The
 * description and toggle views are kept in fields during binding so that the listener can redraw
 * them later. The collapsed flag lives on the item, so an expanded description stays expanded when
 * the row is bound again.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;

import org.jdeferred.DoneCallback;

public class CollapsibleDescriptionItem extends InstallItem<ViewHolderBase> {
    public final AppStoreModels.ServiceCorpModel serviceCorp;
    private TextView descriptionView;
    private View toggleView;
    /**
     * Starts true and is only ever set to false, so expanding is one-way for the life of this
     * item.
     */
    private boolean collapsed = true;

    public CollapsibleDescriptionItem(AppStoreModels.ServiceCorpModel serviceCorp) {
        this.serviceCorp = serviceCorp;
    }

    // A collapsed description is limited to three lines.
    private void refreshDescription(TextView descriptionView, View toggleView) {
        // The expanded state passes Integer.MAX_VALUE as the line limit, which shows the whole
        // text; requestLayout makes the view measure its height again.
        if (collapsed) {
            TextHighlighter.setCollapsibleText(descriptionView, toggleView, 3, serviceCorp.desc, null);
        } else {
            TextHighlighter.setCollapsibleText(descriptionView, toggleView, Integer.MAX_VALUE, serviceCorp.desc, null);
        }
        descriptionView.requestLayout();
    }

    private void bindWebsiteItem(CommonItemView websiteItem) {
        if (websiteItem == null) {
            return;
        }

        // The website row takes its link from iconUrl, and that link is what the click handler
        // opens. Visibility is set in both branches because a reused view may still hold the other
        // state.
        if (StringUtil2.isEmpty(serviceCorp.iconUrl)) {
            websiteItem.setVisibility(View.GONE);
            return;
        } else {
            websiteItem.setVisibility(View.VISIBLE);
        }

        websiteItem.setBlackTitle(AppContext2.getString(R.string.col));
        websiteItem.setDefaultNextButton();
        websiteItem.setTopDivider(true, AppContext2.getDimensionPixelSize(2131165664));
        websiteItem.setBottomDividerVisible(false);
        // The listener branches on the view id, so this row must keep id ao5 for the page to open.
        websiteItem.setOnClickListener(onClickListener);
        websiteItem.setRightTextVisible(false);
    }

    private void bindNameWithIcon(TextView itemName, ImageView icon) {
        if (itemName == null) {
            return;
        }

        itemName.setText(serviceCorp.subtitle);
        if (serviceCorp.featured) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    private void bindPhoneItem(CommonItemView phoneItem) {
        if (phoneItem == null) {
            return;
        }

        // downloadUrl appears as this row's right-hand text and is also the number given to the
        // call dialog when the row is clicked.
        if (StringUtil2.isEmpty(serviceCorp.downloadUrl)) {
            phoneItem.setVisibility(View.GONE);
            return;
        } else {
            phoneItem.setVisibility(View.VISIBLE);
        }

        phoneItem.setBlackTitle(AppContext2.getString(R.string.cum));
        phoneItem.setTopDivider(true, AppContext2.getDimensionPixelSize(2131165664));
        phoneItem.setBottomDividerVisible(false);
        phoneItem.setOnClickListener(onClickListener);
        phoneItem.setRightText(serviceCorp.downloadUrl);
        phoneItem.setRightTextColor(AppContext2.getColor(R.color.hf));
    }

    private void loadLogo(ImageView logo) {
        if (logo == null) {
            return;
        }

        // The image arrives later, in the done callback. Any exception thrown while setting it on
        // the view is caught and ignored.
        BitmapCache2.getInstance()
                .loadImage(serviceCorp.logo, null, 3)
                .done(new DoneCallback<BitmapDrawable>() {
                    @Override
                    public void onDone(BitmapDrawable result) {
                        try {
                            logo.setImageDrawable(result);
                        } catch (Throwable ignore) {
                        }
                    }
                });
    }

    private void bindBrandName(TextView brandName) {
        if (brandName == null) {
            return;
        }

        brandName.setText(serviceCorp.brandName);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ao5) {
                JsWebLauncher.open(v.getContext(), "", serviceCorp.iconUrl);
            } else if (id == R.id.cso) {
                IContact.get().showCallDialog(AppContext2.getTopActivity(),
                        new UserSceneType(0L), serviceCorp.downloadUrl);
            } else if (id == R.id.aob) {
                // Only the collapsed-to-expanded change is handled; clicking again while expanded
                // does nothing.
                if (collapsed) {
                    collapsed = false;
                    refreshDescription(descriptionView, toggleView);
                }
            }
        }
    };

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        loadLogo(holder.view(R.id.cbu));
        bindBrandName(holder.view(R.id.a4s));
        bindNameWithIcon(holder.view(R.id.bqk), holder.view(R.id.cyu));
        bindWebsiteItem(holder.view(R.id.ao5));
        bindPhoneItem(holder.view(R.id.cso));
        holder.view(R.id.aob).setOnClickListener(onClickListener);

        // These are replaced on every bind, so the listener always redraws the views of the holder
        // bound most recently.
        descriptionView = holder.view(R.id.aoa);
        toggleView = holder.view(R.id.anz);

        // Applies the stored collapsed flag, so a rebound row keeps its expansion.
        refreshDescription(descriptionView, toggleView);
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row view itself.
        return new ViewHolderBase(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adq, parent, false));
    }
}
