/*
 * Forward menu item that pairs the shared forward executor with a host; its icon and title come
 * from resource ids used as they stand.
 */
package unnamed;

/**
 * 转发菜单项
 */
class ForwardMenuItem extends MenuItemAction<ForwardFileController.ForwardFileParams> {

    /**
     * Binds the forward task to the menu host. The id comes from dxw.pictureMenuSpec.
     */
    public ForwardMenuItem(ActionParams.ParamsFactory<ForwardFileController.ForwardFileParams> paramsFactory,
                           MenuItemHost<ForwardFileController.ForwardFileParams> host,
                           ActionExecutor<ForwardFileController.ForwardFileParams, Void> task) {
        super(paramsFactory, host, task);
    }

    @Override
    public int getIcon() {
        return 2131232238;
    }

    @Override
    public String getTitle() {
        return AppContext.getString(2131823693);
    }

    @Override
    public int getItemId() {
        return dxw.pictureMenuSpec.menuId;
    }
}
