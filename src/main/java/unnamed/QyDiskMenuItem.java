package unnamed;

/**
 * Menu entry for the QyDisk selector. It is always shown, has icon 0, and takes its id from
 * MenuIds.linkMenuSpec.
 */
class QyDiskMenuItem extends MenuItemAction<QyDiskFileSelector.QyDiskSelectParams> {
    public QyDiskMenuItem(
            ActionParams.ParamsFactory<QyDiskFileSelector.QyDiskSelectParams> factory,
            MenuItemHost<QyDiskFileSelector.QyDiskSelectParams> host,
            ActionExecutor<QyDiskFileSelector.QyDiskSelectParams, FileEntry> executor) {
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
    public int getItemId() { return MenuIds.linkMenuSpec.menuId; }


    /**
     * 标题
     */
    @Override
    public String getTitle() {
        return AppContext2.getString(2131829831);
    }
}
