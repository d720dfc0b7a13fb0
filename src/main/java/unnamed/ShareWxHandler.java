/*
 * Shares a web page built from the title, description and url arguments through the pay manager's
 * share method.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.wxapi.WXEntryActivity;

public class ShareWxHandler implements JsCommandHandler {
    @Override // unnamed.JsCommandHandler
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        Logger3.debug("JSFuncGetShareWx", "addJsInterface", "JS_GET_SHARE_WX");
        String title = args.getString("title");
        String message = args.getString("description");
        String icon = args.getString("icon");
        String url = args.getString("url");
        // The static share result is reset to -2 before sharing, so any later reader sees -2 until
        // something else sets it.
        WXEntryActivity.shareResult = -2;
        WxPayManager.getInstance().shareWebPage(url, title, message, null, false, null);
    }
}
