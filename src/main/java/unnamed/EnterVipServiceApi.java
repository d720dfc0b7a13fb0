/*
 * Opens a VIP service entry from a JS call, passing the bundle's entry_type (0 when absent) to the
 * launcher and answering success right after the launch call returns.
 */
package unnamed;

import android.os.Bundle;

public class EnterVipServiceApi extends JsApiHandler {

    public EnterVipServiceApi(JsApiHandler2 api) {
        super(api, "wwapp.enterVipService");
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        int entryType = WebViewUtils.getInteger(json, "entry_type", 0);
        VipEntryLauncher.launch(api.getContext(), entryType);
        notifySuccess(callbackId, null);
    }
}
