/*
 * Handles an invoice-choosing JS call. It passes the signing fields from the bundle to
 * WxPayManager.chooseInvoice and turns the reply into success, cancel or fail. A call within 2000
 * ms of the last accepted one is rejected. lastRequestTime starts at the constructor's value and
 * moves forward only when a request goes ahead.
 */
package unnamed;

import unnamed.WxPayManager.WxPayCallback;
import android.os.Bundle;

import java.util.HashMap;

public class ChooseInvoiceJsApi extends JsApiHandler {
    /**
     * Milliseconds of the last accepted request; the throttle below compares against it.
     */
    private long lastRequestTime;
    /**
     * Replaced on each accepted call.
     */
    private WxPayCallback wxCallback;

    public ChooseInvoiceJsApi(JsApiHandler2 jsApiHandler2, String funcName, long lastRequestTime) {
        super(jsApiHandler2, funcName);
        this.lastRequestTime = lastRequestTime;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, final String callbackId, Bundle bundle) {
        report();
        // Missing fields become empty strings and are passed on without checks.
        String appId = bundle.getString("appId", "");
        String signType = bundle.getString("signType", "");
        String timestamp = bundle.getString("timestamp", "");
        String nonceStr = bundle.getString("nonceStr", "");
        String cardSign = bundle.getString("cardSign", "");
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.debug("JSFuncChooseInvoice", "JSFunc_chooseInvoice", appId,
                signType, timestamp, nonceStr, cardSign, currentTimeMillis, this.lastRequestTime);
        // With the last request at 10000 and now at 11500, the gap is 1500, so it fails with "time
        // too short"; at 12000 it goes through.
        if (currentTimeMillis - this.lastRequestTime < 2000) {
            notifyFail(callbackId, "time too short");
            return;
        }
        if (!WxPayManager.getInstance().isWxAvailable()) {
            WxPayManager.getInstance().promptWxUnavailable(jsApiHandler2.getWebView().getContext());
            notifyFail(callbackId, "wx not installed");
            return;
        }
        // Updated only after the availability check, so an attempt that fails because Wx is
        // unavailable does not start a new 2000 ms window.
        this.lastRequestTime = currentTimeMillis;
        this.wxCallback = new WxPayCallback() {
            @Override
            public void onWxSdkRespCallback(int errCode, String invoiceInfo) {
                Logger3.debug("JSFuncChooseInvoice", "onChooseCardResult", errCode, invoiceInfo);
                HashMap hashMap = new HashMap();
                // errCode 0 with invoice text succeeds with err_code 0 and choose_invoice_info; 0
                // with null text and -2 both count as cancel; any other code fails.
                if (errCode == 0) {
                    if (invoiceInfo == null) {
                        ChooseInvoiceJsApi.this.notifyCancel(callbackId);
                        return;
                    } else {
                        hashMap.put("err_code", 0);
                        hashMap.put("choose_invoice_info", invoiceInfo);
                        ChooseInvoiceJsApi.this.notifySuccess(callbackId, hashMap);
                        return;
                    }
                }
                if (errCode == -2) {
                    ChooseInvoiceJsApi.this.notifyCancel(callbackId);
                } else {
                    ChooseInvoiceJsApi.this.notifyFail(callbackId);
                }
            }
        };
        WxPayManager.getInstance().chooseInvoice(appId, signType, timestamp, nonceStr, cardSign, this.wxCallback);
    }
}
