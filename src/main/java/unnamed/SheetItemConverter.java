/*
 * Wraps a menu action as a dropdown item with the same icon, title and id, whose Runnable performs
 * the action's click.
 */
package unnamed;

public class SheetItemConverter {

    public MenuItem.DropdownItem toSheetItem(final MenuItemAction action) {

        return new MenuItem.DropdownItem(action.getIcon(),
                action.getTitle(),
                action.getItemId(),
                new Runnable() {

                    @Override
                    public void run() {
                        action.performItemClick();
                    }
                });
    }
}
