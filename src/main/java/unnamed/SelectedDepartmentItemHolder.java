/*
 * Holds a selected-department row view. Binding leaves the view unchanged, and a click anywhere on
 * the row is forwarded through the base holder's notifyItemClick.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.setting.views.DepartmentSelectedItemView;

/**
 *  当前类的描述：组织选择条目的Holder
 */
class SelectedDepartmentItemHolder extends ContactRecyclerViewHolder {

    public DepartmentSelectedItemView itemView;

    public SelectedDepartmentItemHolder(DepartmentSelectedItemView itemView) {
        super(itemView);
        this.itemView = itemView;
        this.itemView.setOnClickListener(v -> onItemClicked(v));
    }

    @Override
    public void bind(ContactRecyclerItem contactItem) {

    }

    private void onItemClicked(View v) {
        notifyItemClick();
    }
}
