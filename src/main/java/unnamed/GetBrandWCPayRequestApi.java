/*
 * Handles the JS getBrandWCPayRequest call. It copies the page's payment fields into a PayReq and
 * sends it through WxPayManager. BrandWCPayCallback reports the final result, while failures to
 * send are reported here.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;

class GetBrandWCPayRequestApi extends JsApiHandler {
    final WebViewActivity outer;

    GetBrandWCPayRequestApi(WebViewActivity outer, JsApiHandler2 handler2, String event) {
        super(handler2, event);
        this.outer = outer;
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle args) {
        try {
            Logger3.d("I3rdJsInterface", "getBrandWCPayRequest", callbackId, args);
            String appId = args.getString("appId");
            String timeStamp = args.getString("timeStamp");
            String nonceStr = args.getString("nonceStr");
            String packageValue = args.getString("package");
            args.getString("signType");
            String paySign = args.getString("paySign");
            // The package value is expected as "prepay_id=<id>", and that prefix is stripped. Any
            // other value, or null, is used unchanged as the prepay id.
            String prepayId = packageValue;
            if (packageValue != null && packageValue.startsWith("prepay_id=")) {
                prepayId = packageValue.substring("prepay_id=".length());
            }
            PayReq request = new PayReq();
            request.appId = appId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = paySign;
            // When sendPayReq returns false, the page gets a failure here. Otherwise
            // BrandWCPayCallback replies later.
            if (!WxPayManager.getInstance().sendPayReq(request, new BrandWCPayCallback(this, callbackId))) {
                Logger3.d("I3rdJsInterface", "getBrandWCPayRequest", "result false");
                notifyFail(callbackId);
            }
        } catch (Exception e) {
            Logger3.t("I3rdJsInterface", "getBrandWCPayRequest", e);
            notifyFail(callbackId);
        }
    }
}
