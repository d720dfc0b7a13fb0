/*
 * Handles hideOptionMenu the same way as hideAllNonBaseMenuItem: it removes the extra menu items
 * and clears the shared slot.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class JsApiHideOptionMenu extends JsApi3rdHandler {

    private MenuController menuManager = null;
    /**
     * The one-null default is replaced by the constructor's array, whose slot 0 run3rdapi clears.
     */
    private MenuItem[] menuItems = {null};

    public JsApiHideOptionMenu(final JsApiHandler2 api, MenuController menuManager, MenuItem[] menuItems) {
        super(api, "hideOptionMenu");
        this.menuManager = menuManager;
        this.menuItems = menuItems;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 api, String callbackId, Bundle data) throws Exception {

        menuManager.removeExtraItems();
        menuItems[0] = null;

        return RESULT_OK;
    }
}
