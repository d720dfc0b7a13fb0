/*
 * Image-send menu item that hands the params factory, host and upload executor to MenuItemAction,
 * with a title from string resources and its id from MenuIds.mainMenuSpec.
 */
package unnamed;

/**
 * 图片发送菜单项
 */
class ImageSendMenuItem extends MenuItemAction<ImageSendController.ImageSendParams> {

    public ImageSendMenuItem(ActionParams.ParamsFactory<ImageSendController.ImageSendParams> paramsFactory,
                             MenuItemHost<ImageSendController.ImageSendParams> host,
                             ActionExecutor<ImageSendController.ImageSendParams, ImageSendController.UploadResult[]> task) {
        super(paramsFactory, host, task);
    }

    @Override
    public int getIcon() {
        // Returns 0 instead of an icon resource id.
        return 0;
    }

    @Override
    public String getTitle() {
        return AppContext.getString(2131829832);
    }

    @Override
    public int getItemId() {
        return MenuIds.mainMenuSpec.menuId;
    }

    @Override
    public boolean canPerformClick() {
        return true;
    }
}
