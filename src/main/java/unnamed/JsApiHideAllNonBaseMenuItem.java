/*
 * Handles hideAllNonBaseMenuItem by removing the extra menu items and clearing the shared
 * menu-item slot.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class JsApiHideAllNonBaseMenuItem extends JsApi3rdHandler {

    private MenuController menuManager = null;
    private MenuItem[] menuItems = null;

    public JsApiHideAllNonBaseMenuItem(final JsApiHandler2 api, MenuController menuManager,
                                       MenuItem[] menuItems) {
        super(api, "hideAllNonBaseMenuItem");
        this.menuManager = menuManager;
        this.menuItems = menuItems;
    }

    @Override
    protected Map<String, Object> run3rdapi(final JsApiHandler2 api, final String callbackId,
                                         Bundle data) throws Exception {

        menuManager.removeExtraItems();
        // menuItems is the array passed in by the constructor's caller, so clearing slot 0 also
        // clears it for that caller.
        menuItems[0] = null;

        return RESULT_OK;
    }
}
