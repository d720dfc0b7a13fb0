/*
 * Menu entry for adding a file to favorites. It supplies only the id, icon and string-resource
 * title, while the request factory, host and task runner passed to MenuItemAction carry the
 * behaviour.
 */
package unnamed;

import unnamed.FileFavoriteMenuProvider.FileFavoriteRequest;

class FileFavoriteMenuItem extends MenuItemAction<FileFavoriteRequest> {

    public FileFavoriteMenuItem(ActionParams.ParamsFactory<FileFavoriteRequest> requestFactory, MenuItemHost<FileFavoriteRequest> host, ActionExecutor<FileFavoriteRequest, FileEntry> taskRunner) {
        super(requestFactory, host, taskRunner);
    }

    @Override
    public int getItemId() {
        return dxw.cardMenuSpec.menuId;
    }

    @Override
    public int getIcon() {
        return R.drawable.common_list_icon_collect_file;
    }

    @Override
    public String getTitle() {
        return AppContext2.getString(R.string.card_star);
    }
}
