/*
 * Turns a page's pay request into a PayReq for the pay SDK and maps the SDK's outcome back to the
 * page as get_brand_wcpay_request:ok, :cancel or :fail. Every failure path answers :fail on the
 * same callback id, including any exception while reading or sending.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

public class BrandWcPayJsFunc implements JsCommandHandler {
    private SuperActivity activity;

    public BrandWcPayJsFunc(SuperActivity superActivity) {
        this.activity = superActivity;
    }

    @Override
    public void run(final JsApiHandler2 page, final String callbackId, Bundle bundle) {
        try {
            String appId = bundle.getString("appId");
            String timeStamp = bundle.getString("timeStamp");
            String nonceStr = bundle.getString("nonceStr");
            String payPackage = bundle.getString("package");
            bundle.getString("signType");
            String paySign = bundle.getString("paySign");
            String prepayId = payPackage;
            // Only the prefix is stripped: "prepay_id=abc" becomes "abc" through substring(10),
            // ten being the prefix length. Any other value, null included, is used as the prepay
            // id unchanged.
            if (payPackage != null && payPackage.startsWith("prepay_id=")) {
                prepayId = payPackage.substring(10);
            }
            SS.reportWithCorpId(78502970, "pay_sk_api", 1, IAccount.get().getCorpId());
            PayReq payReq = new PayReq();
            payReq.appId = appId;
            payReq.prepayId = prepayId;
            payReq.nonceStr = nonceStr;
            payReq.timeStamp = timeStamp;
            payReq.sign = paySign;
            // A false return means the request was not sent, so the page gets :fail at once.
            if (!WxPayManager.getInstance().sendPayReq(payReq, new WxPayManager.WxPayCallback() {
                @Override
                public void onWxSdkRespCallback(int errCode, String message) {
                    // errCode 0 maps to ok, -2 maps to cancel, and any other code maps to fail.
                    if (errCode == 0) {
                        page.onResult(callbackId, "get_brand_wcpay_request:ok", null);
                    } else if (errCode == -2) {
                        page.onResult(callbackId, "get_brand_wcpay_request:cancel", null);
                    } else {
                        page.onResult(callbackId, "get_brand_wcpay_request:fail", null);
                    }
                }
            })) {
                page.onResult(callbackId, "get_brand_wcpay_request:fail", null);
            }
        } catch (Exception e) {
            Logger3.info("JSFuncGetBrandWcPayReq2", "getBrandWCPayRequest", e);
            page.onResult(callbackId, "get_brand_wcpay_request:fail", null);
        }
    }
}
