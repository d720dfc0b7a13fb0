/*
 * Gathers menu actions into labelled items for a list dialog. addItem creates an action from an
 * entry's factory and keeps it only when it can perform a click, storing its label in the list and
 * the action under its item id. Tapping a label in the dialog runs the action with the same id.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;

public class MenuItemCollection {
    private int defaultIcon = 0;
    private boolean showIcons = false;

    public MenuItemCollection() {
        this.showIcons = false;
        this.defaultIcon = 0;
    }

    public LabelItem2 createItem(MenuItemAction menuItem) {
        LabelItem2 item = null;

        // Icons are used only when showIcons is set, and defaultIcon replaces an icon of 0.
        if (this.showIcons) {
            int icon = menuItem.getIcon();
            if (icon == 0) {
                icon = this.defaultIcon;
            }
            item = new LabelItem2(menuItem.getTitle(), menuItem.getItemId(), icon);
        } else {
            item = new LabelItem2(menuItem.getTitle(), menuItem.getItemId());
        }

        return item;
    }

    public void show(Activity activity) {
        DialogUtil.showListDialog(activity, title, items, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 item) {
                MenuItemAction item2 = itemMap.get(item.id);
                item2.performItemClick();
            }
        });
    }

    public <T extends ActionParams<T, ?>> MenuItemCollection addItem(MenuEntry<T> entry, MenuItemHost<T> host) {
        MenuItemAction item = entry.factory.create(host);
        if (item != null && item.canPerformClick()) {
            items.add(createItem(item));
            // A second action with the same id replaces the first in the map, while both labels
            // stay in the list.
            itemMap.put(item.getItemId(), item);
        }

        return this;
    }

    public void runFirst() {
        try {
            // SparseArray orders by key, so this runs the action with the lowest item id. With no
            // items, the resulting exception is ignored.
            itemMap.valueAt(0).performItemClick();
        } catch (Exception e) {
            // ignore
        }
    }

    public int getCount() {
        return items.size();
    }

    private ArrayList<LabelItem2> items = new ArrayList<LabelItem2>();
    private SparseArray<MenuItemAction> itemMap = new SparseArray<MenuItemAction>();
    private CharSequence title = null;

    public LabelItem2 findItemById(int menuId) {
        LabelItem2 targetItem = null;

        for (LabelItem2 item : items) {
            if (item.id == menuId) {
                targetItem = item;
                break;
            }
        }

        return targetItem;
    }
}
