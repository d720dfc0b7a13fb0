/*
 * Turns a page's payment request into a PayReq, sends it through WxPayManager, and answers the
 * page when the SDK reports back. If sendPayReq returns false the call fails at once; otherwise
 * the callback maps the SDK error code to success, cancel or failure. Any exception while reading
 * the bundle or sending also fails the call.
 */
package unnamed;

import unnamed.WxPayManager.WxPayCallback;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

public class JsApiWxPay extends JsApiHandler {

  public JsApiWxPay(JsApiHandler2 api, String name){
    super(api,name);
  }

  @Override
  public void run(final JsApiHandler2 api, final String callbackId, Bundle data) {
    report();
    try {
      Logger3.d("JSFuncGetBrandWcPayReq2", new Object[] { "getBrandWCPayRequest", callbackId, data });

      String appId = data.getString("appId");
      String timeStamp = data.getString("timeStamp");
      String nonceStr = data.getString("nonceStr");

      String packageValue = data.getString("package");
      String signType = data.getString("signType");
      String paySign = data.getString("paySign");

      String mchId = data.getString("mch_id");

      {// strip the "prepay_id=" prefix
        // Example: a package value of prepay_id=abc gives prepayId abc; values without the prefix
        // pass through unchanged.
        if (packageValue != null && packageValue.startsWith("prepay_id=")) {
          packageValue = packageValue.substring("prepay_id=".length());
        }
      }

      // prepayId, nonceStr, timeStamp, sign and signType come from the page; appId, partnerId and
      // packageValue are set to fixed values.
      PayReq req = new PayReq();
      req.appId = "YOUR_WECHAT_APP_ID";
      req.partnerId = "0";
      req.prepayId = packageValue;
      req.nonceStr = nonceStr;
      req.timeStamp = timeStamp;
      req.sign = paySign;
      req.signType = signType;
      req.packageValue = "Sign=WXPay";

      // 微信支付上报
      SS.reportWithCorpId(78502970, "pay_sk_api", 1, IAccount.get().getCorpId());

      WxPayManager.getInstance().prepare();

      boolean result = WxPayManager.getInstance().sendPayReq(req, new WxPayCallback() {
        @Override
        public void onWxSdkRespCallback(int errCode, String openId) {
          Logger3.d("JSFuncGetBrandWcPayReq2", new Object[] { "getBrandWCPayRequest", "result", openId, errCode });
          // ERR_OK answers success with no data, ERR_USER_CANCEL answers cancel, and every other
          // code fails the call.
          if (errCode == com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK) {
            notifySuccess(callbackId, null);
          } else if (errCode == com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL) {
            notifyCancel(callbackId);
          } else {
            notifyFail(callbackId);
          }
        }
      });

      // A false send result fails the page immediately, without waiting for the callback.
      if (!result) {
        Logger3.d("JSFuncGetBrandWcPayReq2", new Object[] { "getBrandWCPayRequest", "result false" });
        notifyFail(callbackId);
      }
    } catch (Exception e) {
      Logger3.error("JSFuncGetBrandWcPayReq2", new Object[] { "getBrandWCPayRequest", e });
      notifyFail(callbackId);
    }
  }
}
