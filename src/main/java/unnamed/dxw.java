/*
 * A static registry of four more MenuEntry specs and a helper that turns a spec plus a host into a
 * dropdown row. Its static initializer also fills three fields of MenuIds, which is why MenuIds
 * loads this class before building its own specs. resolveMenuItem relies on menuPool, which is
 * created in the same static block.
 */
package unnamed;

public class dxw {
    public static final MenuEntry<FileFavoriteMenuProvider.FileFavoriteRequest> cardMenuSpec;
    public static final MenuEntry<ForwardFileController.ForwardFileParams> pictureMenuSpec;
    public static final MenuEntry<CloudDiskForwardProvider.CloudDiskForwardParams> listMenuSpec;
    public static final MenuEntry<QyDiskForwardProvider.QyDiskForwardParams> textMenuSpec;

    /**
     * Converts a MenuItemAction into a MenuItem.DropdownItem for resolveMenuItem.
     */
    private static SheetItemConverter menuPool;
    private static MenuItemCollection menuBuilder;

    /**
     * Returns null when entry or host is null; otherwise the entry's factory creates an action for
     * the host, and menuPool converts that action into a row.
     */
    public static <T extends ActionParams<T, ?>> MenuItem.DropdownItem resolveMenuItem(MenuEntry<T> entry, MenuItemHost<T> host) {
        if (entry == null || host == null) return null;

        MenuItemAction menuItemAction = entry.factory.create(host);
        return menuPool.toSheetItem(menuItemAction);
    }

    static {
        // Writes into MenuIds, so those fields are set only once this class has been initialized.
        MenuIds.linkMenuSpec = new MenuEntry<>(ResourceIds.resourceId33, new QyDiskFileSelector());
        MenuIds.imageMenuSpec = new MenuEntry<>(ResourceIds.resourceId32, new CloudDiskFileSelector());
        MenuIds.toolMenuSpec = new MenuEntry<>(ResourceIds.resourceId31, new CollectionFileSelector());
        menuPool = new SheetItemConverter();
        menuBuilder = new MenuItemCollection();

        listMenuSpec = new MenuEntry<>(ResourceIds.resourceId03, new CloudDiskForwardProvider());
        pictureMenuSpec = new MenuEntry<>(ResourceIds.resourceId02, new ForwardFileController());
        cardMenuSpec = new MenuEntry<>(ResourceIds.resourceId04, new FileFavoriteMenuProvider());
        textMenuSpec = new MenuEntry<>(ResourceIds.resourceId11, new QyDiskForwardProvider());
    }


}
