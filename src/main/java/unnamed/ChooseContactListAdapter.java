/*
 * Draws choose-list rows with three view types (0, 1 and 2). Type 1 is a section header built as
 * CommonListHeaderView, and every other row is a ChooseListItemView filled from the item's
 * getters. createItemView builds each view and bindItemView fills it. Selected and disabled state
 * come from ChooseListAdapter, which may defer to a ChooseSelectionHost context. Row and check-box
 * clicks go to the OnItemActionListener with the position, view type and item captured at bind
 * time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.tencent.wework.choosecontact.views.ChooseListItemView;
import com.tencent.wework.common.views.CommonListHeaderView;

public class ChooseContactListAdapter extends ChooseListAdapter {

    /**
     * Static fields, so both sizes are read once when the class is initialized.
     */
    private static int headMarginWithSearch = AppUtil.appContext.getResources().getDimensionPixelSize(2131166420);
    private static int normalMargin = AppUtil.appContext.getResources().getDimensionPixelSize(2131166418);
    private boolean initialized = false;

    public ChooseContactListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String logTag() {
        return "ChooseContactListAdapter";
    }

    private int getHeadMarginRes(boolean withDivider) {
        return withDivider ? AppUtil.getDimensionPixelSize(2131165953) : AppUtil.getDimensionPixelSize(2131165952);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int itemViewType) {
        SelectableItem item = (SelectableItem) this.getItemAt(position);
        // getItemAt returns null for an out-of-range position, and no view is built then.
        if (item == null) {
            return null;
        } else {
            if (item.getViewType() == 1) {
                CommonListHeaderView convertView = new CommonListHeaderView(this.mContext);
                convertView.setBackgroundColor(AppUtil.getColor(2131101760));
                return convertView;
            } else {
                ChooseListItemView convertView = new ChooseListItemView(this.mContext, null);
                // A bodyBgRes below 1 means the item set no background, so a fixed one is used.
                if (item.getBodyBgRes() < 1) {
                    convertView.setBodyViewBackgroundResource(2131101760);
                } else {
                    convertView.setBodyViewBackgroundResource(item.getBodyBgRes());
                }

                return convertView;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        SelectableItem item = (SelectableItem) this.getItemAt(position);
        // Keeps the result within getViewTypeCount's range of 0 to 2. For example, view type 5 or
        // a missing item gives 2, and view type 1 stays 1.
        return item == null ? 2 : (item.getViewType() >= 3 ? 2 : item.getViewType());
    }

    public int getViewTypeCount() {
        return 3;
    }

    @Override
    protected void bindItemView(View view, final int position, final int itemViewType) {
        final SelectableItem item = (SelectableItem) getItemAt(position);
        if (item == null) {
            return;
        }
        int i;
        if (item.getViewType() == 1) {
            ((CommonListHeaderView) view).setTitle(item.getMainContent());
        } else {
            ChooseListItemView itemView = (ChooseListItemView) view;
            // With any search key set, the row uses the search-mode padding for its right side
            // instead of the normal margin.
            if (AppUtil.lengthOf(this.searchKeys) > 0) {
                i = headMarginWithSearch;
            } else {
                i = normalMargin;
            }
            itemView.setHeadMargin(getHeadMarginRes(item.isHeadMarginEnabled()));
            itemView.setContentRightPadding(i);
            // Masked when the item itself or the host context reports it disabled.
            itemView.setMask(isItemDisabled(item));
            itemView.setMainInfo(item.getMainContent(), item.getMainSubText(), item.getMainInfoLevel(), item.getMainInfoStatus(), item.isHighlighted());
            itemView.setSuffixIcon(item.getSuffixIconRes());
            itemView.setDetailInfo(item.getDetailInfo());
            itemView.setDetailInfoMaxWidth(item.getDetailInfoMaxWidth());
            itemView.setDetailTagList(item.getDetailTags());
            itemView.setDetailTagListMarginLeft(item.getDetailTagMarginLeft());
            itemView.setHeaderText(item.getHeaderText());
            itemView.setHeadPhotoText("");
            itemView.setHeadPhotoTextEnabled(false);
            itemView.setDefaultSingleMode(item.isDefaultSingleMode());
            itemView.setPhotoList(item.getPhotoList(), item.getPhotoSize(), item.isPhotoBordered(), item.getPhotoStyle());
            itemView.setTagCount(item.getTagCount());
            itemView.setBodyDividerShortStyleEnabled(false, false);
            itemView.setRightIndicatorIcon(item.getRightIndicatorIcon());
            itemView.setItemCheckedRes(item.getCheckedRes());
            itemView.setItemCheckBoxVisibility(item.getCheckBoxVisibility());
            // A checkable item always shows as checked. Otherwise isItemSelected decides, which
            // treats masked items as selected and asks the host in select mode 2.
            if (item.getCheckBoxVisibility() == 0) {
                boolean checked;
                if (!item.isCheckable()) {
                    checked = isItemSelected(item);
                } else {
                    checked = true;
                }
                itemView.setItemChecked(checked);
                itemView.setItemCheckEnable(!item.isCheckDisabled());
            }
            itemView.setTopDividerEnabled(false);
            itemView.setBottomDividerEnabled(true);
            itemView.setBottomDividerNoMargin(false);
            itemView.setExpandable(item.isExpandable());
            // position, itemViewType and item are final captures, so each click reports the values
            // from the bind that set the listener.
            if (itemActionListener != null) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ChooseContactListAdapter.this.itemActionListener.onItemClick(clickedView, position, itemViewType, item);
                    }
                });
                itemView.getCheckBox().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ChooseContactListAdapter.this.itemActionListener.onCheckClick(clickedView, position, itemViewType, item);
                    }
                });
            }
        }
    }
}
