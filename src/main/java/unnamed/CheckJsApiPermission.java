/*
 * Asks the CheckJSAPI call whether the page may use one event, sending the page's signed config
 * values, its current URL and the event name. It returns a promise that resolves to true when the
 * event is among the authorized APIs and rejects with a message otherwise. A missing app id or
 * signature makes it return null instead of a promise. On success it records the permission mask
 * for the contact-selection event and pushes the authorized list to the bridge request for the
 * page's URL.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import org.jdeferred.Promise;

public class CheckJsApiPermission implements JsApiHandler2.PermissionChecker {
  @Override
  public Promise<Boolean, String, Void> checkPermission(final JsApiHandler2 api, final WebView webView, final String event, Bundle data) {
    final String appid = data.getString("verifyAppId");
    final String signature = data.getString("verifySignature");
    final String nonceStr = data.getString("verifyNonceStr");
    final String timestamp = data.getString("verifyTimestamp");
    final String signType = data.getString("verifySignType");
    if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(signature)) {
      return null;
    }
    // The request names one API, the event being checked, so jsapilist gets exactly one slot.
    final String[] API = new String[]{event};
    
    final WwOpenapi.CheckJsAPIReq checkJsAPIReq = new WwOpenapi.CheckJsAPIReq();
    if (appid != null) {
      checkJsAPIReq.appid = appid.getBytes();
    }
    if (timestamp != null) {
      checkJsAPIReq.timestamp = timestamp.getBytes();
    }
    if (nonceStr != null) {
      checkJsAPIReq.noncestr = nonceStr.getBytes();
    }
    if (signature != null) {
      checkJsAPIReq.signature = signature.getBytes();
    }
    //当前页面网址
    checkJsAPIReq.url = webView.getUrl().getBytes();
    
    checkJsAPIReq.jsapilist = new byte[API.length][];
    for (int i = 0; i < API.length; i++) {
      if (API[i] != null) {
        checkJsAPIReq.jsapilist[i] = API[i].getBytes();
      }
    }
    
    final DeferredImpl<Boolean, String, Void> deferred = new DeferredImpl<>();
    IOpenApi.get().CheckJSAPI(checkJsAPIReq, new CheckJSAPICallback() {
      @Override
      public void onResult(final int _err_code, final String[] _authorized_APIs, final long _extra_cookie, final long permissionMask) {
        Logger3.t("WxJsApiCheckPermissionFuture", "handleJsMessageNeedCheckPermission", _err_code, appid, signature, nonceStr, timestamp, signType, event, webView.getUrl());
        
        if (_err_code != 0) {
          // Error text defaults to the code, for example 5 gives "5 maybe not added to jsApiList
          // in wx.config", but the first returned API string replaces the code when present.
          String errMessage = "" + _err_code;
          if (_authorized_APIs != null && _authorized_APIs.length > 0) {
            errMessage = _authorized_APIs[0];
          }
          final String finalErr = errMessage + " maybe not added to jsApiList in wx.config";
          deferred.reject(finalErr);
          return;
        }
        // Only the contact-selection event stores the mask on the handler.
        if (TextUtils.equals(event, "selectEnterpriseContact")) {
          api.setPermissionMask(permissionMask);
        }
        
        final JsApiPermissionWrapper permission = new JsApiPermissionWrapper(_authorized_APIs);
        if (api != null && api.getConfig() != null && api.getConfig().getBridgeRequest() != null) {
          api.getConfig().getBridgeRequest().updatePermission(webView.getUrl(), permission, 0);
        }
        
        // Resolves true only on an exact match with the event name; a null or non-matching list
        // falls through to the nopermission rejection.
        if (_authorized_APIs != null) {
          for (String fun : _authorized_APIs) {
            if (TextUtils.equals(fun, event)) {
              deferred.resolve(true);
              return;
            }
          }
        }
        deferred.reject("nopermission");
      }
    });
    return deferred.promise();
  }
}
