/*
 * Handles the QZone share menu action by logging the link, title, description and image URL it
 * holds, then answering cancel every time.
 */
package unnamed;

import android.os.Bundle;

public class ShareQZoneJsApi extends BaseMenuInterface {
    public ShareQZoneJsApi(JsApiHandler2 impl, String callName, MenuController menu, String menuItem) {
        super(impl, callName, menu, menuItem);
    }

    @Override
    public void handleMenuClick(JsApiHandler2 impl, String callbackId, Bundle params, MenuController menu) {
        Logger3.info("JSFuncShareQZone", new Object[]{"menu:share:QZone", this.link, this.title, this.desc, this.imgUrl});
        notifyCancel(callbackId);
    }
}
