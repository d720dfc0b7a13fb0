/*
 * Shows a department entry through a DepartmentSelectedItemView and forwards its clicks to the
 * base holder's item-click notification.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

class DepartmentViewHolder extends ContactItemViewHolder2 {

    public DepartmentSelectedItemView departmentView;

    public DepartmentViewHolder(DepartmentSelectedItemView itemView) {
        super(itemView);
        departmentView = itemView;
        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClick();
            }
        });
    }

    /**
     * An empty item name is set as empty text, so the previous binding's name does not remain.
     */
    @Override
    public void bind(IContactItem contactItem) {
        CharSequence itemName = contactItem.getItemName();
        String name = StringUtils.isEmptyText(itemName) ? "" : itemName.toString();
        departmentView.setItemName(name);
    }
}
