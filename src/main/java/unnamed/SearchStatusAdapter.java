/*
 * Lists the outcome of an app install operation in an adapter with four row types. AppResultItem
 * (type 1) is an app with a success flag, PlaceholderItem is type 2, ErrorItem (type 3) carries a
 * message that may hold phone links, and HintItem (type 4) carries display text.
 * onCreateViewHolder inflates one layout per type into a StatusViewHolder. StatusViewHolder's
 * constructor sets up view ids per type, and setData fills them from the item, using the previous
 * and next items to choose separators.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

public class SearchStatusAdapter extends ItemAdapter {

    /**
     * The Activity this adapter was created with; each adapter holds only its own.
     */
    public Activity mContext;

    public SearchStatusAdapter(Activity view) {
        mContext = view;
    }

    /**
     * Only sets type 2. setData has no case for type 2, so the row shows its inflated layout
     * unchanged.
     */
    public static class PlaceholderItem extends ListItem {
        public PlaceholderItem() {
            type = 2;
        }
    }

    /**
     * Type 1 row. isSuccess selects both the result icon and the status string in setData.
     */
    public static class AppResultItem extends ListItem {
        App app;
        boolean isSuccess = false;

        public AppResultItem(App app, boolean isSuccess) {
            this.type = 1;
            this.app = app;
            this.isSuccess = isSuccess;
        }

        public App getApp() {
            return app;
        }

        public boolean isSuccess() {
            return isSuccess;
        }
    }

    /**
     * Type 3 row. An empty or null errMsg leaves the text view untouched when bound.
     */
    public static class ErrorItem extends ListItem {
        String errMsg;

        public ErrorItem(String errMsg) {
            this.type = 3;
            this.errMsg = errMsg;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }

    /**
     * Type 4 row. text is a public field filled in after construction, and empty text leaves the
     * view's text unchanged.
     */
    public static class HintItem extends ListItem {
        public CharSequence text;

        public HintItem() {
            this.type = 4;
        }
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;

        switch (viewType) {
            case 1:
                // 安装应用的结果
                holder = new StatusViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493467, parent, false),
                        this,
                        viewType);
                break;

            case 2:
                holder = new StatusViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493466, parent, false),
                        this,
                        viewType);
                break;
            case 3:
                holder = new StatusViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493469, parent, false),
                        this,
                        viewType);
                break;
            case 4:
                holder = new StatusViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493468, parent, false),
                        this,
                        viewType);
                break;
            // Any other view type yields a null holder.
            default:
                break;

        }

        return holder;
    }

    /**
     * Each type's installView ids must cover the ids its branch of setData reads with getView.
     */
    static class StatusViewHolder extends BaseViewHolder2 {
        public StatusViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);
            switch (viewType) {
                case 1:
                    installView(2131303201);
                    installView(2131300386, false);
                    installView(2131304342, false);
                    installView(2131304005, false);
                    installView(2131304700);
                    installView(2131304689);
                    installView(2131297206);
                    installView(2131304015);
                    break;
                case 2:
                    installView(2131304342);
                    break;
                case 3:
                    installView(2131304342);
                    break;
                case 4:
                    installView(2131297290);
                    installView(2131304342);
                    break;
            }
        }

        @Override
        public void setData(ListItem prev, ListItem curr, ListItem next) {
            // Casts the item by its own type field, so each item must sit in a holder created for
            // the same type.
            switch (curr.type) {
                case 1: {
                    AppResultItem item = (AppResultItem) curr;
                    App app = item.getApp();

                    ImageView ivResult = (ImageView) getView(2131304015);
                    // The same isSuccess flag selects the icon here and the status string below,
                    // so the two always agree.
                    if (item.isSuccess()) {
                        ivResult.setImageResource(2131231096);
                    } else {
                        ivResult.setImageResource(2131231094);
                    }

                    PhotoImageView icon = (PhotoImageView) getView(2131300386);
                    AppStoreUtil.setImage(icon, app.getIconUrl());

                    ((TextView) getView(2131304342)).setText(app.getName());

                    TextView status = (TextView) getView(2131304005);
                    if (item.isSuccess()) {
                        status.setText(AppContext2.getString(2131823763));
                    } else {
                        status.setText(AppContext2.getString(2131823754));
                    }

                    View line = getView(2131304700);
                    View line2 = getView(2131304689);
                    View gap = getView(2131297206);

                    // Uses the same neighbour rule as the search list, but for type 1. In [hint,
                    // result, result], the first result shows line and the second shows line2.
                    // Only the last result in the run shows its gap.
                    if ((prev != null) && (prev.type == 1)) {
                        line.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                    }

                    if ((next != null) && (next.type == 1)) {
                        gap.setVisibility(View.GONE);
                    } else {
                        gap.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                case 3:
                    ErrorItem errorItem = (ErrorItem) curr;
                    TextView errorTv = (TextView) getView(2131304342);
                    // A non-empty message is copied into a SpannableStringBuilder so link spans
                    // can be added to it before display.
                    if (!StringUtil2.isEmpty(errorItem.getErrMsg())) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(errorItem.getErrMsg());
                        // Adds coloured link spans to the message. The IntentMatcher below decides
                        // what a tapped link does.
                        WwLinkify.addLinks(ssb, 4,
                                AppContext2.getColor(2131100884)
                                , 0, 0, new IntentMatcher() {
                                    @Override
                                    public boolean acceptIntent(Intent intent, String text) {
                                        // Returns false for every intent, so no intent-based link
                                        // handling is accepted.
                                        return false;
                                    }

                                    @Override
                                    public boolean acceptScheme(String url) {
                                        // Matches "tel:" case-insensitively. For "tel:123" the
                                        // scheme-specific part is "123", and that number is
                                        // dialled with a flag from IEnterpriseMgr.
                                        if (url.toLowerCase().startsWith("tel:")) {
                                            Uri uri = Uri.parse(url);
                                            String phoneStr = uri.getSchemeSpecificPart();
                                            AppContextHolder.dial(phoneStr, IEnterpriseMgr.get().isCurrentCorpTencent());
                                        }

                                        // Returns true for every URL, including non-tel ones,
                                        // which do nothing else here.
                                        return true;
                                    }
                                });
                        // Sets the movement method before the text, so touches on the link spans
                        // reach their handlers.
                        errorTv.setMovementMethod(LinkMovementHelper.getInstance());
                        errorTv.setText(ssb);
                    }
                    break;

                case 4:
                    HintItem hintItem = (HintItem) curr;
                    if (!TextUtils.isEmpty(hintItem.text)) {
                        TextView textView = (TextView) getView(2131304342);
                        textView.setText(hintItem.text);
                    }
                    break;
            }
        }
    }
}
