/*
 * Answers "wwapp.disableWebviewBounce" by logging a debug line and returning OK; no webview state
 * is changed in this handler.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class DisableWebviewBounceApi extends JsApi3rdHandler {
    public DisableWebviewBounceApi(JsApiHandler2 api) {
        super(api, "wwapp.disableWebviewBounce");
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 api, String callbackId, Bundle json) throws Exception {
        Logger3.debug("JSFuncWebViewDisableBounce", "addJsInterface", "JS_WEB_VIEW_DISABLE_BOUNCE");
        return RESULT_OK;
    }
}
