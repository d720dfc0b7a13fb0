/*
 * Re-enables the default menu items on the shared MenuController for the page. It then clears the
 * first slot of the menu item array passed at construction and answers ok.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class ShowAllNonBaseMenuItemJsApi extends JsApi3rdHandler {
    private MenuController menu = null;
    private MenuItem[] menuItems = null;

    public ShowAllNonBaseMenuItemJsApi(JsApiHandler2 impl, MenuController menuCtrl, MenuItem[] menures) {
        super(impl, "showAllNonBaseMenuItem");
        this.menu = menuCtrl;
        this.menuItems = menures;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) throws Exception {
        this.menu.enableDefaultMenuItems();
        // The array is the caller's own, so setting slot 0 to null is visible to every holder of
        // that array; an empty array would throw here.
        this.menuItems[0] = null;
        return RESULT_OK;
    }
}
