/*
 * Binds CorpAppItem rows in a RecyclerView. onCreateViewHolder builds and sizes a view once per
 * type, and onBindViewHolder fills in the title, icon or image, subtitle and dividers each time
 * the row is shown. Both methods switch on the same type numbers that getItemViewType reads from
 * the item. While the shared highlightPending flag is set, badged type 4 rows light up for 1.5
 * seconds, and then the flag is turned off.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.setting.views.CommonHighlightItemView;
import com.tencent.wework.setting.views.CommonItemTextView;

/**
 * Adapter for CorpAppItem rows. The item's view type selects the row: 1 is a header-style text row, 2
 * a centered text row, 3 a highlighted-title row, 4 a row that can flash a highlight, and anything
 * else a plain app row.
 */
public class EnterpriseAppManagerAdapter extends BaseListAdapter2<CorpAppItem> {
    /**
     * Shared by every type 4 row, so the first delayed reset to run clears it for all of them.
     */
    private boolean highlightPending = false;

    public EnterpriseAppManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item or holder is skipped, which leaves the recycled view showing its previous
        // content.
        final CorpAppItem model = getItem(position);
        if (model == null || holder == null) {
            return;
        }

        // Switches on the holder's type rather than the item's, so each cast below matches the
        // view that onCreateViewHolder built for that holder.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
            // Types 1 and 2 differ only in the styling set at creation, so binding both just sets
            // the title text.
            case 2: {
                CommonItemTextView itemTextView = (CommonItemTextView) holder.itemView;
                itemTextView.setText(model.getTitle());
            }
            break;
            case 3: {
                final CommonItemView itemView = (CommonItemView) holder.itemView;
                itemView.setBlackTitleWithIcon(StringUtils.highlight(model.getTitle(), AppContext2.getColor(R.color.s)).toString(),
                        model.getIconResId());
                // Header text turns on the top divider; footer text selects bottom divider type 0,
                // otherwise type 1.
                itemView.setTopDividerVisible(!TextUtils.isEmpty(model.getHeaderText()));
                itemView.setBottomDividerType(TextUtils.isEmpty(model.getFooterText()) ? 1 : 0);
            }
            break;

            case 4: {
                final CommonHighlightItemView itemView = (CommonHighlightItemView) holder.itemView;
                // With no image URL the local icon resource is used; otherwise the image is
                // loaded, with an extra flag taken from IEnterpriseMgr.
                if (TextUtils.isEmpty(model.getImage())) {
                    itemView.setBlackTitleWithItemIcon(StringUtil.format(model.getTitle()), model.getIconResId());
                } else {

                    itemView.setBlackTitleWithItemIcon(StringUtil.format(model.getTitle()), model.getImage(), IEnterpriseMgr.get().isTencent());
                }
                // Icons get rounded corners with a 1 dp radius.
                itemView.setLeftIconRadius(AppContext2.dpToPx(1.0f));
                itemView.setLeftIconRoundEnabled(true);
                itemView.setItemIconEnabled(model.isEnabled());
                itemView.setRightText(model.getSubtitle());
                itemView.setTopDividerVisible(!TextUtils.isEmpty(model.getHeaderText()));
                itemView.setBottomDividerType(TextUtils.isEmpty(model.getFooterText()) ? 1 : 0);
                // The highlight is turned on and, 1500 ms later, off again, and the shared flag is
                // cleared so later binds don't flash. The runnable holds this view object, so the
                // reset lands on whatever row the view shows by then.
                if (model.isBadged() && highlightPending) {
                    itemView.setHighlight(true);
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemView.setHighlight(false);
                            highlightPending = false;
                        }
                    }, 1500);
                }
            }
            break;

            // Default rows are bound like type 4 rows, minus the highlight handling.
            default: {
                final CommonItemView itemView = (CommonItemView) holder.itemView;
                if (TextUtils.isEmpty(model.getImage())) {
                    itemView.setBlackTitleWithItemIcon(StringUtil.format(model.getTitle()), model.getIconResId());
                } else {

                    itemView.setBlackTitleWithItemIcon(StringUtil.format(model.getTitle()), model.getImage(), IEnterpriseMgr.get().isTencent());
                }
                itemView.setLeftIconRadius(AppContext2.dpToPx(1.0f));
                itemView.setLeftIconRoundEnabled(true);
                itemView.setItemIconEnabled(model.isEnabled());
                itemView.setRightText(model.getSubtitle());
                itemView.setTopDividerVisible(!TextUtils.isEmpty(model.getHeaderText()));
                itemView.setBottomDividerType(TextUtils.isEmpty(model.getFooterText()) ? 1 : 0);
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 4) {
            holder = new ItemViewHolder(new CommonHighlightItemView(getContext()));
            final CommonHighlightItemView itemView = (CommonHighlightItemView) holder.itemView;
            // Type 4 and default rows share the same fixed height from a dimension resource, a 210
            // dp cap on title width and single-line titles.
            TextHighlighter.setSize(itemView, ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.getDimen(R.dimen.cl9));

            itemView.setTitleMaxWidth(AppContext2.dpToPx(210));
            itemView.setTitleSingleLine();
        } else {
            switch (viewType) {
                // Type 1 gets header styling and no explicit height, unlike types 2, 4 and
                // default.
                case 1: {
                    holder = new ItemViewHolder(new CommonItemTextView(getContext()));

                    CommonItemTextView itemView = (CommonItemTextView) holder.itemView;
                    itemView.setHeaderStyle();
                }
                break;
                case 2: {
                    holder = new ItemViewHolder(new CommonItemTextView(getContext()));

                    CommonItemTextView itemView = (CommonItemTextView) holder.itemView;
                    itemView.setCenterStyle();
                    // Type 2 text uses a color state list, so its color can follow the view's
                    // state.
                    itemView.setTextColor(AppContext2.getColorStateList(R.color.a2e));
                    TextHighlighter.setSize(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.getDimen(R.dimen.cl9));
                }
                break;
                default: {
                    holder = new ItemViewHolder(new CommonItemView(getContext()));
                    TextHighlighter.setSize(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.getDimen(R.dimen.cl9));

                    ((CommonItemView) holder.itemView).setTitleMaxWidth(AppContext2.dpToPx(210));
                    ((CommonItemView) holder.itemView).setTitleSingleLine();
                }
                break;
            }
        }
        return holder;
    }
}
