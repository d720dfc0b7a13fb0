/*
 * Binds each CorpAppItem into a CommonItemDefaultView row. The row shows the title with either a
 * local icon or a loaded image, sets its dividers from the header and footer text, and sets a
 * right-hand icon from isSelected.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.setting.views.CommonItemDefaultView;

/**
 * List of CorpAppItem entries where every row uses the same CommonItemDefaultView. isSelected decides
 * the check icon.
 */
public class EnterpriseAppManagerListAdapter extends BaseListAdapter<CorpAppItem> {
    public EnterpriseAppManagerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        return new CommonItemDefaultView(getContext());
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        final CorpAppItem item = getItemAt(position);
        // A null item leaves the row as it was created or last bound.
        if (item == null) {
            return;
        }

        CommonItemView itemView = (CommonItemView) view;

        if (TextUtils.isEmpty(item.getImage())) {
            itemView.setBlackTitleWithItemIcon(item.getTitle(), item.getIconResId());
        } else {
            itemView.setBlackTitleWithItemIcon(item.getTitle(), item.getImage(), IEnterpriseMgr.get().isTencent());
        }

        // With header text the top divider is set to type 0; without it the divider is hidden.
        if (TextUtils.isEmpty(item.getHeaderText())) {
            itemView.setTopDividerVisible(false);
        } else {
            itemView.setTopDividerType(0);
        }

        if (TextUtils.isEmpty(item.getFooterText())) {
            itemView.setBottomDividerType(1);
        } else {
            itemView.setBottomDividerType(0);
        }

        // Unselected rows ask for resource id 0 instead of the check drawable.
        itemView.setRightIconDrawable(AppContext2.getDrawable(
                isSelected(item) ? R.drawable.auy : 0));
    }

    @Override
    protected String logTag() {
        return "EnterpriseAppManagerListAdapter";
    }
}
