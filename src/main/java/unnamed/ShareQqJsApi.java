/*
 * Handles the QQ share menu action by logging the stored share fields and always answering the
 * page with cancel, without sharing anything.
 */
package unnamed;

import android.os.Bundle;

public class ShareQqJsApi extends BaseMenuInterface {
    public ShareQqJsApi(JsApiHandler2 impl, String callName, MenuController menu, String menuItem) {
        super(impl, callName, menu, menuItem);
    }

    @Override
    public void handleMenuClick(JsApiHandler2 impl, String callbackId, Bundle params, MenuController menu) {
        Logger3.info("JSFuncShareQQ", new Object[]{"menu:share:qq", this.link, this.title, this.desc, this.imgUrl});
        notifyCancel(callbackId);
    }
}
