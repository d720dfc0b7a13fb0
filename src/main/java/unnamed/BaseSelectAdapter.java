/*
 * Binds BaseListItem2 rows into CommonListItemButtonView rows for picking entries. createItemView
 * builds each row once, with fixed styling and the adapter's selection listener, and bindItemView
 * fills it for each position. The view type read from the item splits rows into two kinds. Type 0
 * rows get a fixed icon, a highlighted title and dimming when disabled. Every other type gets the
 * item's image and a right-hand button text gated by canShowButton.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemButtonView;

public class BaseSelectAdapter<T extends BaseListItem2> extends BaseListAdapter<T> {
    public BaseSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        CommonListItemButtonView view = new CommonListItemButtonView(getContext());
        view.setCheckBoxVisible(false);
        view.setDetailInfo("");
        view.setOnListItemButtonClickListener(getSelectionListener());
        view.setRightTextColorType(1);
        view.setHeaderTextColor(AppContext2.getColor(R.color.np));
        view.setHeaderTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppContext2.getDimen(R.dimen.gp));
        return view;
    }

    /**
     * Header padding follows whether the item has header text: 15 above and 5 below when it does,
     * 0 for both when it doesn't, so a row rebound from a headed item to a plain one loses the old
     * gap.
     */
    protected void applyHeaderPadding(CommonListItemButtonView view, BaseListItem2 model) {
        float topPadding = !TextUtils.isEmpty(model.getHeaderText()) ? 15 : 0;
        view.setHeaderTopPadding(topPadding);
        float bottomPadding = TextUtils.isEmpty(model.getHeaderText()) ? 0 : 5;
        view.setHeaderBottomPadding(bottomPadding);
    }

    /**
     * Subclasses can narrow this per item; here the button text appears on every non-zero-type row
     * whenever the adapter is editable.
     */
    protected boolean canShowButton(BaseListItem2 item) {
        return isEditable();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getViewType();
    }

    public int getViewTypeCount() {
        return 5;
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        CommonListItemButtonView buttonView = (CommonListItemButtonView) view;
        BaseListItem2 item = getItemAt(position);
        // The plain title is set first; type 0 rows overwrite it below with a highlighted version
        // of the same title.
        buttonView.setMainInfo(item.getTitle(), item.getCorpName(), 2131101395, 0);
        buttonView.setPosition(position);
        // Non-zero types show the item's own image with its icon resource. Their right text is
        // empty when canShowButton says no, so a recycled row never keeps an old button label.
        if (viewType != 0) {
            String btnText = canShowButton(item) ? AppContext2.getString(R.string.bgv) : "";
            buttonView.setRightText(btnText);
            buttonView.setPhotoList(AppContext2.toList(new String[]{item.getImage()}), item.getIconResId(), false, -1);
        } else {
            buttonView.setPhotoList(AppContext2.toList(new String[]{""}), R.drawable.avn, false, -1);
            buttonView.setMainInfo(StringUtils.highlight(item.getTitle(), AppContext2.getColor(R.color.s)));
            // Only type 0 rows have their alpha set here: a disabled item fades to half opacity.
            if (item.enable) {
                buttonView.setAlpha(1f);
            } else {
                buttonView.setAlpha(0.5f);
            }
        }
        applyHeaderPadding(buttonView, item);
        buttonView.setHeaderText(item.getHeaderText());
        // A row whose item has footer text draws its bottom divider without margin.
        buttonView.setBottomDividerNoMargin(!TextUtils.isEmpty(item.getFooterText()));
    }

    @Override
    protected String logTag() {
        return "EnterpriseAppManagerVisualRangeAdapter";
    }
}
