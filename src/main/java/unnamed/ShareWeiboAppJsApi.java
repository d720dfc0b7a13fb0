/*
 * Handles the Weibo app share menu action by logging the stored share fields, then answering the
 * page with cancel every time without sharing.
 */
package unnamed;

import android.os.Bundle;

public class ShareWeiboAppJsApi extends BaseMenuInterface {
    public ShareWeiboAppJsApi(JsApiHandler2 impl, String callName, MenuController menu, String menuItem) {
        super(impl, callName, menu, menuItem);
    }

    @Override
    public void handleMenuClick(JsApiHandler2 impl, String callbackId, Bundle params, MenuController menu) {
        Logger3.info("JSFuncShareWeiboApp", new Object[]{"menu:share:weiboApp", this.link, this.title, this.desc, this.imgUrl});
        notifyCancel(callbackId);
    }
}
