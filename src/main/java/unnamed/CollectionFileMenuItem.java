package unnamed;

/**
 * Menu entry for the collection selector. It is always shown, has icon 0, and takes its id from
 * MenuIds.toolMenuSpec.
 */
class CollectionFileMenuItem extends MenuItemAction<CollectionFileSelector.CollectionFileParams> {
    public CollectionFileMenuItem(
            ActionParams.ParamsFactory<CollectionFileSelector.CollectionFileParams> factory,
            MenuItemHost<CollectionFileSelector.CollectionFileParams> host,
            ActionExecutor<CollectionFileSelector.CollectionFileParams, FileEntry> executor) {
        super(factory, host, executor);
    }


    /**
     * 总是显示
     */
    @Override
    public boolean canPerformClick() { return true; }


    /**
     * 图标
     */
    @Override
    public int getIcon() { return 0; }


    /**
     * MenuId
     */
    @Override
    public int getItemId() { return MenuIds.toolMenuSpec.menuId; }


    /**
     * 标题
     */
    @Override
    public String getTitle() { return AppContext2.getString(2131829830); }
}
