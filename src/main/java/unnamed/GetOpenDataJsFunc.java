/*
 * Fetches open data for the string in data through OpenApiService, then hands the response to the
 * page's WWOpenData.__callback__ by running a script in the WebView. The script calls back only
 * when WWOpenData.__secret__ equals SecretHolder.wwOpenDataSecret. The JS API call itself is
 * answered separately: fail on empty data or on a parse error, and otherwise success as soon as
 * the script has been submitted.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

public class GetOpenDataJsFunc extends JsApiHandler {
    public GetOpenDataJsFunc(JsApiHandler2 apiHandler2) {
        super(apiHandler2, "wwapp.getOpenData");
    }

    /**
     * Keeps ASCII letters and digits and writes every other char as a backslash, a u and four hex
     * digits, so the id fits inside a single-quoted script literal. For example, "a-1" keeps a and
     * 1, and the dash becomes backslash u 002d.
     */
    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, final String callbackId, Bundle bundle) {
        Logger3.d("I3rdJsInterface", "init3rdJsApi addJsInterface run", this.event);
        final String openDataCallbackId = bundle.getString("callbackId");
        String data = bundle.getString("data");
        if (TextUtils.isEmpty(data)) {
            notifyFail(callbackId);
            return;
        }
        WwOpenapi.XcxPluginGetOpenDataReq req = new WwOpenapi.XcxPluginGetOpenDataReq();
        req.agentid = this.api.getApiVersion();
        req.data = data;
        OpenApiService.getService().GetOpenDataList(req, new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] bytes) {
                Logger3.d("I3rdJsInterface", "onResult", Integer.valueOf(errCode));
                try {
                    // String.valueOf turns a null callbackId into the text "null". The response's
                    // data field is inserted as is, as a script expression.
                    JsUtil.evaluateJs(GetOpenDataJsFunc.this.api.getWebView(),"javascript:if (WWOpenData.__secret__ === '" + SecretHolder.wwOpenDataSecret + "'){WWOpenData.__callback__('" + escapeJsString(String.valueOf(openDataCallbackId)) + "'," + WwOpenapi.XcxPluginGetOpenDataRsp.parseFrom(bytes).data + ")}",new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                         Logger3.d("I3rdJsInterface", "injectWwOpenDataJs, evaluateJavascript result: ", s);
                        }
                    });
                    notifySuccess(callbackId,null);
                } catch (Throwable e) {
                    notifyFail(callbackId);
                }
            }
        });
    }
}
