package unnamed;

/**
 * Menu entry for the cloud disk selector. It is always shown, has icon 0, and takes its id from
 * MenuIds.imageMenuSpec.
 */
class CloudDiskMenuItem extends MenuItemAction<CloudDiskFileSelector.CloudDiskSelectParams> {
    public CloudDiskMenuItem(
            ActionParams.ParamsFactory<CloudDiskFileSelector.CloudDiskSelectParams> factory,
            MenuItemHost<CloudDiskFileSelector.CloudDiskSelectParams> host,
            ActionExecutor<CloudDiskFileSelector.CloudDiskSelectParams, FileEntry> executor) {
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
    public int getItemId() { return MenuIds.imageMenuSpec.menuId; }


    /**
     * 标题
     */
    @Override
    public String getTitle() {
        return AppContext2.getString(2131829829);
    }
}
