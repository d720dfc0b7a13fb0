/*
 * Shows the menu items a page names in "menuList" after reporting the call. The names are turned
 * into menu ids by JsApiUtils and enabled on the shared MenuController. The first slot of the
 * caller's menu item array is then cleared.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.statistics.SS;

import java.util.Map;

public class ShowMenuItemsJsApi extends JsApi3rdHandler {
    private MenuController menu = null;
    private MenuItem[] menuItems = null;

    public ShowMenuItemsJsApi(JsApiHandler2 impl, MenuController menuCtrl, MenuItem[] menures) {
        super(impl, "showMenuItems");
        this.menu = menuCtrl;
        this.menuItems = menures;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) throws Exception {
        SS.reportEvent(78502671, "JSAPI_showMenuItems", 1);
        this.menu.enableMenuItems(JsApiUtils.getMenuIds(params.getStringArray("menuList")));
        // Writes into the array passed at construction, so the caller sees slot 0 become null.
        this.menuItems[0] = null;
        return RESULT_OK;
    }
}
