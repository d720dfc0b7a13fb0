/*
 * Requests an approval session key from the workflow service and relays the asynchronous answer to
 * the JavaScript caller. The expire flag from the arguments is passed straight to the service. The
 * callback replies with the key under session_key on success, or with code 2 and no data on
 * failure.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;

import java.util.HashMap;
import java.util.Map;

public class GetSessionKeyHandler implements JsCommandHandler {
    @Override // unnamed.JsCommandHandler
    public void run(final JsApiHandler2 api, final String callbackId, Bundle args) {
        // Anything thrown while reading arguments or issuing the request is logged and reported as
        // code 2, so the caller still gets an answer when the request cannot be issued.
        try {
            // Defaults to false when the expire argument is absent.
            boolean isExpired = JsUtil.getBoolean(args, "expire", false);
            Logger3.log(".jsapi.JSFuncGetSessionKey", "WorkFlowJsApi.JS_GET_SESSION_KEY: ", callbackId, Boolean.valueOf(isExpired));
            WorkflowApplyService.getService().GetApprovalSessionReq(isExpired, new IGetApprovalSessionCallback() {
                @Override // com.tencent.wework.foundation.callback.IGetApprovalSessionCallback
                public void onResult(boolean isSuccess, String sessionKey) {
                    Logger3.log(".jsapi.JSFuncGetSessionKey", "WorkFlowJsApi.JS_GET_SESSION_KEY succ:", Boolean.valueOf(isSuccess));
                    if (isSuccess) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("session_key", sessionKey);
                        api.onResult(callbackId, 0, map);
                        // Returning here keeps the failure reply below from also being sent for
                        // the same callbackId.
                        return;
                    }
                    api.onResult(callbackId, 2, null);
                }
            });
        } catch (Throwable e) {
            Logger3.log(".jsapi.JSFuncGetSessionKey", "WorkFlowJsApi.JS_GET_SESSION_KEY err: ", e);
            api.onResult(callbackId, 2, null);
        }
    }
}
