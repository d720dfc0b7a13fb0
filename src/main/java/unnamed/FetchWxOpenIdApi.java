/*
 * Answers a JS call with the current profile's Wx open id. It asks the QY pay service through
 * fetchWXOpenId, parses the reply as a ReceiptItemDao and returns its projectid under "wxopenid".
 * Any error code or parse failure is reported as a fail whose message carries both error codes.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwCorppayment;

import java.util.HashMap;

public class FetchWxOpenIdApi extends JsApiHandler {
    public FetchWxOpenIdApi(JsApiHandler2 handler, String funcName) {
        super(handler, funcName);
    }

    @Override
    public void run(JsApiHandler2 handler, final String callbackId, Bundle data) {
        report();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetQYPayService().fetchWXOpenId(new ICommonCallback() {
                    @Override
                    public void call(int result, long localErr, long svrErr, byte[] resData) {
                        // Only when both the local and the server error are 0 is the reply parsed.
                        if (localErr == 0 && svrErr == 0) {
                            try {
                                WwCorppayment.ReceiptItemDao itemDao = WwCorppayment.ReceiptItemDao
                                        .parseFrom(resData);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("wxopenid", itemDao.projectid);
                                FetchWxOpenIdApi.this.notifySuccess(callbackId, map);
                                return;
                            } catch (Throwable t) {
                                Logger3.error("JSFuncFetchWxOpenIdRequest", "fetchWXOpenIdRequest",
                                        t);
                            }
                        }
                        FetchWxOpenIdApi fetchWxOpenIdApi = FetchWxOpenIdApi.this;
                        String id = callbackId;
                        // For example, localErr 3 and svrErr 0 give "localerr_3_svrerr_0".
                        StringBuilder sb =
                                new StringBuilder("localerr_" + localErr + "_svrerr_" + svrErr);
                        fetchWxOpenIdApi.notifyFail(id, sb.toString());
                    }
                });
    }
}
