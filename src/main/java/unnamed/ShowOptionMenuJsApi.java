/*
 * Turns the option menu back on by enabling the MenuController's default items. It then clears
 * slot 0 of the menu item array given at construction, and always answers ok.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Its behavior is the same as ShowAllNonBaseMenuItemJsApi, registered under the "showOptionMenu"
 * name.
 */
public class ShowOptionMenuJsApi extends JsApi3rdHandler {
    private MenuController menu = null;
    private MenuItem[] menuItems = null;

    public ShowOptionMenuJsApi(JsApiHandler2 impl, MenuController menuCtrl, MenuItem[] menures) {
        super(impl, "showOptionMenu");
        this.menu = menuCtrl;
        this.menuItems = menures;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) throws Exception {
        this.menu.enableDefaultMenuItems();
        this.menuItems[0] = null;
        return RESULT_OK;
    }
}
