/*
 * Handles hideMenuItems by mapping the page's menuList names to menu ids and removing those items.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.statistics.SS;

import java.util.Map;

public class JsApiHideMenuItems extends JsApi3rdHandler{

    private MenuController menuManager = null;
    private MenuItem[] menuItems = null;

    public JsApiHideMenuItems(final JsApiHandler2 api, MenuController menuManager, MenuItem[] menuItems) {
        super(api, "hideMenuItems");
        this.menuManager = menuManager;
        this.menuItems = menuItems;
    }

    @Override
    protected Map<String, Object> run3rdapi(final JsApiHandler2 api, final String callbackId, Bundle data) throws Exception {

        // JSAPI上报
        SS.report(78502671, "JSAPI_hideMenuItems", 1);

        // A null data bundle throws here, and the exception leaves run3rdapi for the base handler
        // to deal with.
        String[] menuNames = data.getStringArray("menuList");
        int[] items = JsApiUtils.getMenuIds(menuNames);

        menuManager.removeMenuItems(items);
        // As in the other hide handlers, slot 0 of the shared menuItems array is cleared after the
        // removal.
        menuItems[0] = null;

        return RESULT_OK;
    }
}
