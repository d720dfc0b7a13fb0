/*
 * Adapts the parent's success and failure hooks to the bridge's result call. Success is reported
 * with code 0 and failure with code 2.
 */
package unnamed;

import java.util.Map;

public class CallbackResultHandler extends OpenWeworkChatJsApi {
    public CallbackResultHandler(JsApiHandler2 api, String name) {
        super(api, name);
    }

    @Override
    public void notifyFail(String callbackId, Map<String, Object> data) {
        this.api.onResult(callbackId, 2, data);
    }

    @Override
    public void notifySuccess(String callbackId, Map<String, Object> data) {
        this.api.onResult(callbackId, 0, data);
    }
}
