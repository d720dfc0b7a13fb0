/*
 * Echoes a page event back through the bridge. The event name is used both as the result
 * identifier and as the only data entry.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class NotifyWebViewEventHandler implements JsCommandHandler {
    @Override // unnamed.JsCommandHandler
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        Logger3.debug("JSFuncNotifyWebViewEvent", "JS_NOTIFY_WEB_VIEW_EVENT", args);
        String eventName = args.getString("eventName");
        Map<String, Object> data = JsUtil.toMap("eventName", eventName);
        api.onResult(eventName, data, null);
    }
}
