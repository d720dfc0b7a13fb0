/*
 * An adapter that draws DropdownItem entries as DropdownItemView rows for a dropdown menu. setData
 * copies a new list into the adapter's own list and notifies observers. setStyle only stores the
 * optional background and text colour resources; they take effect on the next bind of each row.
 * Row ids come from DropdownItem.id rather than from the position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.dropdown.DropdownItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItem.DropdownItem;

public class DropdownListAdapter extends ChooseItemAdapter {
    /** 背景资源 */
    private int backgroundRes = 0;
    /** 文字颜色 */
    private int textColorRes = 0;
    /** 数据 */
    private List<DropdownItem> mDataList = null;

    public DropdownListAdapter(Context context) {
        super(context);
        this.mDataList = new ArrayList<DropdownItem>();
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        return new DropdownItemView(mContext);
    }

    /**
     * 设置背景和字体颜色.
     *
     * @param backgroundRes    背景资源ID
     * @param itemTextColorRes item字体颜色资源ID
     */
    public void setStyle(final int backgroundRes, final int itemTextColorRes) {
        this.backgroundRes = backgroundRes;
        this.textColorRes = itemTextColorRes;
    }

    @Override
    public int getCount() {
        return this.mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's own id, so ids stay tied to items when the list order changes.
        return this.mDataList.get(position).id;
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        // Rows not of the expected view type are logged and left untouched.
        if (!(view instanceof DropdownItemView)) {
            Logger3.d("DropdownListAdapter", "bindView", "invalid view");
            return;
        }

        DropdownItemView itemView = (DropdownItemView) view;
        final DropdownItem data = (DropdownItem) this.getItem(position);

        itemView.setContent(data.iconRes, data.text);
        itemView.setRightIcon(data.rightIconRes);
        itemView.setHighlighted(data.highlighted);
        itemView.setRedPointCount(data.redPointCount);

        // A value of 0 means no style has been set, and only positive resource ids are applied.
        if (this.backgroundRes > 0) {
            itemView.setBackgroundResource(this.backgroundRes);
        }

        if (this.textColorRes > 0) {
            itemView.setTextColor(this.getContext().getResources().getColor(this.textColorRes));
        }

        // Both branches run on each bind, so a view that is reused does not keep the animation
        // state of an earlier row.
        if(data.mNeedRefresh) {
            itemView.startAnim();
        } else {
            itemView.stopAnim();
        }
    }

    /**
     * A null list is ignored and the current rows are kept; otherwise the elements are copied, so
     * later changes to the caller's list do not reach this adapter.
     */
    public void setData(List<DropdownItem> data) {
        if (data == null) {
            return;
        }

        this.mDataList.clear();
        this.mDataList.addAll(data);
        this.notifyDataSetChanged();
    }
}
