/*
 * Binds a page JS API to a native menu item. The constructor looks up the menu id for the key in
 * JsApiUtils.menuItemIds and, if one exists, registers itself on the MenuController. A click on
 * that item then reports and sends a JS event named by the key. When run is invoked, the bundle's
 * share fields are copied into the protected fields and the subclass's handleMenuClick takes over.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 基础菜单控制接口
 */
public abstract class BaseMenuInterface extends JsApiHandler implements MenuController.MenuItemListener {

    private String jsName = null;
    protected String title = "";
    protected String link = "";
    protected String desc = "";
    protected String imgUrl = "";
    protected boolean isDefault = false;
    private String menuKey = null;
    /**
     * Held weakly so this handler does not keep the controller alive; handleMenuClick may
     * therefore receive null.
     */
    private WeakReference<MenuController> menuRef = null;

    public BaseMenuInterface(JsApiHandler2 api, String event, MenuController menuController, String key) {
        super(api, event);

        this.jsName = event;
        this.menuKey = key;
        menuRef = new WeakReference<MenuController>(menuController);

        Integer menuId = JsApiUtils.menuItemIds.get(this.menuKey);
        if (menuId != null) {
            menuController.setItemHandler(menuId, this);
        }
    }

    // 中断菜单项点击事件
    @Override
    public boolean onInterruptMenuItemClick(MenuController view, int menuId) {
        Logger3.t("I3rdJsMenuInterface", "onInterruptMenuItemClick: ", menuId, menuKey, jsName);

        report();
        callJsCallback();
        return true;
    }

    public void callJsCallback() {
        api.sendJsEvent(menuKey, null);
    }

    @Override
    final public void run(JsApiHandler2 api, String callbackId, Bundle bundle) {
        Logger3.t("I3rdJsMenuInterface", "onMenuItemClick: ", menuKey, jsName, " has menu item?", menuRef.get() != null);

        title = bundle.getString("title");
        link = bundle.getString("link");
        desc = bundle.getString("desc");
        imgUrl = bundle.getString("img_url");
        // True only for the exact string "true"; a missing "dummy" gives false.
        isDefault = TextUtils.equals(bundle.getString("dummy"), "true") ?  true : false;
        handleMenuClick(api, callbackId, bundle, menuRef.get());
    }

    public abstract void handleMenuClick(JsApiHandler2 api, String callbackId, Bundle bundle, MenuController menuController);
}
